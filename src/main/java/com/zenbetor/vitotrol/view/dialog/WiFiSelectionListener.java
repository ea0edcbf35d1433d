/*
 * Receives the row on which the user picked a Wi-Fi network or cancelled credential entry.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.BaseWiFiDTO;

public interface WiFiSelectionListener {

    void onCredentialsCancelled(View row);

    void onWiFiSelected(View row, BaseWiFiDTO wifi);
}
