/*
 * Click handler for the solar chart row. It keeps the Context passed to create and, on each click,
 * asks SolarInformation to open the solar screen.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;
import android.view.View;

final class SolarClickListener implements View.OnClickListener {
    private final Context context;

    private SolarClickListener(Context context) {
        this.context = context;
    }

    public static View.OnClickListener create(Context context) {
        return new SolarClickListener(context);
    }

    @Override
    public void onClick(View view) {
        SolarInformation.openSolarActivity(context, view);
    }
}
