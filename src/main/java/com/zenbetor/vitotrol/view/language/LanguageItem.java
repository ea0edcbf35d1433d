/*
 * Pairs a language code with the string resource of its display name, which is resolved against
 * the given Context on each getLabel call. Two items are equal when their codes match ignoring
 * case, whatever their labels.
 */
package com.zenbetor.vitotrol.view.language;

import android.content.Context;

public class LanguageItem {

    private final int labelResId;
    final String code;

    LanguageItem(final int labelResId, String code) {
        this.labelResId = labelResId;
        this.code = code;
    }

    public String getLabel(Context context) {
        return context.getString(labelResId);
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LanguageItem that = (LanguageItem) o;
        if( code.toLowerCase().equals( that.code.toLowerCase() )) {
            return true;
        }
        return false;

    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
