/*
 * A screen that lists the modules of one installation so they can be renamed, reusing the base
 * layout with its text view hidden. The installation index comes from the fragment arguments.
 * loadDevices fills devices before creating the adapter, because DeviceAdapter and DeviceNameCell
 * read that list.
 */
package com.zenbetor.vitotrol.activity.menu.settings.customname;

import android.os.Bundle;
import android.view.View;

import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.plus.app.R;

import java.util.List;

public class DeviceNameFragment extends CustomNameFragment {

    List<Device> devices;

    public static DeviceNameFragment newInstance() {
        return new DeviceNameFragment();
    }

    @Override
    public int getTitleResId() {
        return R.string.device_settings_screen;
    }

    @Override
    protected void initView() {
        textView.setVisibility(View.GONE);
        loadDevices();
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        setTitle(R.string.Installationchoice_devicelist, true);
        setHelpAction(R.raw.html_help_device_name_change);
    }

    private void loadDevices() {
        int installationIndex = 0;
        // Bundle.getInt returns 0 when the key is absent, so a missing key and missing arguments
        // both select the first installation. The index must be in range of getItems.
        if (getArguments() != null) {
            installationIndex = getArguments().getInt("selectedInstallationIndex");
        }
        int i = (installationIndex);
        devices = service.getConfigurationController().getInstallationsController().getItems().get(i).getModules();
        adapterScrollView.setAdapter(new DeviceAdapter(this));
    }

    @Override
    protected void reloadContent() {

    }
}
