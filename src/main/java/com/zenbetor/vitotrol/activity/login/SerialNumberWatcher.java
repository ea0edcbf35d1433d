/*
 * Copies the trimmed text of the serial-number field into the fragment's SystemData after every
 * edit and saves it; this also runs when setText fills the field from a QR scan.
 */
package com.zenbetor.vitotrol.activity.login;

import android.text.Editable;

import com.zenbetor.vitotrol.modules.registration.SystemData;

class SerialNumberWatcher extends TextChangeAdapter {
    final RegisterNewSystemFragment fragment;

    SerialNumberWatcher( RegisterNewSystemFragment fragment ) {
        this.fragment = fragment;
    }

    @Override public void afterTextChanged( Editable editable ) {
        SystemData systemData = fragment.getSystemData();
        systemData.setSerialNumber( editable.toString().trim() );
        fragment.saveSystemData( systemData );
    }
}
