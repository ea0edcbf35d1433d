/*
 * Carries one network and the selection listener into a row's click handler. On click it calls the
 * ViewHolder's static onItemClicked, which passes the network to the listener, so each row reports
 * the network it was bound with.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;


final class WiFiItemClickListener implements android.view.View.OnClickListener {
    private final WiFiSelectionListener listener;
    private final DetailedWiFiDTO dto;

    private WiFiItemClickListener(WiFiSelectionListener listener, DetailedWiFiDTO dto) {
        this.listener = listener;
        this.dto = dto;
    }

    public static View.OnClickListener create(WiFiSelectionListener listener, DetailedWiFiDTO dto) {
        return new WiFiItemClickListener(listener, dto);
    }

    @Override
    public void onClick(View view) {
        VitoconnectWiFiListAdapter$ViewHolder.onItemClicked(listener, dto, view);
    }
}
