/*
 * Shows a battery-storage home screen: state of charge, a charge or discharge arrow, the grid
 * connection state and two amp-hour tiles. onContentViewCreated binds the views and builds the
 * tile adapter and refresh control. initView and onStart then register the refresh control as a
 * connection-state listener and redraw, and onStop removes it. Every redraw goes through
 * refreshBatteryState, which reads the charge device's controller as a BaseEnergyFlow and passes
 * it to the grid, charge and tile updates.
 */
package com.zenbetor.vitotrol.activity.vitocharge;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.home.DataRefreshControl;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.BoundFragmentRefreshListener;
import com.zenbetor.vitotrol.modules.device.ChargeDevice;
import com.zenbetor.vitotrol.modules.energyflow.BaseEnergyFlow;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class VitochargeHomeFragment extends AbstractBoundFragment {
    private static final String TAG = VitochargeHomeFragment.class.getSimpleName();

    /**
     * Created in onContentViewCreated; the registration in initView and onStart relies on it
     * already existing.
     */
    private DataRefreshControl refreshControl;
    private VitochargeTileAdapter tileAdapter;

    @Bind(R.id.tiles_battery_items)
    GridView tilesGridView;

    @Bind(R.id.battery_charge_percentage)
    TextView stateOfChargeValue;

    @Bind(R.id.battery_percent_sign)
    TextView percentSign;

    @Bind(R.id.battery_charge_description)
    TextView stateOfChargeDescription;

    @Bind(R.id.battery_stromspeicher_control_arrow)
    ImageView stromspeicherControlArrow;

    @Bind(R.id.grid_reference_desc)
    TextView gridReferenceDesc;

    @Bind(R.id.grid_reference_value)
    TextView gridReferenceValue;

    @Bind(R.id.grid_connection_img)
    ImageView gridConnectionImage;

    @Override
    public int getTitleResId() {
        return R.string.vitocharge_home_screen;
    }

    /**
     * Uses service without a bound check, so service must already be set; registers the listener
     * and draws the current state at once.
     */
    @Override
    protected void initView() {
        service.getConfigurationController().addConnectionStateListener(refreshControl);
        refreshBatteryState();
    }

    @Override
    public void onStop() {
        // The service may be unbound at stop time, so removal is guarded; paired with onStart,
        // this keeps the listener attached only while the fragment is started.
        if (isServiceBound()) {
            service.getConfigurationController().removeConnectionStateListener(refreshControl);
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-registers after a stop and refreshes, because connection changes during the stop were
        // not delivered to the removed listener.
        if (isServiceBound()) {
            service.getConfigurationController().addConnectionStateListener(refreshControl);
            refreshBatteryState();
        }
    }

    @Override
    protected void reloadContent() {
        refreshBatteryState();
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        setContentLayout(R.layout.home_vitocharge_fragment, -1, R.string.Menu);
        setTitle(R.string.BESS_HomeScreen_PowerStorage, true);

        ButterKnife.bind(this, view);

        stateOfChargeValue.setTypeface(UiHelper.getBoldTypeface(getActivity()));
        percentSign.setTypeface(UiHelper.getBoldTypeface(getActivity()));
        stateOfChargeDescription.setTypeface(UiHelper.getArialTypeface(getActivity()));
        gridReferenceDesc.setTypeface(UiHelper.getArialTypeface(getActivity()));
        gridReferenceValue.setTypeface(UiHelper.getBoldTypeface(getActivity()));

        tileAdapter = new VitochargeTileAdapter(this, getActivity());
        tilesGridView.setAdapter(tileAdapter);

        refreshControl = new DataRefreshControl(getActivity(), view, new BoundFragmentRefreshListener(this));
    }

    @Override
    public void onDestroyView() {
        // After unbind the view fields are null until onContentViewCreated runs again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Does nothing when there is no charge device or it has no controller, leaving earlier values
     * on screen; the cast assumes the controller is a BaseEnergyFlow.
     */
    public void refreshBatteryState() {
        ChargeDevice device = service.getVitoChargeDevice();
        if (device != null) {
            BaseEnergyFlow energyFlow = (BaseEnergyFlow) device.getChargeController();
            if (energyFlow != null) {
                updateGridReference(energyFlow);
                updateStateOfCharge(energyFlow);
                updateChargeTiles(energyFlow);
            }
        }
    }

    private void updateGridReference(BaseEnergyFlow energyFlow) {
        gridConnectionImage.setImageResource(energyFlow.getGridIcon());
        // The kilowatt value is blank when the grid is disconnected.
        gridReferenceValue.setText(energyFlow.isGridConnected() ? UiHelper.formatKilowatts((float)energyFlow.getGridPowerFlow()) : "");
        gridReferenceDesc.setText(getGridReferenceTextRes(energyFlow));
    }

    /**
     * Picks the caption in this order: not connected gives Island; otherwise supply above zero
     * gives Supply; otherwise feed below zero gives Consumption; otherwise Connected. For example,
     * connected with supply null and feed -2 gives Consumption, while supply 3 and feed -2 gives
     * Supply, because supply is checked first.
     */
    private int getGridReferenceTextRes(BaseEnergyFlow energyFlow) {
        return !energyFlow.isGridConnected() ? R.string.BESS_HomeScreen_GridReferenceIsland
                : (energyFlow.getGridSupply() != null && energyFlow.getGridSupply() > 0) ? R.string.BESS_HomeScreen_GridReferenceSupply
                : (energyFlow.getGridFeed() != null && energyFlow.getGridFeed() < 0) ? R.string.BESS_HomeScreen_GridReferenceConsumption
                : R.string.BESS_HomeScreen_GridReferenceConnected;
    }

    private void updateStateOfCharge(BaseEnergyFlow energyFlow) {
        Integer stateOfCharge = energyFlow.getStateOfCharge();
        // A missing state of charge shows as 0 rather than blank.
        stateOfChargeValue.setText((stateOfCharge != null) ? stateOfCharge.toString() : "0");
        if (energyFlow.hasStorageCharge()) {
            stateOfChargeDescription.setVisibility(View.VISIBLE);
            // The storage label resource is a format string, filled with the storage power in kW
            // using the app's supported locale.
            stateOfChargeDescription.setText(String.format(LocaleUtils.getSupportedLocale(), getString(energyFlow.getStorageLabel()), energyFlow.getStoragePowerKw()));
            stromspeicherControlArrow.setVisibility(View.VISIBLE);
            // The next line casts the new drawable to AnimationDrawable and starts it, so the
            // arrow icon must be an animation drawable or a ClassCastException follows.
            stromspeicherControlArrow.setImageResource(energyFlow.getStorageArrowIcon());
            ((AnimationDrawable) stromspeicherControlArrow.getDrawable()).start();
        } else {
            stromspeicherControlArrow.setVisibility(View.GONE);
            stateOfChargeDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds both tiles on each refresh, charge total first and then discharge total, mapping a
     * null amp-hour count to 0; setTiles swaps the adapter's list and redraws the grid.
     */
    private void updateChargeTiles(BaseEnergyFlow energyFlow) {
        List<VitochargeTile> list = new ArrayList<>();
        Integer chargingTotal = energyFlow.getChargeAmpHours();
        list.add(new VitochargeTile(this, R.string.BESS_HomeScreen_ChargingTotal, chargingTotal != null ? chargingTotal : 0));
        Integer unchargingTotal = energyFlow.getDischargeAmpHours();
        list.add(new VitochargeTile(this, R.string.BESS_HomeScreen_UnchargingTotal, unchargingTotal != null ? unchargingTotal : 0));
        tileAdapter.setTiles(list);
    }
}
