/*
 * Dialog fragment base that applies the shared dialog theme and loads the Arial typeface once in
 * onCreate for subclasses to use.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class BaseTypefaceDialogFragment extends DialogFragment {
    private Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        typeface = UiHelper.getArialTypeface(getActivity());
    }
    /**
     * Returns null if called before onCreate.
     */
    protected Typeface getTypeface() {
        return typeface;
    }
}
