/*
 * Holds the text view of one child row of the device list. The constructor fills it from the row
 * view, and the adapter keeps the holder in the row's tag so it can reuse the row.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class DeviceChoiceFragment$DeviceListViewAdapter$ChildViewHolder {

    final DeviceChoiceFragment$DeviceListViewAdapter adapter;
    @Bind(R.id.heatingCircuit)
    TextView heatingCircuit;

    public DeviceChoiceFragment$DeviceListViewAdapter$ChildViewHolder(DeviceChoiceFragment$DeviceListViewAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }

}
