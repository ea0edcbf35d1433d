/*
 * Fills a list with electric energy rows from the hub's energy view, and starts the time program
 * screen for them. populateElectricEnergyItems clears the given list, then adds a clickable time
 * program row only when the view has a parameter, followed by one read-only row for each non-null
 * value. The click row's listener calls back into openElectricEnergyTimeProgram. Rows keep a fixed
 * order.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.ParameterView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class ElectricEnergyItems {

    /**
     * add all electric energy items dynamically to the list
     *
     * @param context the application context
     * @param hubModule     the module to get info from
     * @param listItems     the list to add the items to
     */
    public static void populateElectricEnergyItems(Context context, final ModuleHub hubModule, List<ListItem<ListItemType>> listItems) {

        if (listItems == null) {
            listItems = new ArrayList<>();
        }
        // Clearing comes before the null checks, so a missing hub or energy view leaves the
        // caller's list empty rather than holding old rows.
        listItems.clear();

        if (hubModule == null) {
            return;
        }

        final ParameterView energy = hubModule.getEnergy();
        if (energy == null) {
            return;
        }

        if (energy.parameter() != null) {
            listItems.add(ListItemFactory.createClickable(R.drawable.image_timeprogram_settings, R.string.Time_program, ElectricEnergyClickListener.create(context)));
        }

        // Each value below maps to one labelled row: precision() gives power, scale() current,
        // step() voltage and offset() total produced energy; a null value drops only its own row.
        Integer i = energy.precision();
        if (i != null) {
            listItems.add(ListItemFactory.createOneLine(R.string.Electric_power, UiHelper.formatWattsInt(i)));
        }

        Float f = energy.scale();
        if (f != null) {
            listItems.add(ListItemFactory.createOneLine(R.string.Electric_current, UiHelper.formatAmps(f.floatValue())));
        }

        i = energy.step();
        if (i != null) {
            listItems.add(ListItemFactory.createOneLine(R.string.Electric_voltage, UiHelper.formatVolts(i)));
        }

        f = energy.offset();
        if (f != null) {
            listItems.add(ListItemFactory.createOneLine(R.string.Electric_total_produced_energy, UiHelper.formatWholeKilowattHours(f)));
        }

    }


    static void openElectricEnergyTimeProgram(final Context context, final View trigger) {
        Intent intent = new Intent(context, TimeProgramInformationActivity.class);
        // TimeProgramInformationFragment reads this extra back from the hosting activity's intent
        // to pick its program, help page and title.
        intent.putExtra("timeProgramType", TimeProgramType.TIME_PROGRAM_ELECTRIC_ENERGY);
        context.startActivity(intent);
    }


}
