/*
 * Shows the devices of one installation as an expandable list, or skips the list and makes a
 * device active at once when the choice is clear. initView registers with the installation fetcher
 * and finds the installation named by the arguments. It then either calls selectDeviceAndLoad,
 * which sets the active device, swaps the list for a loading view and starts a refresh, or calls
 * showDevices to build the adapter. onResume reloads the devices, onStop removes the listener, and
 * onDestroyView releases the bound views.
 */
package com.zenbetor.vitotrol.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.installation.InstallationListener;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.Collections;
import java.util.List;

public class DeviceChoiceFragment extends AbstractBoundFragment implements InstallationListener {
    private static final String TAG = DeviceChoiceFragment.class.getSimpleName();

    private Typeface typeface;

    @Bind(R.id.topTitleTextView)
    TextView topTitleTextView;
    @Bind(R.id.selectDeviceTextView)
    TextView selectTextView;
    @Bind(R.id.listView)
    ExpandableListView listView;

    @Bind(R.id.middleTitleTextView)
    TextView middleTitleTextView;
    @Bind(R.id.loadingProgressTextView)
    TextView loadingTextView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    private ConfigurationController configurationController;
    /**
     * Stays null until showDevices runs; onResume relies on that to skip refreshing before any
     * list exists.
     */
    DeviceChoiceFragment$DeviceListViewAdapter deviceAdapter;
    /**
     * Holds the selectedInstallationIndex argument, which is compared with installation ids, not
     * with positions in a list.
     */
    private int installationIndex;
    /**
     * Set only in shouldAutoSelectDevice; reloadContent and showMaintenanceIfNeeded act only when
     * it is true.
     */
    private boolean fromMenu;
    private ShowcaseController installationsController;

