/*
 * Builds the heating home pages once through loadPages, and after that only updates them in
 * refreshPages until pagesLoaded is cleared by onStop or a new content view. updateControls runs
 * on page selection, dialog results and mode clicks. It re-reads the current circuit's program,
 * comfort mode and economy state, and rebinds the one shared temperature stepper to that page.
 * While a stepper session runs, swiping and the other controls are locked and a dimmer overlay is
 * shown until the value is committed or the session finishes. The electricity button hands over to
 * another home screen through the host activity.
 */
package com.zenbetor.vitotrol.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.activity.home.pages.HomeHeatingCircuitPage;
import com.zenbetor.vitotrol.activity.home.pages.HorizontalPagerControl;
import com.zenbetor.vitotrol.activity.home.pages.PagerCallback;
import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.BoundFragmentRefreshListener;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.ZoneView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.HeatingHomeHelpJavaScriptInterface;
import com.zenbetor.vitotrol.utils.HomeDimmerView;
import com.zenbetor.vitotrol.utils.StepperListener;
import com.zenbetor.vitotrol.utils.TemperatureStepper;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.utils.tracking.events.NamedEvent;
import com.zenbetor.vitotrol.view.EconomyModeButton;
import com.zenbetor.vitotrol.view.HeatingProgramButton;
import com.zenbetor.vitotrol.view.dialog.ContextHelpDialogFragment;
import com.zenbetor.vitotrol.view.dialog.HeatingProgramDialogFragment;
import com.zenbetor.vitotrol.view.dialog.HeatingProgramListener;
import com.zenbetor.vitotrol.view.dialog.PinDialogCallback;
import com.zenbetor.vitotrol.view.dialog.TemperatureDialogFragment;
import com.zenbetor.vitotrol.view.dialog.TemperatureDialogType;

import java.util.LinkedList;
import java.util.List;

/**
 * Home screen for heating circuits. Each circuit is one pager page, and the plus/minus, program,
 * party and economy controls act on whichever page is current. It receives the party temperature
 * through onTemperatureChosen and the chosen program through onHeatingProgramSelected.
 */
public class VitotrolHeatingHomeFragment extends AbstractBoundFragment implements PinDialogCallback, HeatingProgramListener {

    private static final String TAG = VitotrolHeatingHomeFragment.class.getSimpleName();

    /**
     * Passed to the host as the screen being left whenever the electricity button switches home
     * screens.
     */
    private static final HomeScreenType homeScreenType = HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_HEATING;

    @Override
    public int getTitleResId() {
        return R.string.home_heating_screen;
    }

    /**
     * Set by the binder in onContentViewCreated and set back to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.home_fragment_controls_view_stub) ViewStub homeControlsViewStub;
    ImageButton plusButton;
    ImageButton minusButton;
    /**
     * Created on the first stepper value change and added to the activity window once; later
     * sessions only rebind it and toggle its visibility.
     */
    HomeDimmerView dimmerView;
    private ImageView electricityProductionView;
    private ImageButton electricityButton;
    private ImageButton partyButton;
    private HeatingProgramButton heatingProgramButton;
    private EconomyModeButton economyModeButton;

    private VitotrolHomeErrorWarningControl errorWarningControl;
    private HorizontalPagerControl horizontalPager;
    /**
     * Registered as a connection state listener in initView and onStart, and removed again in
     * onStop.
     */
    private DataRefreshControl dataRefreshControl;
    private TemperatureStepper temperatureControl;
    private HeatingProgramDialogFragment programDialog;

    /**
     * Heating device taken from the service in initView; the is* checks and loadPages dereference
     * it, so they need initView to have found a device.
     */
    private ModuleHub controller;
    /**
     * True from loadPages until onStop or a new content view. While false, the pager is not
     * navigable, the party, economy and electricity clicks do nothing, and the next refreshPages
     * rebuilds the pages instead of updating them.
     */
    boolean pagesLoaded = false;
    /**
     * The attached activity, set in onAttach and cleared in onDetach; onElectricityClick calls it.
     */
    private HomeScreenChangeListener host;

