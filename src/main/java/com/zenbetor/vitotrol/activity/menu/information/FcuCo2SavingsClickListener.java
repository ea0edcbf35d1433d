/*
 * Turns clicks into calls on FCUOperationStatusFragment. Instances come only from create, because
 * the constructor is private.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sends every click, along with the clicked view, to openCo2Savings on the fragment given at
 * creation.
 */
final class FcuCo2SavingsClickListener implements OnClickListener {

    /**
     * Kept as a strong reference, so the fragment stays reachable while any view holds this
     * listener.
     */
    private final FCUOperationStatusFragment fragment;

    private FcuCo2SavingsClickListener(FCUOperationStatusFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static OnClickListener create(FCUOperationStatusFragment fragment) {
        return new FcuCo2SavingsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.openCo2Savings(view);
    }

}
