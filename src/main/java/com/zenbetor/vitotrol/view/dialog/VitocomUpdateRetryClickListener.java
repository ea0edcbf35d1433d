/*
 * Click listener that forwards each click to the update release fragment's update handler.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

final class VitocomUpdateRetryClickListener implements View.OnClickListener {

    private final VitocomUpdateReleaseDialogFragment fragment;

    private VitocomUpdateRetryClickListener(VitocomUpdateReleaseDialogFragment fragment) {
        super();

        this.fragment = fragment;
    }

    /**
     * Only factory, since the constructor is private.
     */
    public static View.OnClickListener create(VitocomUpdateReleaseDialogFragment fragment) {
        return new VitocomUpdateRetryClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Calls onUpdateClick with the clicked view.
        fragment.onUpdateClick(view);
    }
}