    @Override
    protected void initView() {
        // Without a module hub nothing is set up and temperatureControl stays null, which is why
        // onPause and onResume check it.
        controller = service.getHeatingDevice();
        if (controller != null) {
            service.getConfigurationController().addConnectionStateListener(dataRefreshControl);

            // The stepper gets this fragment and the plus/minus buttons, and its events arrive in
            // dimmerListener.
            temperatureControl = new TemperatureStepper(this, plusButton, minusButton, dimmerListener);

            updateElectricityButton();

            // pagesLoaded is still false at this point, so this first refresh builds the pages.
            refreshPages();
        }
    }

    @Override
    protected ContextHelpDialogFragment getDefaultHelpDialog() {
        // The Vitotwin help page is chosen when the device has a Vitotwin, and the script
        // interface receives the active installation's modules; isVitotwin dereferences
        // controller, so this needs a heating device.
        return ContextHelpDialogFragment.newInstance(isVitotwin() ? R.raw.html_help_main_vitotwin : R.raw.html_help_main,
                R.raw.html_template_help_home_screen,
                HeatingHomeHelpJavaScriptInterface.newInstance(service.getConfigurationController().getInstallationsController()
                        .getActive().getModules()));
    }

    /**
     * Same precedence as onElectricityClick: Vitotwin, then energy cockpit, then electricity mode.
     * The Error branch cannot be reached while hasElectricityControl requires one of these checks
     * to hold.
     */
    private void updateElectricityButton() {
        if (hasElectricityControl()) {
            if (isVitotwin()) {
                electricityButton.setImageResource(R.drawable.btn_electricenergy);
            } else if (isEnergyCockpit()) {
                electricityButton.setImageResource(R.drawable.btn_cockpit);
            } else if (isElectricityMode()) {
                electricityButton.setImageResource(R.drawable.btn_electricenergy);
            } else {
                throw new Error("Unsupported case");
            }
            electricityButton.setVisibility(View.VISIBLE);
            // Touch and click listeners are attached only when the button is shown.
            electricityButton.setOnTouchListener(touchListener);
            electricityButton.setOnClickListener(electricityClickListener);
        } else {
            // GONE frees the button's space, unlike the INVISIBLE used for the other controls on
            // this screen.
            electricityButton.setVisibility(View.GONE);
        }
    }

    private boolean hasElectricityControl() {
        // && binds tighter than ||, so the Plus build flag gates only the energy cockpit: in
        // another build, a device with only a hot water storage gets no electricity button. The
        // null check comes first because each is* method dereferences controller.
        return controller != null && (isVitotwin() || isElectricityMode() || BuildFlags.isVitotrolPlus() && isEnergyCockpit());
    }

    private boolean isVitotwin() {
        return controller.getVitotwin() != null;
    }

    private boolean isEnergyCockpit() {
        return controller.getHotWaterStorage() != null;
    }

