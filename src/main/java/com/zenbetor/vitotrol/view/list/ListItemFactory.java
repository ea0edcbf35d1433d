/*
 * Static shortcuts that build each kind of list row; every method just passes its arguments to the
 * matching constructor and returns the new object, adding no checks or state of its own.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

public class ListItemFactory {
    public static ListItemImageValue createImageValue(int iconResId, int labelResId, String valueText, View.OnClickListener clickListener) {
        return new ListItemImageValue(iconResId, labelResId, valueText, clickListener);
    }

    public static ListItemLabelButton createLabelButton(int label, String text, View.OnClickListener clickListener) {
        return new ListItemLabelButton(label, text, clickListener);
    }

    public static ListItemClickable createClickable(int iconResId, int labelResId, View.OnClickListener clickListener) {
        return new ListItemClickable(iconResId, labelResId, clickListener);
    }

    /**
     * Takes an int label, while createClickableNoIconText below builds the same row type from a
     * ready String, so the two pick different constructor overloads.
     */
    public static ListItemClickableNoIcon createClickableNoIcon(int labelResId, View.OnClickListener clickListener) {
        return new ListItemClickableNoIcon(labelResId, clickListener);
    }

    public static ListItemClickableNoIcon createClickableNoIconText(String text, View.OnClickListener clickListener) {
        return new ListItemClickableNoIcon(text, clickListener);
    }

    public static ListItemOneLine createOneLine(int label, String text) {
        return new ListItemOneLine(label, text);
    }

    /**
     * Same arguments as createOneLine but yields the writable variant.
     */
    public static ListItemOneLineWritable createOneLineWritable(int label, String text) {
        return new ListItemOneLineWritable(label, text);
    }

    public static ListItemTwoLine createTwoLine(int label, String text) {
        return new ListItemTwoLine(label, text);
    }

}
