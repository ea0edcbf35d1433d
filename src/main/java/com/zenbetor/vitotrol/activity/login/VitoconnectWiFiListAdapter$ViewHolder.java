/*
 * Holds one row of the Vitoconnect WiFi list. The constructor binds the label and image views
 * through ButterKnife. bind fills them from a DetailedWiFiDTO, picks an icon from the signal value
 * and cipher, and attaches a click listener that reports the network through
 * WiFiSelectionListener.
 */
package com.zenbetor.vitotrol.activity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;
import com.zenbetor.vitotrol.plus.app.R;

class VitoconnectWiFiListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.item_label)
    TextView itemLabel;
    @Bind(R.id.item_image)
    ImageView itemImage;

    final VitoconnectWiFiListAdapter adapter;

    public VitoconnectWiFiListAdapter$ViewHolder(VitoconnectWiFiListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Runs after super so that itemView is set; this call fills the @Bind fields.
        ButterKnife.bind(this, itemView);
    }

    public void bind(DetailedWiFiDTO item, WiFiSelectionListener listener) {
        itemLabel.setText(item.getSsid());
        itemImage.setImageResource(getSignalIconResId(item));

        // With a null listener no click handler is set, and a recycled row keeps whatever handler
        // an earlier bind attached.
        if(listener != null) {
            this.itemView.setOnClickListener(WiFiItemClickListener.create(listener, item));
        }
    }

    static void onItemClicked(WiFiSelectionListener listener, DetailedWiFiDTO item, View v) {
        listener.onWiFiSelected(item);
    }

    private int getSignalIconResId(DetailedWiFiDTO item) {
        int signal = item.getSignal();
        int resId;

        // A cipher of 0 selects the unlocked icon set, and any other value selects the set without
        // that suffix; both sets use the same signal bands.
        if (item.getCipher() == 0) {
            // Signal bands: -70 and below is level 1, above -70 up to -60 is level 2, above -60 up
            // to -50 is level 3, and above -50 is level 4. For example, -65 gives level 2 and -50
            // gives level 3.
            if (signal <= -70) {
                resId = R.drawable.vitoconect_wifi_1_unlocked;
            } else if (signal > -70 && signal <= -60) {
                resId = R.drawable.vitoconect_wifi_2_unlocked;
            } else if (signal > -60 && signal <= -50) {
                resId = R.drawable.vitoconect_wifi_3_unlocked;
            } else if (signal > -50) {
                resId = R.drawable.vitoconect_wifi_4_unlocked;
            } else {
                resId = R.drawable.ic_signal_wifi_0_bar;
            }
        } else {
            if (signal <= -70) {
                resId = R.drawable.vitoconect_wifi_1;
            } else if (signal > -70 && signal <= -60) {
                resId = R.drawable.vitoconect_wifi_2;
            } else if (signal > -60 && signal <= -50) {
                resId = R.drawable.vitoconect_wifi_3;
            } else if (signal > -50) {
                resId = R.drawable.vitoconect_wifi_4;
            } else {
                resId = R.drawable.ic_signal_wifi_0_bar;
            }
        }

        return resId;
    }
}
