/*
 * Click listener that forwards each click to the update release fragment's postpone handler.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

final class VitocomUpdateDismissClickListener implements View.OnClickListener {

    private final VitocomUpdateReleaseDialogFragment fragment;

    private VitocomUpdateDismissClickListener(VitocomUpdateReleaseDialogFragment fragment) {
        super();

        this.fragment = fragment;
    }

    /**
     * Only factory, since the constructor is private, and it returns the plain interface.
     */
    public static View.OnClickListener create(VitocomUpdateReleaseDialogFragment fragment) {
        return new VitocomUpdateDismissClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Calls onPostponeClick, passing the view unchanged.
        fragment.onPostponeClick(view);
    }
}
