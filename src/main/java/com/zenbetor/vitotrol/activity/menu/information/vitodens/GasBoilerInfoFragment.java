/*
 * Shows gas boiler information for the heating device: links to the gas and electric energy
 * consumption diagrams, the current power and the burner operating hours. The rows are built from
 * the hot water storage and operating data modules of the service's ModuleHub, and each row
 * appears only when its channel or value exists. onContentViewCreated connects the adapter to the
 * shared items list. initView and reloadContent then refill that same list through populateItems.
 */
package com.zenbetor.vitotrol.activity.menu.information.vitodens;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.home.pages.vitodens.ElectricEnergyConsumptionFragment;
import com.zenbetor.vitotrol.activity.home.pages.vitodens.GasConsumptionFragment;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.ChannelsHelper;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.storage.Storage;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.NullGuard;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.ListAdapter;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class GasBoilerInfoFragment extends AbstractBoundFragment {

    @Bind(R.id.recycler_view)
    protected RecyclerView recyclerView;
    protected ListAdapter adapter;
    /**
     * Created in the constructor and handed to the adapter, so rows are changed in place rather
     * than by replacing the list.
     */
    protected List<ListItem<ListItemType>> items;

    private Storage hotWaterStorage;

    private OperatingSettings gasBoilerData;

    public GasBoilerInfoFragment() {
        items = new ArrayList<>();
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        setContentLayout(R.layout.recycler_view_fragment, R.raw.html_help_vitodens300w_gas_boiler_info);
        ButterKnife.bind(this, view);

        setTitle(R.string.Gas_boiler_info, true);

        // The adapter is built here, so this method must have run before populateItems calls
        // notifyDataSetChanged.
        adapter = new ListAdapter(items);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.gas_boiler_info_screen;
    }

    @Override
    protected void initView() {
        populateItems(service.getHeatingDevice());
    }

    @Override
    protected void reloadContent() {
        // The service can only be used while it is bound; a reload while unbound leaves the
        // current rows as they are.
        if (isServiceBound()) {
            populateItems(service.getHeatingDevice());
        }
    }

    /**
     * Rebuilds the rows in a fixed order: gas consumption when sensor B has an active channel,
     * electric energy when sensor A does, current power when the detail value exists, and
     * operating hours when burner hours exist. For example, with only sensor A active and burner
     * hours present, the list holds two rows: electric energy, then operating hours.
     */
    public void populateItems(ModuleHub hub) {

        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        hotWaterStorage = NullGuard.requireNonNull(hub.getHotWaterStorage());

        gasBoilerData = NullGuard.requireNonNull(hub.getOperatingData());

        if (ChannelsHelper.hasActiveChannel(hotWaterStorage.getSensorB())) {
            items.add(ListItemFactory.createClickable(R.drawable.image_fcu_burner, R.string.Menu_productionmenu_GasConsumption, this::openGasConsumption));
        }

        if (ChannelsHelper.hasActiveChannel(hotWaterStorage.getSensorA())) {
            items.add(ListItemFactory.createClickable(R.drawable.menu_energy_home_screen_ico, R.string.Menu_productionmenu_ElectricEnergyConsumption, this::openElectricEnergy));
        }

        if (hotWaterStorage.getDetail() != null) {
            items.add(ListItemFactory.createOneLine(R.string.Vitodens_currentPower, UiHelper.formatKilowattsRounded(hotWaterStorage.getDetail().getValue())));
        }

        if (gasBoilerData.getBurnerHours() != null) {
            items.add(ListItemFactory.createOneLine(R.string.Vitodens_operatingHours, UiHelper.formatHours(gasBoilerData.getBurnerHours().getValue())));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Click handler for the gas consumption row. The view argument is unused but matches the click
     * listener signature. Both openers show their fragment under the same tag and back stack name.
     */
    private void openGasConsumption(View view) {
        GasConsumptionFragment gasConsumptionFragment = new GasConsumptionFragment();
        FragmentNavigator.of(this).showFragment(gasConsumptionFragment, "TAG_ContentFragment", "BackStack_fcuDiagrams");
    }

    private void openElectricEnergy(View view) {
        ElectricEnergyConsumptionFragment fctFragment = new ElectricEnergyConsumptionFragment();
        FragmentNavigator.of(this).showFragment(fctFragment, "TAG_ContentFragment", "BackStack_fcuDiagrams");
    }
}
