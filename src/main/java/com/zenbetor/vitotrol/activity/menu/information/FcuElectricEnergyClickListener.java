/*
 * A View.OnClickListener that create builds around one FCUOperationStatusFragment. The private
 * constructor rules out any other way to make it.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sends every click, along with the clicked view, to openElectricEnergy on the fragment given at
 * creation.
 */
final class FcuElectricEnergyClickListener implements OnClickListener {

    private final FCUOperationStatusFragment fragment;

    private FcuElectricEnergyClickListener(FCUOperationStatusFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static OnClickListener create(FCUOperationStatusFragment fragment) {
        return new FcuElectricEnergyClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Each click reaches the fragment directly. The listener keeps no state besides the
        // fragment.
        fragment.openElectricEnergy(view);
    }

}
