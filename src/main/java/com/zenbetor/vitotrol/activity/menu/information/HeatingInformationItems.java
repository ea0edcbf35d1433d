/*
 * Builds the heating information rows for one heating circuit and starts the heating time program
 * screen. populateHeatingItems looks up the circuit's HeatingProgramSettings on the hub by value
 * descriptor and clears the list. It then appends rows in a fixed order: time program link,
 * operating program, operating status, holiday range, the three set temperatures, measured room
 * and flow temperatures, then two pump states. Each row appears only when its value is present,
 * and each is tagged with a fixed key string through setText. createTimeProgramIntent packs the
 * program type and two ids for TimeProgramInformationActivity.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.TemperatureLabels;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemClickable;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemOneLine;
import com.zenbetor.vitotrol.view.list.ListItemOneLineWritable;
import com.zenbetor.vitotrol.view.list.ListItemTwoLine;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class HeatingInformationItems {


    /**
     * add all heating items dynamically to the list
     *
     * @param context   the application context
     * @param accountSettings the account settings
     * @param hubModule     the module to get info from
     */
    public static void populateHeatingItems(Context context, AccountSettings accountSettings, ModuleHub hubModule, ValueDescriptor valueDescriptor, List<ListItem<ListItemType>> listItems) {

        // A missing hub, descriptor or account settings returns before the clear below, so the
        // caller's list keeps whatever rows it already had.
        if ((hubModule == null) || (valueDescriptor == null)|| (accountSettings == null)) {
            return;
        }

        if (listItems == null) {
            listItems = new ArrayList<>();
        }
        listItems.clear();

        // Every row below reads from the settings that findItem returns for this descriptor.
        final HeatingProgramSettings heatingSettings = hubModule.findItem(valueDescriptor);
        // When a Vitotwin module is present, the operating status row is hidden and the holiday
        // range gets false as its last argument.
        boolean hasVitotwin = hubModule.getVitotwin() != null;

        // The time program row appears only when the settings carry a time slot value;
        // DataClickListener builds its listener from the same descriptor.
        if (heatingSettings.getTimeSlotValue() != null) {
            ListItemClickable item = ListItemFactory.createClickable(R.drawable.image_timeprogram_settings, R.string.Heating_timeProgram_title, DataClickListener.create(context, valueDescriptor));
            item.setText("timeProgram");
            listItems.add(item);
        }

        HeatingProgram operatingProgram = heatingSettings.getProgram();
        // A text resource id of 0 counts as no text and skips the row, so getString is never
        // called with that id.
        if ((operatingProgram != null)&& (operatingProgram.getTextRes() != 0)) {
            ListItemTwoLine item = ListItemFactory.createTwoLine(R.string.Operating_program, context.getString(operatingProgram.getTextRes()));
            item.setText("operatingStatus");
            listItems.add(item);
        }

        if (!hasVitotwin) {
            OperatingStatus heatingOperatingState = heatingSettings.getHeatingInfo();
            // Same zero-resource rule as the operating program row.
            if ((heatingOperatingState != null) && (heatingOperatingState.getTextRes() != 0)) {
                ListItemTwoLine item = ListItemFactory.createTwoLine(R.string.Operating_status, context.getString(heatingOperatingState.getTextRes()));
                item.setText("operatingStatusVitotwin");
                listItems.add(item);
            }
        }

        DateRange dateRange = heatingSettings.getRange();
        if (dateRange != null) {
            // The last argument is true only when there is no Vitotwin module.
            ListItemTwoLine item = ListItemFactory.createTwoLine(R.string.Holiday_program, UiHelper.formatScheduleRange(context, dateRange, !hasVitotwin));
            item.setText("holidayProgram");
            listItems.add(item);
        }

        SensorValue startValue = heatingSettings.getStartValue();
        if (startValue != null) {
            // Set temperatures use writable rows, while the measured room and flow temperatures
            // below use plain one-line rows; all of them are formatted through the account's
            // temperature unit.
            ListItemOneLineWritable item = ListItemFactory.createOneLineWritable(R.string.Set_room_temperature, accountSettings.getTemperatureUnit().format(startValue));
            item.setText("normalRoomTemperature");
            listItems.add(item);
        }

        SensorValue reducedRoomTemp = heatingSettings.getReducedRoomTemp();
        if (reducedRoomTemp != null) {
            ListItemOneLineWritable item = ListItemFactory.createOneLineWritable(R.string.Set_reduced_temperature, accountSettings.getTemperatureUnit().format(reducedRoomTemp));
            item.setText("reducedRoomTemperature");
            listItems.add(item);
        }

        SensorValue partyTemp = heatingSettings.getPartyTemp();
        if (partyTemp != null) {
            // The comfort temperature label comes from TemperatureLabels rather than a fixed
            // string resource.
            ListItemOneLineWritable item = ListItemFactory.createOneLineWritable(TemperatureLabels.getLabelResId(), accountSettings.getTemperatureUnit().format(partyTemp));
            item.setText("comfortTemperature");
            listItems.add(item);
        }

        SensorValue roomTemp = heatingSettings.getRoomTemp();
        if (roomTemp != null) {
            ListItemOneLine item = ListItemFactory.createOneLine(R.string.HeatingInfo_room_temperature, accountSettings.getTemperatureUnit().format(roomTemp));
            item.setText("roomTemperature");
            listItems.add(item);
        }

        SensorValue readingValue = heatingSettings.getReading();
        if (readingValue != null) {
            ListItemOneLine item = ListItemFactory.createOneLine(R.string.HeatingInfo_temperature_forward, accountSettings.getTemperatureUnit().format(readingValue));
            item.setText("flowTemperature");
            listItems.add(item);
        }

        // Pump states are nullable Booleans: null omits the row, and true or false is turned into
        // text by UiHelper.getOnOffText.
        Boolean heatingCircuitPumpOn = heatingSettings.isHeatingCircuitPumpOn();
        if (heatingCircuitPumpOn != null) {
            ListItemOneLine item = ListItemFactory.createOneLine(R.string.HeatingInfo_temperature_heizkreispumpe, UiHelper.getOnOffText(context, heatingCircuitPumpOn));
            item.setText("heatingCircuitPump");
            listItems.add(item);
        }

        Boolean ecotronicPumpOn = heatingSettings.isEcotronicHeatingCircuitPumpOn();
        if (ecotronicPumpOn != null) {
            // Uses the same label as the heating circuit pump row; only its key string tells the
            // two rows apart.
            ListItemOneLine item = ListItemFactory.createOneLine(R.string.HeatingInfo_temperature_heizkreispumpe, UiHelper.getOnOffText(context, ecotronicPumpOn));
            item.setText("ecotronicHeatingCircuitPump");
            listItems.add(item);
        }

    }


    static void openHeatingTimeProgram(final Context context, final ValueDescriptor valueDescriptor, final View trigger) {
        // The descriptor's getSize() and getOffset() become the deviceId and circuitId extras of
        // the intent.
        context.startActivity(createTimeProgramIntent(context, valueDescriptor.getSize(), valueDescriptor.getOffset()));
    }



    /**
     * Pairs TIME_PROGRAM_HEATING with the two ids; TimeProgramInformationFragment reads the type
     * extra back from its activity's intent.
     */
    static Intent createTimeProgramIntent(final Context context, final Integer size, final Integer offset) {
        Intent intent = new Intent(context, TimeProgramInformationActivity.class);
        intent.putExtra("timeProgramType", TimeProgramType.TIME_PROGRAM_HEATING);
        intent.putExtra("deviceId", size);
        intent.putExtra("circuitId", offset);

        return intent;
    }

}
