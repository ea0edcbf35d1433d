/*
 * Click handler for the hot-water circulation row. It keeps the Context passed to create and, on
 * each click, asks DhwInformation to start the circulation time-program screen.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;
import android.view.View;

final class DhwCirculationClickListener implements View.OnClickListener {
    private final Context context;

    private DhwCirculationClickListener(Context context) {
        this.context = context;
    }

    public static View.OnClickListener create(Context context) {
        return new DhwCirculationClickListener(context);
    }

    @Override
    public void onClick(View view) {
        DhwInformation.openDhwCirculationProgram(context, view);
    }
}
