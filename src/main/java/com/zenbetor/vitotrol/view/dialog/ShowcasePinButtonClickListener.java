/*
 * Adapts ShowcasePINDialogFragment's set-PIN handler to a View.OnClickListener: create wraps the
 * fragment, and every click passes the clicked view on to onSetPinClick.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

final class ShowcasePinButtonClickListener implements View.OnClickListener {

    private final ShowcasePINDialogFragment fragment;

    private ShowcasePinButtonClickListener(ShowcasePINDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShowcasePINDialogFragment fragment) {
        return new ShowcasePinButtonClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSetPinClick(v);
    }
}
