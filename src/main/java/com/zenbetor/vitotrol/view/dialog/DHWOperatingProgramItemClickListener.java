/*
 * Adapter item-click listener that forwards every click, with all of its arguments unchanged, to
 * the program dialog fragment's onProgramItemClick handler.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;
import android.widget.AdapterView;

final class DHWOperatingProgramItemClickListener implements AdapterView.OnItemClickListener {

    private final DHWOperatingProgramDialogFragment fragment;

    /**
     * Private, so create is the only way to get an instance.
     */
    private DHWOperatingProgramItemClickListener(DHWOperatingProgramDialogFragment fragment) {
        super();

        this.fragment = fragment;
    }

    /**
     * The return type is the plain interface, so callers never depend on this class.
     */
    public static AdapterView.OnItemClickListener create(DHWOperatingProgramDialogFragment fragment) {
        return new DHWOperatingProgramItemClickListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards position and id as received; the fragment decides what they mean.
        fragment.onProgramItemClick(parent, view, position, id);
    }
}
