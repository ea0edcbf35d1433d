/*
 * Shows fuel cell status as a RecyclerView list: four fixed navigation rows followed by value rows
 * read from the hub's fuel cell zone view. The list field is shared with a ListAdapter that is
 * created once the content view exists. initView and reloadContent both refill that same list
 * through populateItems, which then notifies the adapter. Navigation rows show a diagram or
 * operation mode fragment through FragmentNavigator under one shared back stack name.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.home.FCUOperationModeFragment;
import com.zenbetor.vitotrol.activity.menu.information.diagrams.Co2SavingsFragment;
import com.zenbetor.vitotrol.activity.menu.information.diagrams.ElectricEnergyProductionFragment;
import com.zenbetor.vitotrol.activity.menu.information.diagrams.GasConsumptionProductionFragment;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.ZoneView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.ListAdapter;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class FCUOperationStatusFragment extends AbstractBoundFragment {

    @Bind(R.id.recycler_view)
    protected RecyclerView recyclerView;

    /**
     * populateItems clears and refills this same instance, and the adapter is built from it in
     * onContentViewCreated.
     */
    protected List<ListItem<ListItemType>> listItems = new ArrayList<>();
    /**
     * Created in onContentViewCreated over listItems; populateItems calls it at its end, so it
     * must be non-null by then.
     */
    protected ListAdapter adapter;

    @Override
    protected void onContentViewCreated(final View view, final Bundle savedInstanceState) {
        setContentLayout(R.layout.recycler_view_fragment, R.raw.html_help_status_information);
        setTitle(R.string.fuel_cell,true);
        // Binding has to happen before recyclerView is used on the next lines, because ButterKnife
        // fills that field from the view.
        ButterKnife.bind(this, view);
        adapter = new ListAdapter(listItems);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the bound recyclerView reference once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.fcu_operation_status_screen;
    }

    @Override
    protected void initView() {
        // Skips populating when the service has no heating device, leaving the list as it was.
        final ModuleHub module = service.getHeatingDevice();
        if (module != null) {
            populateItems(module);
        }
    }

    @Override
    protected void reloadContent() {
        // Refills only while the service is bound, since the device comes from the bound service.
        if (isServiceBound()) {
            final ModuleHub module = service.getHeatingDevice();
            populateItems(module);
        }
    }

    /**
     * Rebuilds the list from the given hub and ends with adapter.notifyDataSetChanged(), so onContentViewCreated must
     * already have created the adapter.
     */
    public void populateItems(ModuleHub hubModule){
        if (listItems == null) {
            listItems = new ArrayList<>();
        } else {
            // Clearing the same instance keeps the adapter, which holds this list, in step with
            // the new rows.
            listItems.clear();
        }


        final ZoneView fuelCell = hubModule.getFuelCell();

        // These four navigation rows are added on every call, before any fuel cell data and
        // regardless of it, so they always head the list.
        listItems.add(ListItemFactory.createClickable(R.drawable.image_fcu_operation_mode,  R.string.operation_mode,  this::openOperationMode));
        listItems.add(ListItemFactory.createClickable(R.drawable.menu_energy_home_screen_ico,  R.string.Menu_productionmenu_electricenergy,  this::openElectricEnergy));
        listItems.add(ListItemFactory.createClickable(R.drawable.image_fcu_co2,  R.string.Menu_productionmenu_CO2Savings,  this::openCo2Savings));
        listItems.add(ListItemFactory.createClickable(R.drawable.image_fcu_burner,  R.string.Menu_productionmenu_GasConsumption,  this::openGasConsumption));


        if (fuelCell != null) {

            // Each fuel cell value below is optional and adds one row only when non-null;
            // thresholdLimit feeds current production in watts, and lowerLimit feeds own usage in
            // kilowatts.
            final RangedValue current=fuelCell.thresholdLimit();
            if (current !=null){
                listItems.add(ListItemFactory.createOneLine(R.string.Current_production, UiHelper.formatWatts(current.getValue())));
            }

            final RangedValue usage=fuelCell.lowerLimit();
            if (usage !=null){
                listItems.add(ListItemFactory.createOneLine(R.string.Own_usage, UiHelper.formatKilowatts(usage.getValue())));
            }

            final RangedValue gridPower=fuelCell.upperLimit();
            if (gridPower !=null){
                float gridPowerValue=gridPower.getValue();
                // a negative value means power is fed into the grid
                if (gridPowerValue<0){
                    // For example, a value of -1.5 is negated and shown as 1.5 under delivery to
                    // grid, while 0 or above shows unchanged under consumption from grid.
                    listItems.add(ListItemFactory.createOneLine(R.string.Delivery_to_grid, UiHelper.formatKilowatts(-gridPowerValue)));
                }else{
                    listItems.add(ListItemFactory.createOneLine(R.string.Consumption_from_grid, UiHelper.formatKilowatts(gridPowerValue)));
                }
            }

            final Integer ownConsumptionPercent=fuelCell.position();
            if (ownConsumptionPercent !=null){
                // position() gives the own-consumption percentage, formatted by
                // formatPercentOrNone.
                listItems.add(ListItemFactory.createOneLine(R.string.own_consumption_as_percentage_of_current_production, UiHelper.formatPercentOrNone(ownConsumptionPercent)));
            }

            final Integer totalProduction=fuelCell.size();
            if (totalProduction !=null){
                listItems.add(ListItemFactory.createOneLine(R.string.energy_total_production, UiHelper.formatIntKilowattHours(totalProduction.intValue())));
            }

        }


        // Notifies only after all rows are in place, so the RecyclerView redraws the rebuilt list
        // once.
        adapter.notifyDataSetChanged();

    }

    void openOperationMode(final View v) {
        // All four openers pass the same tag and back stack name to FragmentNavigator; only the
        // fragment shown differs.
        FragmentNavigator.of(this).showFragment(new FCUOperationModeFragment(), "TAG_ContentFragment", "BackStack_fcuDiagrams");

    }

    void openElectricEnergy(final View v) {
        ElectricEnergyProductionFragment fragment = new ElectricEnergyProductionFragment();
        FragmentNavigator.of(this).showFragment(fragment, "TAG_ContentFragment", "BackStack_fcuDiagrams");
    }

    void openCo2Savings(final View v) {
        Co2SavingsFragment fragment = new Co2SavingsFragment();
        FragmentNavigator.of(this).showFragment(fragment, "TAG_ContentFragment", "BackStack_fcuDiagrams");
    }

    void openGasConsumption(final View view) {
        GasConsumptionProductionFragment fragment = new GasConsumptionProductionFragment();
        FragmentNavigator.of(this).showFragment(fragment, "TAG_ContentFragment", "BackStack_fcuDiagrams");
    }

}
