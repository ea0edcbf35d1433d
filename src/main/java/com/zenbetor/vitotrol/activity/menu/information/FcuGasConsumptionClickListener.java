/*
 * Adapts a view click into a call on FCUOperationStatusFragment. Create is the only way to build
 * one, because the constructor is private.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sends every click, along with the clicked view, to openGasConsumption on the fragment given at
 * creation.
 */
final class FcuGasConsumptionClickListener implements OnClickListener {

    /**
     * Held strongly, so the fragment stays reachable for as long as a view keeps this listener.
     */
    private final FCUOperationStatusFragment fragment;

    private FcuGasConsumptionClickListener(FCUOperationStatusFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static OnClickListener create(FCUOperationStatusFragment fragment) {
        return new FcuGasConsumptionClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.openGasConsumption(view);
    }

}
