/*
 * Builds the general information rows for a device and opens the working hours reset dialogs.
 * addGeneralInfo clears the list and appends rows in a fixed order, each only when its value is
 * non-null: outside and boiler water temperatures, Stirling and auxiliary burner figures from the
 * Vitotwin settings, flow and buffer temperatures, pump, burner and compressor states, then the
 * hour counters. An hour counter whose reading is active becomes a label button; its click
 * listener calls one of the three show methods here, which open a WorkingHoursResetDialogFragment
 * for the matching counter through the fragment.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.WorkingHoursCounter;
import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.fragment.AbstractVitotrolFragment;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.WorkingHoursResetDialogFragment;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.List;

public class GeneralInfoBuilder {

    /**
     * Leaves the list untouched when the device or account settings are null. The fragment is only
     * handed to the click listeners of active hour counters, and the show methods cast it to
     * AbstractVitotrolFragment, so it must be one for those buttons to work; the context supplies
     * the on and off texts.
     */
    public static void addGeneralInfo(Context context, Fragment fragment, AccountSettings accountSettings, ModuleHub device, List<ListItem<ListItemType>> items) {
        if (device == null || accountSettings == null) {
            return;
        }

        OperatingSettings operatingSettings = device.getOperatingData();
        // May be null; then the Vitotwin rows are skipped while the other rows are still built.
        ControlSettings controlSettings = device.getVitotwin();

        // This check comes before clear, so a null list returns early. Null operating data, by
        // contrast, leaves the list cleared and empty.
        if (items == null) {
            return;
        }
        items.clear();
        SensorValue value;

        if (operatingSettings != null) {
            value = operatingSettings.getOutsideTemp();
            if (value != null) {
                items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_temperature_outside,
                        accountSettings.getTemperatureUnit().format(value)));
            }

            value = operatingSettings.getBoilerWaterTemp();
            if (value != null) {
                items.add(ListItemFactory.createOneLine(R.string.Boiler_water_temperature,
                        accountSettings.getTemperatureUnit().format(value)));
            }

            Boolean bool;
            // These rows need both the operating data and the Vitotwin settings to be non-null, because
            // this block sits inside the operating data check.
            if (controlSettings != null) {
                // A null Boolean drops the row; true and false both produce one through
                // getOnOffText.
                bool = controlSettings.isStirlingOn();
                if (bool != null) {
                    items.add(ListItemFactory.createOneLine(R.string.VitotwinInformation_StirlingBurner_active,
                            UiHelper.getOnOffText(context, bool)));
                }

                Reading reading = controlSettings.getStirlingOperatingHours();
                if (reading != null) {
                    items.add(ListItemFactory.createOneLine(R.string.VitotwinInformation_StirlingBurner_hours,
                            UiHelper.formatMeasurement(reading)));
                }

                Integer integer = controlSettings.getStirlingStarts();
                if (integer != null) {
                    items.add(ListItemFactory.createOneLine(R.string.VitotwinInformation_StirlingBurner_starts,
                            integer.toString()));
                }

                integer = controlSettings.getStirlingGasUsed();
                if (integer != null) {
                    items.add(ListItemFactory.createOneLine(R.string.Vitotwin_Gas_Used_Stirling,
                            UiHelper.formatCubicMeters(integer)));
                }

                bool = controlSettings.isAuxiliaryBurnerOn();
                if (bool != null) {
                    items.add(ListItemFactory.createOneLine(R.string.VitotwinInformation_AuxiliaryBurner_active,
                            UiHelper.getOnOffText(context, bool)));
                }


                reading = controlSettings.getAuxiliaryBurnerOperatingHours();
                if (reading != null) {
                    items.add(ListItemFactory.createOneLine(R.string.VitotwinInformation_AuxiliaryBurner_hours,
                            UiHelper.formatMeasurement(reading)));
                }

                integer = controlSettings.getAuxiliaryBurnerStarts();
                if (integer != null) {
                    items.add(ListItemFactory.createOneLine(R.string.VitotwinInformation_AuxiliaryBurner_starts,
                            integer.toString()));
                }

                // Only the number is shown, formatted with formatFloat; no unit or percent is
                // added, unlike the temperature rows.
                RangedValue rangedValue = controlSettings.getHeatDeliveredHeating();
                if (rangedValue != null) {
                    items.add(ListItemFactory.createOneLine(R.string.Diagrams_HeatDelivered_Heating_Total,
                            UiHelper.formatFloat(rangedValue.getValue())));
                }

                rangedValue = controlSettings.getHeatDeliveredDhw();
                if (rangedValue != null) {
                    items.add(ListItemFactory.createOneLine(R.string.Diagrams_HeatDelivered_DHW_Total,
                            UiHelper.formatFloat(rangedValue.getValue())));
                }

            }

            // Both flow values give two rows, system flow then forward. If only one exists it is
            // shown under the forward label, so with v1 set and v2 null, v1's value appears as the
            // forward temperature.
            SensorValue v1 = operatingSettings.getSystemFlowTemp();
            SensorValue v2 = operatingSettings.getFlowTemp();
            if (v1 != null) {
                if (v2 != null) {
                    items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_temperature_systemflow,
                            accountSettings.getTemperatureUnit().format(v1)));
                    items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_temperature_forward,
                            accountSettings.getTemperatureUnit().format(v2)));
                }
                else {
                    items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_temperature_forward,
                            accountSettings.getTemperatureUnit().format(v1)));
                }
            }
            else {
                if (v2 != null) {
                    items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_temperature_forward,
                            accountSettings.getTemperatureUnit().format(v2)));
                }
            }

            value = operatingSettings.getBufferTemp();
            if (value != null) {
                items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_temperature_puffertemperatur,
                        accountSettings.getTemperatureUnit().format(value)));
            }

            // The same Boolean variable serves pump, burner and compressor; a null value skips
            // only that row.
            bool = operatingSettings.isPumpRunning();
            if (bool != null) {
                items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_internal_pump,
                        UiHelper.getOnOffText(context, bool)));
            }

            bool = operatingSettings.isBurnerOn();
            if (bool != null) {
                items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_burner,
                        UiHelper.getOnOffText(context, bool)));
            }

            bool = operatingSettings.isCompressorOn();
            if (bool != null) {
                items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_internal_verdichter,
                        UiHelper.getOnOffText(context, bool)));

            }

            Reading reading = operatingSettings.getBurnerHours();
            if (reading != null) {

                // An active reading becomes a button opening the burner hours reset dialog; an
                // inactive one is plain text with the same label.
                if (reading.isActive()) {
                    items.add(ListItemFactory.createLabelButton(R.string.GenerallInfo_hours_of_operation,
                            UiHelper.formatMeasurement(reading),
                            BurnerHoursClickListener.create(fragment)));
                }
                else {
                    items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_hours_of_operation,
                            UiHelper.formatMeasurement(reading)));
                }

            }

            reading = operatingSettings.getCompressorHours();
            if (reading != null) {
                if (reading.isActive()) {
                    // The button takes its label from the counter's labelResId, while the plain
                    // row below uses a string resource directly.
                    items.add(ListItemFactory.createLabelButton(WorkingHoursCounter.WORKING_HOURS_COMPRESSOR_1.labelResId,
                            UiHelper.formatMeasurement(reading),
                            Compressor1HoursClickListener.create(fragment)));
                }
                else {
                    items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_hours_of_verdichterstunden,
                            UiHelper.formatMeasurement(reading)));
                }

            }

            reading = operatingSettings.getCompressor2Hours();
            if (reading != null) {
                // Same pattern as compressor 1, wired to the second compressor's counter and
                // dialog.
                if (reading.isActive()) {
                    items.add(ListItemFactory.createLabelButton(WorkingHoursCounter.WORKING_HOURS_COMPRESSOR_2.labelResId,
                            UiHelper.formatMeasurement(reading),
                            Compressor2HoursClickListener.create(fragment)));
                }
                else {
                    items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_hours_of_verdichterstunden2,
                            UiHelper.formatMeasurement(reading)));
                }
            }

        }

    }

    /**
     * The fragment is cast to AbstractVitotrolFragment, so another Fragment subclass throws
     * ClassCastException; it is also passed to newInstance along with the burner counter.
     */
    static void showBurnerHoursDialog(Fragment fragment, View view) {
        WorkingHoursResetDialogFragment dialog =
                WorkingHoursResetDialogFragment.newInstance(WorkingHoursCounter.WORKING_HOURS_BURNER, fragment);

        ((AbstractVitotrolFragment) fragment).showDialog(dialog);
    }


    /**
     * Same as showBurnerHoursDialog but for the first compressor's counter; the same cast rule
     * applies.
     */
    static void showCompressor1HoursDialog(Fragment fragment, View view) {
        WorkingHoursResetDialogFragment dialog =
                WorkingHoursResetDialogFragment.newInstance(WorkingHoursCounter.WORKING_HOURS_COMPRESSOR_1, fragment);

        ((AbstractVitotrolFragment) fragment).showDialog(dialog);
    }


    /**
     * Same as showBurnerHoursDialog but for the second compressor's counter, with the same cast
     * rule.
     */
    static void showCompressor2HoursDialog(Fragment fragment, View view) {
        WorkingHoursResetDialogFragment dialog =
                WorkingHoursResetDialogFragment.newInstance(WorkingHoursCounter.WORKING_HOURS_COMPRESSOR_2, fragment);
        ((AbstractVitotrolFragment) fragment).showDialog(dialog);
    }


}