    /**
     * The intent's extras become the arguments that carry selectedInstallationIndex and
     * installationChoiceFromMenu. With a null intent there are no arguments, so the index is -1
     * and fromMenu ends up false.
     */
    public static DeviceChoiceFragment newInstance(Intent intent) {
        DeviceChoiceFragment fragment = new DeviceChoiceFragment();
        if (intent != null) {
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        this.setContentLayout(R.layout.device_choice_fragment, R.raw.html_help_system_selection);
        typeface = UiHelper.getArialTypeface(getActivity());
        ButterKnife.bind(this, view);
        // The list does not mark rows itself; the adapter draws the radio check from its own
        // selected position.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        topTitleTextView.setTypeface(typeface);
        selectTextView.setTypeface(typeface);
        // The loading widgets start hidden; selectDeviceAndLoad shows them and hides the list and
        // the titles.
        progressBar.setVisibility(View.GONE);
        middleTitleTextView.setTypeface(typeface);
        loadingTextView.setTypeface(typeface);
        middleTitleTextView.setVisibility(View.GONE);
        loadingTextView.setVisibility(View.GONE);
    }

    @Override
    public int getTitleResId() {
        return R.string.device_choice_screen;
    }

    @Override
    protected void initView() {
        // Everything below needs the configuration controller; without it no listener is added and
        // no list is shown.
        configurationController = service.getConfigurationController();
        if (configurationController != null) {
            configurationController.getInstallationFetcher().addListener(this);
            requestInstallationsIfNeeded();
        }

        // This is -1 when the argument is absent. An id with no matching installation gives null
        // below, and an empty list is then shown.
        installationIndex = getSelectedInstallationIndex();

        if (configurationController != null) {
            installationsController = service.getConfigurationController().getInstallationsController();
            Module installation = findInstallationById(installationsController.getItems(), installationIndex);
            Device active = installation != null ? installation.getActive() : null;
            if (shouldAutoSelectDevice(installationsController, active)) {
                // With no active device, the first module is used; shouldAutoSelectDevice returns
                // true only for a non-empty module list, so get(0) exists.
                selectDeviceAndLoad(active != null ? active.getDeviceId() : installation.getModules().get(0).getDeviceId());
            } else {
                List<Device> devices;
                // In a fixed showcase build that has an active device, the list offers only that
                // device.
                if (BuildFlags.isFixedShowcase() && active != null) {
                    devices = Collections.singletonList(active);
                } else {
                    devices = installation != null ? installation.getModules() : Collections.<Device>emptyList();
                }
                showDevices(devices);
            }
        }
    }

    // Skips the list when not opened from the menu and the device choice is already clear.
    private boolean shouldAutoSelectDevice(ShowcaseController installationsController, Device active) {
        Module installation = findInstallationById(installationsController.getItems(), installationIndex);
        List<Device> moduleList = installation != null ? installation.getModules() : null;
        fromMenu = getArguments() != null && getArguments().getBoolean("installationChoiceFromMenu", false);
        // Example: with one module, not from the menu, the device is picked automatically. With
        // three modules and no active device, it is picked only if isActiveReady() is
        // true.
        return !fromMenu && moduleList != null && !moduleList.isEmpty()
                && (moduleList.size() == 1 || active != null || installationsController.isActiveReady());
    }

    private void requestInstallationsIfNeeded() {
        // The menu button is hidden (4 = View.INVISIBLE) while the installations are not loaded.
        if (!accountManager.isLoaded()) {
            setMenuVisibility(4);
        }
    }

    /**
     * Unregisters the listener added in initView, so the fetcher no longer calls this fragment
     * once it has stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (configurationController != null) {
            configurationController.getInstallationFetcher().removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Waits until the service is bound and showDevices has built the adapter. The installation
        // is looked up again by the argument id, so changes made elsewhere appear, and a missing
        // installation shows an empty list.
        if (isServiceBound() && deviceAdapter != null) {
            Module installation = findInstallationById(installationsController.getItems(), getSelectedInstallationIndex());
            List<Device> moduleList = installation == null ? Collections.<Device>emptyList() : installation.getModules();

            deviceAdapter.setDevices(moduleList);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    private int getSelectedInstallationIndex() {
        int result = -1;
        if (getArguments() != null) {
            result = getArguments().getInt("selectedInstallationIndex", -1);
        }
        return result;
    }

    /**
     * Linear search by installation id that returns the first match, or null for a null list or no
     * match.
     */
    private Module findInstallationById(List<Module> installations, int id) {

        if (installations != null) {
            for (Module installation : installations) {
                if (installation.getInstallationId() == id) {
                    return installation;
                }
            }
        }
        return null;
    }

    /**
     * Clears the previous active installation, then sets as active the one found by
     * installationIndex and marks the chosen device on it. Next it switches the screen to the
     * loading state, and only then asks the fetcher to refresh data.
     */
    void selectDeviceAndLoad(int deviceId) {

        configurationController.getInstallationsController().removeActive();
        Module installation = findInstallationById(installationsController.getItems(), installationIndex);
        configurationController.getInstallationsController().setActive(installation);
        // If no device has deviceId, setActive receives null.
        installation.setActive(findDeviceById(installation.getModules(), deviceId));
        middleTitleTextView.setVisibility(View.VISIBLE);
        loadingTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        topTitleTextView.setVisibility(View.GONE);
        selectTextView.setVisibility(View.GONE);
        configurationController.getInstallationFetcher().refreshData();

    }

    /**
     * Same search as findInstallationById, but over devices by device id.
     */
    private Device findDeviceById(List<Device> devices, int id) {
        if (devices != null) {
            for (Device device : devices) {
                if (device.getDeviceId() == id) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Builds a new adapter on each call, so the selection is recomputed from the first online
     * device. Group clicks and child clicks go to separate DeviceChoiceListener instances over the
     * same list. Every group is expanded, so heating circuits show without a tap.
     */
    private void showDevices(List<Device> devices) {

        deviceAdapter = new DeviceChoiceFragment$DeviceListViewAdapter(getActivity(), devices, service.getConfigurationController());

        listView.setAdapter(deviceAdapter);
        listView.setOnGroupClickListener(new DeviceChoiceListener(this, devices));
        listView.setOnChildClickListener(new DeviceChoiceListener(this, devices));
        listView.setDividerHeight(0);
        listView.setVisibility(View.VISIBLE);
        for (int i = 0; i < deviceAdapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields through the binder's unbind, so the fields stay null until the
        // view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    protected void reloadContent() {
        // Only a fragment opened from the menu rebuilds its list, and it does so from the modules
        // of the current active installation, not from the argument id.
        if (fromMenu) {

            List<Device> devices = configurationController.getInstallationsController().getActive().getModules();
            if (devices != null) {
                showDevices(devices);
            }
        }
    }

    /**
     * The remaining installation listener callbacks take no action on this screen.
     */
    @Override
    public void chooseInstallation() {
    }

    @Override
    public void installationReady() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void noInstallations() {
    }

    @Override
    public void installationFailure() {
    }

    /**
     * Final and package-visible so classes in this package can hide the menu button, using the
     * same value as requestInstallationsIfNeeded.
     */
    final void hideMenuButton() {
        setMenuVisibility(4);
    }

    @Override
    public void readingInstallationData() {
        // The work is built by DeviceChoiceRefreshTask for this fragment and handed to runOnUi
        // rather than run in the callback.
        runOnUi(DeviceChoiceRefreshTask.create(this));
    }

    @Override
    public void showMaintenanceIfNeeded() {
        // The maintenance notice is shown only when the screen was opened from the menu; otherwise
        // the call does nothing.
        if (fromMenu) {
            super.showMaintenanceIfNeeded();
        }
    }
}
