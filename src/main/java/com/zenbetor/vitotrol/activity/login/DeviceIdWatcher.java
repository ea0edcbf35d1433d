/*
 * Copies the trimmed text of the device-id field into the fragment's SystemData after every edit
 * and saves it back, so the stored password follows the field.
 */
package com.zenbetor.vitotrol.activity.login;

import android.text.Editable;

import com.zenbetor.vitotrol.modules.registration.SystemData;

class DeviceIdWatcher extends TextChangeAdapter {
    final RegisterNewSystemFragment fragment;

    DeviceIdWatcher( RegisterNewSystemFragment fragment ) {
        this.fragment = fragment;
    }

    @Override public void afterTextChanged( Editable editable ) {
        SystemData systemData = fragment.getSystemData();
        systemData.setDevicePassword( editable.toString().trim() );
        fragment.saveSystemData( systemData );
    }
}
