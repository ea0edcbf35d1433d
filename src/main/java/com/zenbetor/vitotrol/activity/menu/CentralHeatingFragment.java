/*
 * Shows the central heating screen as a list for one heating circuit, chosen in a spinner. The
 * spinner entries are built once from the device controller's circuits. Picking one calls
 * onCircuitSelected, which has HeatingListBuilder refill the shared listItems for that circuit and
 * then notifies the adapter. Temperature dialogs report back through onTemperatureChosen, which
 * shows a transfer toast, writes the value into the selected circuit's settings and rebuilds the
 * list the same way, so the new value is shown.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.os.Bundle;
import android.view.View;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.activity.menu.information.InformationType;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.PinDialogCallback;
import com.zenbetor.vitotrol.view.dialog.TemperatureDialogType;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CentralHeatingFragment extends VitotrolListFragment implements PinDialogCallback {

    @Override
    public int getHeaderTitleResId() {
        return R.string.Central_heating;
    }

    @Override
    protected void onCircuitSelected(InformationType type, ValueDescriptor circuit) {
        // listItems is refilled in place, so the notify call after it is what makes the list show
        // the new rows.
        HeatingListBuilder.buildHeatingItems(this, service.getAppStateController(), deviceController.findItem(circuit), circuit, listItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        setHelpAction(R.raw.html_help_menu_heating);
    }

    @Override
    public List<Map<String, Object>> getSpinnerItems() {
        // The spinner list is built once and then reused; circuits is set only as a side effect of
        // this first build.
        if (spinnerItems != null) {
            return spinnerItems;
        }
        spinnerItems = new LinkedList<>();
        // circuits holds the same descriptors, in the same order, as the spinner entries built
        // below, with one map per circuit.
        circuits = deviceController.listItems(true);
        for (final ValueDescriptor curValue : circuits) {
            final Map<String, Object> map = new HashMap<>();
            final String name = deviceController.findItem(curValue).getConfiguration().getDisplayName(getActivity());
            // Each entry is a map with the keys name, type (always CIRCUIT here) and circuit, and
            // readers of the spinner items look values up by these keys.
            map.put("name", name);
            map.put("type", InformationType.CIRCUIT);
            map.put("circuit", curValue);
            spinnerItems.add(map);
        }
        return spinnerItems;
    }

    @Override
    public void onTemperatureChosen(final TemperatureDialogType type, final SensorValue temp) {
        // selectedCircuit must already be set by an earlier circuit selection, because settings is
        // used without a null check in both branches.
        final HeatingProgramSettings settings = service.getHeatingDevice().findItem(selectedCircuit);
        // Normal temperature is written with setTarget and reduced temperature with setReading;
        // any other dialog type writes nothing but still rebuilds the list below.
        if (type == TemperatureDialogType.DIALOG_TEMPERATURE_NORMAL) {
            UiHelper.showTransferToast((ActivityHost) getActivity(), R.string.Set_room_temperature, temp,
                    service.getAppStateController().getTemperatureUnit());
            settings.setTarget(temp);
        } else if (type == TemperatureDialogType.DIALOG_TEMPERATURE_REDUCED) {
            UiHelper.showTransferToast((ActivityHost) getActivity(), R.string.Set_reduced_temperature, temp,
                    service.getAppStateController().getTemperatureUnit());
            settings.setReading(temp);
        }
        // Rebuilding after the write lets the list show the value that was just set.
        HeatingListBuilder.buildHeatingItems(this, service.getAppStateController(), deviceController.findItem(selectedCircuit), selectedCircuit, listItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public TemperatureUnit getTemperatureUnit() {
        return service.getAppStateController().getTemperatureUnit();
    }

    @Override
    public int getTitleResId() {
        return R.string.heating_screen;
    }
}
