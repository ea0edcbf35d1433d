/*
 * Click listener that opens the first compressor's hours reset dialog by passing its stored
 * fragment and the clicked view to GeneralInfoBuilder.showCompressor1HoursDialog; the private
 * constructor leaves create as the only way to build one.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;

final class Compressor1HoursClickListener implements OnClickListener {

    private final Fragment fragment;

    private Compressor1HoursClickListener(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static OnClickListener create(Fragment fragment) {
        return new Compressor1HoursClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        GeneralInfoBuilder.showCompressor1HoursDialog(fragment, view);
    }

}
