/*
 * Fills a list with one-line rows about a device's boiler: it clears the list, then appends rows
 * in a fixed order, each value row only when its value is non-null. Temperatures are formatted
 * with the account's temperature unit and ranged values as percentages. Some rows also depend on
 * the boiler model read from the boiler's timer: the primary air damper and hours of operation
 * rows need one of four models, and fuel consumption, ash box and boiler starts need VL300C. The
 * state row is added unless the state is Undefined.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.BoilerModel;
import com.zenbetor.vitotrol.controller.data.BoilerState;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.StateView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class BoilerInfoBuilder {

    /**
     * Returns without touching items when the device, account settings, boiler or operating data is
     * null. Any other null value only drops its own row.
     */
    public static void addBoilerInfo(Context context, AccountSettings accountSettings, ModuleHub device,
            List<ListItem<ListItemType>> items) {
        if (device == null || accountSettings == null) {
            return;
        }

        OperatingSettings operatingSettings = device.getOperatingData();
        StateView boiler = device.getBoiler();

        if (boiler == null || operatingSettings == null) {
            return;
        }


        // Decides which model-specific rows below are added; the boiler's timer must be non-null,
        // since it is dereferenced here.
        BoilerModel boilerModel = boiler.timer().getFamily();

        if (items == null) {
            items = new ArrayList<>();
        }
        // Rows are replaced, not merged: earlier contents are removed even when no new row gets
        // added.
        items.clear();
        SensorValue value;

        value = operatingSettings.getBoilerWaterTemp();
        if (value != null) {
            items.add(ListItemFactory.createOneLine(R.string.Boiler_water_temperature,
                    accountSettings.getTemperatureUnit().format(value)));
        }

        // The value from startTime is shown under the return temperature label and formatted as a
        // temperature.
        value = boiler.startTime();
        if (value != null) {
            items.add(ListItemFactory.createOneLine(R.string.Boilerinfo_return_temperature,
                    accountSettings.getTemperatureUnit().format(value)));
        }

        value = boiler.endTime();
        if (value != null) {
            items.add(ListItemFactory.createOneLine(R.string.Boilerinfo_flue_gas_temperature,
                    accountSettings.getTemperatureUnit().format(value)));
        }

        RangedValue rangedValue;
        // Each ranged value row below goes through formatValuePercent, so all of them appear as
        // percentages.
        rangedValue = boiler.lowerLimit();
        if (rangedValue != null) {
            items.add(ListItemFactory.createOneLine(R.string.Boilerinfo_flue_gas_residual,
                    UiHelper.formatValuePercent(rangedValue)));
        }

        rangedValue = boiler.upperLimit();
        if (rangedValue != null) {
            items.add(ListItemFactory.createOneLine(R.string.Boilerinfo_flue_gas_fan,
                    UiHelper.formatValuePercent(rangedValue)));
        }

        // True for VL200S, VL250S, VL300C and VL300H. For a VL300C with a non-null step limit the
        // damper row is added; for any other model it is left out even when the value exists.
        boolean primaryAir =
                boilerModel == BoilerModel.VL200S || boilerModel == BoilerModel.VL250S || boilerModel == BoilerModel.VL300C || boilerModel == BoilerModel.VL300H;

        rangedValue = boiler.stepLimit();
        if (rangedValue != null && primaryAir) {
            items.add(ListItemFactory.createOneLine(R.string.Boilerinfo_primary_air_dumper,
                    UiHelper.formatValuePercent(rangedValue)));
        }

        rangedValue = boiler.hysteresisLimit();
        if (rangedValue != null) {
            items.add(ListItemFactory.createOneLine(R.string.Boilerinfo_secondary_air_dumper,
                    UiHelper.formatValuePercent(rangedValue)));
        }

        rangedValue = boiler.offsetLimit();
        if (rangedValue != null) {
            items.add(ListItemFactory.createOneLine(R.string.Boilerinfo_boiler_pump,
                    UiHelper.formatValuePercent(rangedValue)));
        }


        // The priority value is shown as fuel consumption in kilograms, and only for VL300C.
        Integer fuelConsumption = boiler.priority();
        if (fuelConsumption != null && boilerModel == BoilerModel.VL300C) {
            items.add(ListItemFactory.createOneLine(R.string.Boilerinfo_fuel_consumption,
                    UiHelper.formatKilograms(fuelConsumption)));
        }

        rangedValue = boiler.rangeLimit();
        if (rangedValue != null && boilerModel == BoilerModel.VL300C) {
            items.add(ListItemFactory.createOneLine(R.string.Boilerinfo_ash_box,
                    UiHelper.formatValuePercent(rangedValue)));
        }


        Integer integer;
        integer = boiler.count();
        if (integer != null && boilerModel == BoilerModel.VL300C) {
            items.add(ListItemFactory.createOneLine(R.string.Boilerinfo_boiler_starts,
                    integer.toString()));
        }

        // Same four models as primaryAir; it gates only the hours of operation row.
        boolean modelWithHoursOfOperation =
                boilerModel == BoilerModel.VL200S || boilerModel == BoilerModel.VL250S || boilerModel == BoilerModel.VL300C || boilerModel == BoilerModel.VL300H;

        Reading reading = operatingSettings.getBurnerHours();
        if (reading != null && modelWithHoursOfOperation) {
            items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_hours_of_operation,
                    UiHelper.formatMeasurement(reading)));
        }

        // Only Undefined is filtered, so circuit() must return a non-null state here or
        // getTextResId would throw NullPointerException.
        BoilerState boilerState = boiler.circuit();

        if (boilerState != BoilerState.Undefined) {
            items.add(ListItemFactory.createOneLine(R.string.Boilerinfo_boiler_state, context.getString(boilerState.getTextResId())));
        }


    }

}
