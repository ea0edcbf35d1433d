/*
 * Click handler for the ventilation time-program row. It keeps the Context passed to create and,
 * on each click, asks VentilationInformation to start the ventilation time-program screen.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;
import android.view.View;

final class VentilationClickListener implements View.OnClickListener {
    private final Context context;

    private VentilationClickListener(Context context) {
        this.context = context;
    }

    public static View.OnClickListener create(Context context) {
        return new VentilationClickListener(context);
    }

    @Override
    public void onClick(View view) {
        VentilationInformation.openVentilationTimeProgram(context, view);
    }
}
