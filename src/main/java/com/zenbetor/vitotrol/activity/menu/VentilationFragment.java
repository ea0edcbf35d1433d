/*
 * Shows the ventilation settings as a list of up to three rows: room temperature, time program and
 * holiday program, each only when its value is non-null. onContentViewCreated creates the adapter
 * over listItems, and initView then calls reloadContent, which loads the settings from the heating
 * device and rebuilds the rows. A chosen temperature comes back through onTemperatureChosen, which
 * writes the target, shows a transfer toast and rebuilds the list.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.controller.data.HolidayProgramType;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.model.ProgramSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.PinDialogCallback;
import com.zenbetor.vitotrol.view.dialog.TemperatureDialogFragment;
import com.zenbetor.vitotrol.view.dialog.TemperatureDialogType;
import com.zenbetor.vitotrol.view.list.ListAdapter;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class VentilationFragment extends AbstractBoundFragment implements PinDialogCallback {
    /**
     * The same list instance is given to the adapter, so rebuildItems changes it in place and each
     * rebuild must be followed by notifyDataSetChanged.
     */
    protected List<ListItem<ListItemType>> listItems = new ArrayList<ListItem<ListItemType>>();
    /**
     * Cached by reloadContent; when it is null, rebuildItems leaves the list empty.
     */
    protected ProgramSettings ventilation;
    protected ListAdapter adapter;

    @Bind(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @Override
    public int getTitleResId() {
        return R.string.ventilation_screen;
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        setContentLayout(R.layout.recycler_view_fragment, -1);
        setTitle(R.string.VentilationInformation_title, true);

        // Binding must precede the recyclerView calls below, which would otherwise hit a null
        // field.
        ButterKnife.bind(this, view);

        RecyclerView.LayoutManager listLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(listLayoutManager);
        adapter = new ListAdapter(listItems);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView after the view is gone; onContentViewCreated binds again for a new
        // view.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView() {
        reloadContent();
    }

    private void rebuildItems() {
        // Cleared before the null check, so missing settings leave an empty list instead of stale
        // rows.
        listItems.clear();
        if (ventilation == null) {
            return;
        }
        if (ventilation.getTarget() != null) {
            // The value text uses the app's current temperature unit, the same one
            // getTemperatureUnit returns.
            listItems.add(ListItemFactory.createImageValue(R.drawable.image_vent_settings_icon,
                    R.string.Set_room_temperature,
                    service.getAppStateController().getTemperatureUnit().format(ventilation.getTarget()),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTemperatureDialog(v);
                        }
                    }));
        }

        if (ventilation.getTimeSlot() != null) {
            // The program rows are plain clickable rows with no value text.
            listItems.add(ListItemFactory.createClickable(R.drawable.image_hc_timeprogram_dhw_icon,
                    R.string.VentilationInformation_timeProgram_title,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTimeProgram(v);
                        }
                    }));
        }
        if (ventilation.getRange() != null) {
            listItems.add(ListItemFactory.createClickable(R.drawable.image_holidayprogram_icon_departure,
                    R.string.Holiday_program,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openHolidayProgram(v);
                        }
                    }));
        }
    }

    //temperature dialog
    private void showTemperatureDialog(View view) {
        // The dialog opens on the current target, and its type lets onTemperatureChosen recognise
        // the answer.
        showDialog(TemperatureDialogFragment.newInstance(this,
                TemperatureDialogType.DIALOG_TEMPERATURE_VENTILATION, ventilation.getTarget()));
    }

    /**
     * Carries only the program type; unlike the heating rows, no device or circuit extras are set.
     */
    private void openTimeProgram(View v) {
        Intent intent = new Intent(v.getContext(), TimeProgramActivity.class);
        intent.putExtra("timeProgramType", TimeProgramType.TIME_PROGRAM_VENTILATION);
        startActivity(intent);
    }

    private void openHolidayProgram(View v) {
        Intent intent = new Intent(v.getContext(), HolidayProgramActivity.class);
        intent.putExtra("holidayProgramType", HolidayProgramType.TYPE_VENTILATION);
        startActivity(intent);
    }

    @Override
    public void onTemperatureChosen(TemperatureDialogType dialog, SensorValue data) {
        // Fetched from the device rather than the cached field; with no ventilation settings, or a
        // result from another dialog type, nothing changes.
        ProgramSettings settings = service.getHeatingDevice().getVentilation();
        if (dialog == TemperatureDialogType.DIALOG_TEMPERATURE_VENTILATION && settings != null) {
            // The toast is shown before the target is stored.
            UiHelper.showTransferToast((ActivityHost) getActivity(),
                    R.string.Set_room_temperature,
                    data,
                    service.getAppStateController().getTemperatureUnit());
            settings.setTarget(data);

            rebuildItems();
            // The list was rebuilt in place, so the adapter is told to redraw all rows.
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public TemperatureUnit getTemperatureUnit() {
        // Comes from the same source as the unit used to format the temperature row.
        return service.getAppStateController().getTemperatureUnit();
    }

    /**
     * Before onContentViewCreated the adapter is null, so only the field is refreshed. The rows are built
     * once the adapter exists.
     */
    @Override
    protected void reloadContent() {
        ventilation = service.getHeatingDevice().getVentilation();
        if (adapter != null) {
            rebuildItems();
            adapter.notifyDataSetChanged();
        }
    }
}
