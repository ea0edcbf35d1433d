/*
 * Click listener that keeps a context and a value descriptor and, on click, passes both with the
 * clicked view to HeatingInformationItems.openHeatingTimeProgram. The constructor is private, so
 * instances come only from create, which stores both arguments as given.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;

final class DataClickListener implements OnClickListener {

    private final Context context;
    private final ValueDescriptor data;

    private DataClickListener(Context context, ValueDescriptor data) {
        super();
        this.context = context;
        this.data = data;
    }

    public static OnClickListener create(Context context, ValueDescriptor data) {
        return new DataClickListener(context, data);
    }

    @Override
    public void onClick(View view) {
        HeatingInformationItems.openHeatingTimeProgram(context, data, view);
    }

}
