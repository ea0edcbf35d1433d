/*
 * Builds the rows of the heating circuit menu into a caller-owned list and wires each row to its
 * action. buildHeatingItems adds up to four rows, each only when its value in
 * HeatingProgramSettings is non-null: room temperature, reduced temperature, time program and
 * holiday program. The two temperature rows open a TemperatureDialogFragment through the
 * fragment's showDialog. The two program rows start TimeProgramActivity or HolidayProgramActivity
 * with the circuit passed as Intent extras.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.content.Intent;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.HolidayProgramType;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.TemperatureDialogFragment;
import com.zenbetor.vitotrol.view.dialog.TemperatureDialogType;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers; the click listeners capture the fragment, settings and circuit passed
 * to buildHeatingItems, so a row acts on the objects it was built from.
 */
public class HeatingListBuilder {
    /**
     * Rows are added in a fixed order and skipped independently. For example, settings with only a
     * reduced temperature and a range give two rows: reduced temperature first, then holiday
     * program.
     */
    public static void buildHeatingItems(final AbstractBoundFragment fragment,
                                         AccountSettings settings,
                                         final HeatingProgramSettings heatingProgramSettings,
                                         final ValueDescriptor circuit,
                                         List<ListItem<ListItemType>> heatingListItems) {
        // A null heating settings, circuit or account settings returns before the clear below, so
        // the caller's list keeps whatever rows it had.
        if (heatingProgramSettings == null) {
            return;
        }
        if (circuit == null) {
            return;
        }
        if (settings == null) {
            return;
        }

        if (heatingListItems == null) {
            heatingListItems = new ArrayList<ListItem<ListItemType>>();
        }
        // Clearing first makes each call replace the rows rather than append to them.
        heatingListItems.clear();

        // Read once and used to format both temperature rows.
        TemperatureUnit unit = settings.getTemperatureUnit();

        if (heatingProgramSettings.getStartValue() != null) {
            ListItem<ListItemType> item = ListItemFactory.createImageValue(R.drawable.image_hc_set_temp_icon,
                    R.string.Set_room_temperature,
                    unit.format(heatingProgramSettings.getStartValue()),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showNormalTemperature(fragment, heatingProgramSettings, v);
                        }
                    });

            heatingListItems.add(item);
        }

        // The reduced temperature row shows getReducedRoomTemp, and its dialog starts from the same
        // value.
        if (heatingProgramSettings.getReducedRoomTemp() != null) {
            ListItem<ListItemType> item = ListItemFactory.createImageValue(R.drawable.image_hc_set_temp_circulation_icon,
                    R.string.Set_reduced_temperature,
                    unit.format(heatingProgramSettings.getReducedRoomTemp()),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showReducedTemperature(fragment, heatingProgramSettings, v);
                        }
                    });


            heatingListItems.add(item);
        }

        if (heatingProgramSettings.getTimeSlotValue() != null) {
            // This row shows empty value text; only whether it appears depends on
            // getTimeSlotValue.
            ListItem<ListItemType> item = ListItemFactory.createImageValue(R.drawable.image_timeprogram_settings,
                    R.string.Heating_timeProgram_title,
                    "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openHeatingTimeProgram(fragment, circuit, v);
                        }
                    });
            heatingListItems.add(item);
        }
        //holiday program
        if (heatingProgramSettings.getRange() != null) {
            ListItem<ListItemType> item = ListItemFactory.createImageValue(R.drawable.image_holidayprogram_icon_departure,
                    R.string.Holiday_program,
                    "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openHeatingHolidayProgram(fragment, circuit, v);
                        }
                    });
            heatingListItems.add(item);
        }
    }

    /**
     * The dialog opens on the current start value, and the NORMAL type tells its result apart from
     * the reduced dialog's.
     */
    private static void showNormalTemperature(final AbstractBoundFragment fragment, final HeatingProgramSettings hps, View view) {
        fragment.showDialog(TemperatureDialogFragment.newInstance(fragment,
                TemperatureDialogType.DIALOG_TEMPERATURE_NORMAL, hps.getStartValue()));
    }

    private static void showReducedTemperature(final AbstractBoundFragment fragment, final HeatingProgramSettings hps, View view) {
        fragment.showDialog(TemperatureDialogFragment.newInstance(fragment,
                TemperatureDialogType.DIALOG_TEMPERATURE_REDUCED, hps.getReducedRoomTemp()));
    }

    /**
     * Package-private, so other classes in this package can open the heating time program for a
     * circuit.
     */
    static void openHeatingTimeProgram(AbstractBoundFragment fragment, final ValueDescriptor circuit, View v) {
        Intent intent = new Intent(fragment.getActivity(), TimeProgramActivity.class);
        // The deviceId extra takes circuit.getSize() and circuitId takes circuit.getOffset();
        // openHeatingHolidayProgram fills the same keys from the same getters.
        intent.putExtra("deviceId", circuit.getSize());
        intent.putExtra("circuitId", circuit.getOffset());
        // Marks the request as a heating time program; the ventilation screen sends
        // TIME_PROGRAM_VENTILATION under the same key.
        intent.putExtra("timeProgramType", TimeProgramType.TIME_PROGRAM_HEATING);
        fragment.startActivity(intent);
    }

    static void openHeatingHolidayProgram(AbstractBoundFragment fragment, ValueDescriptor circuit, View v) {
        Intent intent = new Intent(fragment.getActivity(), HolidayProgramActivity.class);
        // Uses the holidayProgramType key with TYPE_HEATING, the key the ventilation screen sets
        // to TYPE_VENTILATION.
        intent.putExtra("holidayProgramType", HolidayProgramType.TYPE_HEATING);
        intent.putExtra("circuitId", circuit.getOffset());
        intent.putExtra("deviceId", circuit.getSize());
        fragment.startActivity(intent);
    }
}
