/*
 * Caches the status icon and the checked text view of one group row. ButterKnife.bind fills them
 * once in the constructor, so getGroupView can update a recycled row without searching its views
 * again.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class DeviceChoiceFragment$DeviceListViewAdapter$GroupViewHolder {

    final DeviceChoiceFragment$DeviceListViewAdapter adapter;
    @Bind(R.id.deviceStatusImageView)
    ImageView deviceStatusImageView;
    @Bind(R.id.checkedTextView)
    CheckedTextView checkedTextView;

    public DeviceChoiceFragment$DeviceListViewAdapter$GroupViewHolder(DeviceChoiceFragment$DeviceListViewAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }

}
