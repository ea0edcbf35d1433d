/*
 * Click listener that forwards each click to the update release fragment's more-info handler.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

final class VitocomUpdateReleaseClickListener implements View.OnClickListener {

    private final VitocomUpdateReleaseDialogFragment fragment;

    private VitocomUpdateReleaseClickListener(VitocomUpdateReleaseDialogFragment fragment) {
        super();

        this.fragment = fragment;
    }

    /**
     * Private constructor, so this is the only way to create one.
     */
    public static View.OnClickListener create(VitocomUpdateReleaseDialogFragment fragment) {
        return new VitocomUpdateReleaseClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Calls onMoreInfoClick with the clicked view.
        fragment.onMoreInfoClick(view);
    }
}