    private boolean isElectricityMode() {
        return controller.getFuelCell() != null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement
        // HomeScreenChangeListener.
        host = (HomeScreenChangeListener) getActivity();
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        setEnabled(true);
        // With the service already bound, registration and loading happen here; after onStop has
        // cleared pagesLoaded, refreshPages rebuilds every page.
        if (isServiceBound()) {
            service.getConfigurationController().addConnectionStateListener(dataRefreshControl);
            refreshPages();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (temperatureControl != null) {
            temperatureControl.cancel();
        }
    }

    @Override
    public void onStop() {
        // Forces the next refreshPages to rebuild through loadPages, and blocks navigation and
        // clicks until then.
        pagesLoaded = false;
        if (isServiceBound()) {
            service.getConfigurationController().removeConnectionStateListener(dataRefreshControl);
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (temperatureControl != null) {
            temperatureControl.commit();
        }
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        // A new content view has no pages yet, so loading must start over.
        pagesLoaded = false;
        setContentLayout(R.layout.home_fragment_with_pager, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Titles the screen with circuit number 1 before any page exists.
        setTitle(getString(R.string.Heating_circuit_with_number, 1), true);

        // Fills homeControlsViewStub, so it must precede the stub calls below.
        ButterKnife.bind(this, view);

        homeControlsViewStub.setLayoutResource(R.layout.home_fragment_heating_controls);
        // A ViewStub can be inflated only once.
        homeControlsViewStub.inflate();

        // Refresh requests from this control go back to the fragment through
        // BoundFragmentRefreshListener.
        dataRefreshControl = new DataRefreshControl(getActivity(), view, new BoundFragmentRefreshListener(this));

        // Constructing the control hides its warning and error buttons until updateStatus runs.
        errorWarningControl = new VitotrolHomeErrorWarningControl(getActivity(), view, accountManager);

        // heatingProgramButton and economyModeButton are cast to their own view types.
        heatingProgramButton = (HeatingProgramButton) ButterKnife.findById(view, R.id.modeImageButton);
        electricityButton = ButterKnife.findById(view, R.id.electricityImageButton);
        plusButton = ButterKnife.findById(view, R.id.plusImageButton);
        minusButton = ButterKnife.findById(view, R.id.minusImageButton);
        partyButton = ButterKnife.findById(view, R.id.partyImageButton);
        economyModeButton = (EconomyModeButton) ButterKnife.findById(view, R.id.saveImageButton);

        electricityProductionView = ButterKnife.findById(view, R.id.electricityProductionImageView);

        heatingProgramButton.setVisibility(View.VISIBLE);
        heatingProgramButton.setOnClickListener(heatingProgramClickListener);

        plusButton.setVisibility(View.VISIBLE);
        // Plus and minus get touchListener but no click listener here; the stepper built in
        // initView also receives both buttons.
        plusButton.setOnTouchListener(touchListener);

        minusButton.setVisibility(View.VISIBLE);
        minusButton.setOnTouchListener(touchListener);

        // Party and economy visibility is set later by updateModeButtons.
        partyButton.setOnClickListener(partyClickListener);
        economyModeButton.setOnClickListener(economyClickListener);

        horizontalPager = new HorizontalPagerControl(view, new PagerCallback() {
            @Override
            public void onPageScrolled() {
                // Plus and minus stay unclickable from the start of a scroll until the page
                // settles.
                plusButton.setClickable(false);
                minusButton.setClickable(false);
            }

            @Override
            public void onPageSettled() {
                plusButton.setClickable(true);
                minusButton.setClickable(true);
            }

            @Override
            public void onPageSelected(View pageView, int position) {
                // Each page is cast to HomeHeatingCircuitPage, the only type loadPages adds.
                updateControls((HomeHeatingCircuitPage) pageView);
            }

            @Override
            public boolean isNavigable() {
                // Swiping is refused until the service is bound and loadPages has run.
                return isServiceBound() && pagesLoaded;
            }

            @Override
            public boolean shouldShowTitle(int position) {
                return true;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls homeControlsViewStub.
        ButterKnife.unbind(this);
    }

    protected void refreshPages() {
        // Nothing happens unless the service is bound and the heating device lists items;
        // loadPages repeats the same listItems(true) call.
        if (isServiceBound() && service.getHeatingDevice() != null && service.getHeatingDevice().listItems(true) != null) {
            if (isAdded()) {
                if (pagesLoaded) {
                    // Pages already exist, so each is updated in place.
                    for (View page : horizontalPager.getPageViews()) {
                        ((HomeHeatingCircuitPage) page).updateViews();
                    }
                } else {
                    loadPages();
                }
                // Controls and error icons are refreshed on both branches; updateStatus needs
                // getErrorModule to return non-null.
                updateControls(getCurrentPage());
                updateStatus(service.getHeatingDevice().getErrorModule());
            }
        }
    }

    public void updateStatus(Module errorReport) {
        errorWarningControl.updateStatus(errorReport);
    }

    protected void updateControls(HomeHeatingCircuitPage page) {
        AppLog.debug(TAG, "updateControls");
        // Returns silently when detached; page must be non-null, because
        // getHeatingCircuitController is called on it.
        if (isAdded()) {
            // Turns swiping, controls and the electricity button back on, ending any lock left by
            // setPagesEnabled(false).
            setPagesEnabled(true);
            HeatingProgramSettings heatingCircuitController = page.getHeatingCircuitController();
            // A page without a circuit controller leaves the buttons as they were.
            if (heatingCircuitController != null) {
                updateCircuit(heatingCircuitController);

                // Rebinds the shared stepper to this circuit's start value and this page's inside
                // temperature view, so plus and minus act on the current page.
                temperatureControl.bind(heatingCircuitController.getStartValue(), page.getInsideTemperatureView(),
                        service.getAppStateController().getTemperatureUnit());
                // The production icon follows the device's fuel cell, whichever page is shown.
                updateElectricityProduction(controller.getFuelCell());
                updateModeButtons(heatingCircuitController);
            }
        }
    }

    public void updateCircuit(HeatingProgramSettings heatingCircuitController) {
        // A circuit with no programs hides the button with INVISIBLE, which keeps its space in the
        // layout.
        if (heatingCircuitController.getPrograms().size() > 0) {
            heatingProgramButton.setVisibility(View.VISIBLE);
            heatingProgramButton.setProgram(heatingCircuitController.getProgram());
        } else {
            heatingProgramButton.setVisibility(View.INVISIBLE);
        }
    }

    public void updateElectricityProduction(ZoneView electricityController) {
        // Example: no fuel cell (null) or an inactive one hides the icon; only an active fuel cell
        // shows it.
        if (electricityController == null || !electricityController.active()) {
            electricityProductionView.setVisibility(View.INVISIBLE);
        } else {
            electricityProductionView.setVisibility(View.VISIBLE);
        }
    }

    public void updateModeButtons(HeatingProgramSettings heatingCircuitController) {
        // mode drives the party button and state drives the economy button, with the same
        // read-only and active rules.
        AccessMode mode = heatingCircuitController.getMode();
        if (mode == AccessMode.MODE_NOT_SUPPORTED) {
            partyButton.setVisibility(View.INVISIBLE);
        } else {
            partyButton.setVisibility(View.VISIBLE);
            // Example: MODE_ENABLED_READ_ONLY is both read-only and active, so the button shows
            // selected but disabled. MODE_DISABLED is neither, so the button shows enabled and
            // unselected.
            boolean isReadOnly = mode == AccessMode.MODE_ENABLED_READ_ONLY || mode == AccessMode.MODE_DISABLED_READ_ONLY;
            boolean isActive = mode == AccessMode.MODE_ENABLED || mode == AccessMode.MODE_ENABLED_READ_ONLY;
            partyButton.setEnabled(!isReadOnly);
            partyButton.setSelected(isActive);
            // A read-only mode that is off cannot be changed, so the button is hidden
            if (isReadOnly && !isActive) {
                partyButton.setVisibility(View.INVISIBLE);
            } else {
                partyButton.setVisibility(View.VISIBLE);
            }
        }
        AccessMode state = heatingCircuitController.getState();
        if (state == AccessMode.MODE_NOT_SUPPORTED) {
            economyModeButton.setVisibility(View.INVISIBLE);
        } else {
            boolean isReadOnly = state == AccessMode.MODE_ENABLED_READ_ONLY || state == AccessMode.MODE_DISABLED_READ_ONLY;
            // A writable state can still leave the button disabled when the current program is not
            // enabled for the circuit's heating info.
            boolean isEnabled = !isReadOnly && heatingCircuitController.getProgram().isEnabledFor(heatingCircuitController.getHeatingInfo());
            boolean isActive = state == AccessMode.MODE_ENABLED || state == AccessMode.MODE_ENABLED_READ_ONLY;
            economyModeButton.setSelected(isActive);
            economyModeButton.setEnabled(isEnabled);
            // The read-only flag is passed separately from setEnabled, because a disabled button
            // may still be writable.
            economyModeButton.setReadonly(isReadOnly);
            if (isReadOnly && !isActive) {
                economyModeButton.setVisibility(View.INVISIBLE);
            } else {
                economyModeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void loadPages() {
        // An empty list gives a pager with no pages.
        List<ValueDescriptor> circuitList = controller.listItems(true);
        List<PagerPage> pages = new LinkedList<PagerPage>();

        for (ValueDescriptor descriptor : circuitList) {
            // Every page shares the one temperatureControl from initView, so this must run after
            // the stepper is created.
            pages.add(new HomeHeatingCircuitPage(getActivity(), controller, controller.findItem(descriptor), temperatureControl,
                    service.getAppStateController()));
        }

        horizontalPager.setPages(pages);
        // Set only after the pages have been handed to the pager.
        pagesLoaded = true;
    }

    protected HomeHeatingCircuitPage getCurrentPage() {
        return (HomeHeatingCircuitPage) horizontalPager.getCurrentPageView();
    }

    private void showToast(String value) {
        // Long toast; the activity must implement ActivityHost or the cast fails.
        UiHelper.showToast((ActivityHost) getActivity(), value, Toast.LENGTH_LONG);
    }

    public void setPagesEnabled(boolean enabled) {
        // Called with false during a stepper session to lock swipe, controls and the electricity
        // button; updateControls and the stepper callbacks unlock them.
        horizontalPager.setSwipeEnabled(enabled);
        setControlsClickable(enabled);
        electricityButton.setClickable(enabled);
    }

    /**
     * Answers by the comfort (party) mode of the current circuit: ifOff while it is off, ifOn while
     * it is on. The stepper asks with (true, false) before a session starts, so the room
     * temperature is not stepped while comfort mode holds it.
     */
    public boolean confirmPartyMode(boolean ifOff, boolean ifOn) {
        HomeHeatingCircuitPage page = getCurrentPage();
        HeatingProgramSettings circuit = page != null ? page.getHeatingCircuitController() : null;
        boolean partyMode = circuit != null
                && (circuit.getMode() == AccessMode.MODE_ENABLED || circuit.getMode() == AccessMode.MODE_ENABLED_READ_ONLY);
        return partyMode ? ifOn : ifOff;
    }

    @Override
    public void onHeatingProgramSelected(HeatingProgram program) {
        // Applies to whichever page is current when the dialog returns.
        getCurrentPage().getHeatingCircuitController().setProgram(program);
        StringBuilder builder = new StringBuilder(getString(program.getTextRes()));
        builder.append("\n").append(getString(R.string.Alert_info_transferring));
        showToast(builder.toString());

        // Refreshes the program button and the economy button's enabled state, which depends on
        // the program.
        updateControls(getCurrentPage());
    }

    @Override
    public void onTemperatureChosen(TemperatureDialogType dialogType, SensorValue value) {
        // Only party dialog results are handled; other dialog types are ignored.
        if (dialogType == TemperatureDialogType.DIALOG_TEMPERATURE_PARTY) {
            HomeHeatingCircuitPage page = getCurrentPage();
            // Turns comfort/party mode on with the chosen temperature as its target.
            page.getHeatingCircuitController().setStateTarget(AccessMode.MODE_ENABLED, value);
            showPartyModeMessage(true, value);
            updateControls(page);
        }
    }

    @Override
    public TemperatureUnit getTemperatureUnit() {
        return service.getAppStateController().getTemperatureUnit();
    }

    public void showPartyModeMessage(final boolean enable, SensorValue sv) {
        if (enable) {
            StringBuilder builder = new StringBuilder();
            // The title is comfort mode in Plus builds and party mode otherwise. The message puts
            // the title, the formatted temperature and the activated text on three lines.
            builder.append(getString(BuildFlags.isVitotrolPlus() ? R.string.Home_comfortMode_title : R.string.Home_partyMode_title))
                    .append("\n");
            builder.append(service.getAppStateController().getTemperatureUnit().format(sv)).append("\n");
            builder.append(getString(R.string.Alert_info_activated));
            // The builder is effectively final, so the lambda posted through runOnUi can capture
            // it.
            runOnUi(() -> showMessage(builder));
        } else {
            // The disable path uses only the title, so sv may be null here, as onPartyClick
            // passes.
            UiHelper.showActivatedToast((ActivityHost) getActivity(), (BuildFlags.isVitotrolPlus() ?
                    R.string.Home_comfortMode_title : R.string.Home_partyMode_title), false);
        }
    }

    void showMessage(StringBuilder builder) {
        showToast(builder.toString());
    }


    // Listener for the plus and minus buttons
    private final StepperListener dimmerListener = new StepperListener() {
        @Override
        public void onValueChanged(int value) {
            if (isAdded()) {
                // Locks swiping and the other controls while a value is being stepped.
                setPagesEnabled(false);
                HomeHeatingCircuitPage currentPage = getCurrentPage();
                // Created once at full-screen size over the activity window and reused by later
                // sessions.
                if (dimmerView == null) {
                    dimmerView = new HomeDimmerView(getActivity(), getView(), currentPage, minusButton.getLeft());
                    getActivity().getWindow().addContentView(dimmerView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // The page calls back whenever its set-temperature view changes, and each callback
                // rebinds the dimmer; onCommitted and onFinished remove the listener.
                currentPage.setSetTemperatureViewListener(() -> updateDimmer(currentPage));
                currentPage.updateSetTemperatureText(true);
                updateDimmer(currentPage);
                dimmerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onCommitted(SensorValue roomTempNewValue) {
            if (isAdded()) {
                setPagesEnabled(true);

                HomeHeatingCircuitPage currentPage = getCurrentPage();
                HeatingProgramSettings heatingCircuitController = currentPage.getHeatingCircuitController();
                // Writes the stepped value to the circuit of the page that is current at commit
                // time.
                heatingCircuitController.setTarget(roomTempNewValue);

                // dimmerView is expected to exist here, created by an earlier onValueChanged.
                dimmerView.setVisibility(View.INVISIBLE);
                currentPage.updateViews();
                currentPage.updateSetTemperatureText(false);
                currentPage.removeSetTemperatureListener();
                UiHelper.showTransferToast((ActivityHost) getActivity(), R.string.Set_room_temperature, roomTempNewValue,
                        service.getAppStateController().getTemperatureUnit());
            }
        }

        @Override
        public void onFinished() {
            if (isAdded()) {
                // Ends a session without writing a value: the same cleanup as onCommitted, minus
                // setTarget and the toast.
                setPagesEnabled(true);
                HomeHeatingCircuitPage currentPage = getCurrentPage();
                currentPage.updateViews();
                currentPage.updateSetTemperatureText(false);
                currentPage.removeSetTemperatureListener();
                dimmerView.setVisibility(View.INVISIBLE);
            }
        }
    };

    void updateDimmer(HomeHeatingCircuitPage currentPage) {
        // Passes the minus button's left x position along with the root view and page.
        dimmerView.bind(getView(), currentPage, minusButton.getLeft());
    }

    @Override
    protected void reloadContent() {
        refreshPages();
    }

    @Override
    public void showMaintenanceIfNeeded() {
        super.showMaintenanceIfNeeded();
        // Also refreshes the error and warning icons when a heating device exists.
        if (isServiceBound() && service.getHeatingDevice() != null) {
            updateStatus(service.getHeatingDevice().getErrorModule());
        }
    }

    @SuppressWarnings("UnusedParameters")
    void onHeatingProgramClick(View v) {
        // Lists the current circuit's programs with its active one preselected. The dialog is kept
        // so onElectricityClick can dismiss it.
        HeatingProgramSettings heatingCircuitController = getCurrentPage().getHeatingCircuitController();
        programDialog = HeatingProgramDialogFragment.newInstance(this, heatingCircuitController.getPrograms(),
                heatingCircuitController.getProgram());
        showDialog(programDialog);
    }

    private final View.OnClickListener heatingProgramClickListener = v -> onHeatingProgramClick(v);

    @SuppressWarnings("UnusedParameters")
    void onEconomyClick(View v) {
        if (pagesLoaded) {
            HomeHeatingCircuitPage currentPage = getCurrentPage();
            HeatingProgramSettings heatingCircuitController = currentPage.getHeatingCircuitController();
            Analytics.addEvent(new NamedEvent(economyModeButton.isSelected()
                    ? "User deactivated eco mode" : "User activated eco mode"));
            // Toggles from the button's current selection: selected goes to MODE_DISABLED,
            // unselected to MODE_ENABLED, and the toast reports the new state. All three reads see
            // the old selection because updateControls runs last.
            heatingCircuitController.setState(economyModeButton.isSelected() ?
                    AccessMode.MODE_DISABLED : AccessMode.MODE_ENABLED);
            UiHelper.showActivatedToast((ActivityHost) getActivity(),
                    R.string.Economy_mode, !economyModeButton.isSelected());
            updateControls(currentPage);
        }
    }

    private final View.OnClickListener economyClickListener = v -> onEconomyClick(v);

    @SuppressWarnings("UnusedParameters")
    void onPartyClick(View v) {
        // Only a selected button with mode exactly MODE_ENABLED is switched off directly, and that
        // passes the current party temperature back. Every other case opens the temperature dialog,
        // starting at the party temperature, and the result comes back through onTemperatureChosen.
        if (pagesLoaded) {
            HomeHeatingCircuitPage currentPage = getCurrentPage();
            HeatingProgramSettings heatingCircuitController = currentPage.getHeatingCircuitController();
            if (partyButton.isSelected() && heatingCircuitController.getMode() == AccessMode.MODE_ENABLED) {
                // Only this branch changes the mode directly; the else branch leaves it to
                // onTemperatureChosen.
                Analytics.addEvent(new NamedEvent("User deactivated comfort mode"));
                heatingCircuitController.setStateTarget(AccessMode.MODE_DISABLED, heatingCircuitController.getPartyTemp());
                showPartyModeMessage(false, null);
                updateControls(currentPage);
            } else {
                showDialog(TemperatureDialogFragment.newInstance(this, TemperatureDialogType.DIALOG_TEMPERATURE_PARTY,
                        heatingCircuitController.getPartyTemp()));
            }
        }
    }

    private final View.OnClickListener partyClickListener = v -> onPartyClick(v);

    @SuppressWarnings("UnusedParameters")
    void onElectricityClick(View v) {
        if (pagesLoaded && resumed) {
            // An open program dialog is dismissed before the host switches screens.
            if (programDialog != null && programDialog.isAdded()) {
                programDialog.dismiss();
            }
            HomeScreenType screenType;
            // Vitotwin takes precedence, then a hot water storage selects the cockpit, then a fuel
            // cell. A device with both a storage and a fuel cell gets the cockpit screen, and no
            // Plus build check is made here.
            if (isVitotwin()) {
                screenType = HomeScreenType.HOME_SCREEN_TYPE_VITOTWIN_CONTROL_FRAGMENT;
            } else {
                if (isEnergyCockpit()) {
                    screenType = HomeScreenType.HOME_SCREEN_TYPE_VITODENS300W_ENERGY_COCKPIT;
                } else if (isElectricityMode()) {
                    screenType = HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY;
                } else {
                    throw new Error("Unsupported case");
                }
            }
            // The host receives this screen's type as the source and the chosen type as the
            // target.
            host.onHomeScreenChanged(homeScreenType, screenType);
        }
    }

    private final View.OnClickListener electricityClickListener = v -> onElectricityClick(v);

}
