/*
 * Click listener that opens the burner hours reset dialog by passing its stored fragment and the
 * clicked view to GeneralInfoBuilder.showBurnerHoursDialog; the private constructor leaves create
 * as the only way to build one.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;

final class BurnerHoursClickListener implements OnClickListener {

    private final Fragment fragment;

    private BurnerHoursClickListener(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static OnClickListener create(Fragment fragment) {
        return new BurnerHoursClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        GeneralInfoBuilder.showBurnerHoursDialog(fragment, view);
    }

}
