/*
 * Adapts ShowcasePINDialogFragment's cancel handler to a View.OnClickListener: create wraps the
 * fragment, and every click passes the clicked view on to onCancelClick.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

final class ShowcasePinToggleClickListener implements View.OnClickListener {

    private final ShowcasePINDialogFragment fragment;

    private ShowcasePinToggleClickListener(ShowcasePINDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShowcasePINDialogFragment fragment) {
        return new ShowcasePinToggleClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onCancelClick(v);
    }
}
