/*
 * Shows the electricity home screen: a two-page horizontal pager, with an energy balance page and
 * an energy cockpit page, plus an error and warning status control. onContentViewCreated builds
 * the views and controls. initView then takes the heating device from the bound service as the
 * data model, registers the refresh control for connection state, creates the pages and fills
 * them. refreshData, reloadContent and showMaintenanceIfNeeded update the pages or the error
 * status from that data. The heating button asks the host activity, which must implement
 * HomeScreenChangeListener, to switch to the heating home screen.
 */
package com.zenbetor.vitotrol.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.home.pages.FCUEnergyBalancePage;
import com.zenbetor.vitotrol.activity.home.pages.FCUEnergyCockpitPage;
import com.zenbetor.vitotrol.activity.home.pages.HorizontalPagerControl;
import com.zenbetor.vitotrol.activity.home.pages.PagerCallback;
import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.BoundFragmentRefreshListener;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.modules.model.ZoneView;
import com.zenbetor.vitotrol.plus.app.R;

import java.util.LinkedList;
import java.util.List;

public class VitotrolElectricityHomeFragment
        extends AbstractBoundFragment
        implements PagerCallback {
    /**
     * Sent as the old screen type when asking for a switch, which the host's transition table maps
     * to the heating screen.
     */
    private static final HomeScreenType screenType = HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY;

    private ModuleHub dataModel;
        private DataRefreshControl dataRefreshControl;
        private VitotrolHomeErrorWarningControl errorWarningControl;
    private HorizontalPagerControl pagerControl;
    private HomeScreenChangeListener homeScreenSwitcher;

    @Bind(R.id.home_fragment_controls_view_stub)
    ViewStub homeControlsViewStub;

    ImageButton heatingButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting the host means that attaching to an activity that does not implement
        // HomeScreenChangeListener throws ClassCastException.
        homeScreenSwitcher = (HomeScreenChangeListener) activity;
    }

    @Override
    public boolean shouldShowTitle(int index) { return true; }

    @Override
    public int getTitleResId() {
        return R.string.electricity_home;
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        // Help starts on the energy balance page, and onPageSelected changes it as the pages
        // change.
        setContentLayout(R.layout.home_fragment_with_pager, R.raw.html_help_enegry_balance);
        setTitle(R.string.Energy_balance, true);
        ButterKnife.bind(this, view);
        // findById for the heating button runs after inflate, so it can find views from the
        // inflated electricity controls layout.
        homeControlsViewStub.setLayoutResource(R.layout.home_fragment_electricity_controls);
        homeControlsViewStub.inflate();
        Context context = view.getContext();
        dataRefreshControl = new DataRefreshControl(context, view, new BoundFragmentRefreshListener(this));
        pagerControl = new HorizontalPagerControl(view, this);
        errorWarningControl = new VitotrolHomeErrorWarningControl(context, view, accountManager);
        heatingButton = ButterKnife.findById(view, R.id.heatingImageButton);
        attachHeatingButtonListeners();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void attachHeatingButtonListeners() {
        // The inherited touchListener is set alongside the click handler.
        heatingButton.setOnTouchListener(touchListener);
        heatingButton.setOnClickListener(this::onHeatingButtonClick);
    }
    void onHeatingButtonClick(View view) {
        onHeatingButtonClicked();
    }

    @Override
    protected void initView() {
        dataModel = service.getHeatingDevice();
        service.getConfigurationController().addConnectionStateListener(dataRefreshControl);
        createPages();
        refreshData();
    }

    /**
     * Page order matters. updateEnergyBalance reads index 0 and updateEnergyCockpit reads index 1,
     * and onPageSelected maps positions 0 and 1 to their help pages.
     */
    private void createPages() {
        List<PagerPage> pages = new LinkedList<>();
        pages.add(new FCUEnergyBalancePage(getActivity()));
        pages.add(new FCUEnergyCockpitPage(getActivity()));
        pagerControl.setPages(pages);
    }

    @Override
    protected void reloadContent() { refreshData(); }
    /**
     * Depends on initView having run, since it reads dataModel and the pages built there.
     */
    public void refreshData() {
        updateErrorWarnings(dataModel.getErrorModule());
        refreshCockpit();
    }

    // Data
    private void refreshCockpit() {
        // Both pages read the fuel cell. The cockpit also gets operating data, the getDhw settings
        // and the temperature unit from the app state.
        updateEnergyBalance(dataModel.getFuelCell());
        updateEnergyCockpit(dataModel.getFuelCell(), dataModel.getOperatingData(), dataModel.getDhw(), service.getAppStateController().getTemperatureUnit());
    }

    public void updateEnergyBalance(ZoneView zone) {
        // The page is cast by position, so a change to the order in createPages makes this cast
        // fail.
        FCUEnergyBalancePage page = (FCUEnergyBalancePage) pagerControl.getPageViews().get(0);
        page.update(zone);
    }

    public void updateEnergyCockpit(ZoneView zone, OperatingSettings settings, SettingsView settingsView, TemperatureUnit tempUnit) {
        FCUEnergyCockpitPage page = (FCUEnergyCockpitPage) pagerControl.getPageViews().get(1);
        page.update(zone, settings, settingsView, tempUnit);
    }

    // ErrorWarnings
    public void updateErrorWarnings(Module module) {
        errorWarningControl.updateStatus(module);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers only while bound. This pairs with onStop, which removes the listener before
        // calling the superclass.
        if (isServiceBound())
            service.getConfigurationController().addConnectionStateListener(dataRefreshControl);
    }
    @Override
    public void onStop() {
        if (isServiceBound())
            service.getConfigurationController().removeConnectionStateListener(dataRefreshControl);
        super.onStop();
    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public void onPageSelected(View page, int absolutePosition) {
        // Positions other than 0 and 1 leave the help action unchanged.
        if (absolutePosition == 0)
            setHelpAction(R.raw.html_help_enegry_balance);
        else if (absolutePosition == 1)
            setHelpAction(R.raw.html_help_enegry_cockpit);
    }

    @Override
    public void onPageScrolled() { }    // nothing to do

    @Override
    public void onPageSettled() { }
    // Maintenance
    @Override
    public void showMaintenanceIfNeeded() {
        // After the inherited maintenance handling, the error status is refreshed from the current
        // heating device when the service is bound.
        super.showMaintenanceIfNeeded();
        if (isServiceBound())
            updateErrorWarnings(service.getHeatingDevice().getErrorModule());
    }

    private void onHeatingButtonClicked() {
        // Clicks do nothing while the fragment is disabled.
        if (isEnabled()) {
            homeScreenSwitcher.onHomeScreenChanged(screenType, HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_HEATING);
        }
    }
}
