/*
 * Adapts ShowcasePINDialogFragment's validate-PIN handler to a View.OnClickListener: create wraps
 * the fragment, and every click passes the clicked view on to onValidatePinClick.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

final class ShowcasePinSecondClickListener implements View.OnClickListener {

    private final ShowcasePINDialogFragment fragment;

    private ShowcasePinSecondClickListener(ShowcasePINDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShowcasePINDialogFragment fragment) {
        return new ShowcasePinSecondClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onValidatePinClick(v);
    }
}
