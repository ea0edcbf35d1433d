/*
 * Bridges View.OnClickListener to FCUOperationStatusFragment. The private constructor leaves
 * create as the sole entry point.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sends every click, along with the clicked view, to openOperationMode on the fragment given at
 * creation.
 */
final class FcuOperationModeClickListener implements OnClickListener {

    private final FCUOperationStatusFragment fragment;

    private FcuOperationModeClickListener(FCUOperationStatusFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static OnClickListener create(FCUOperationStatusFragment fragment) {
        return new FcuOperationModeClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on unchanged. Nothing else is stored or checked.
        fragment.openOperationMode(view);
    }

}
