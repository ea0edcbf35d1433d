/*
 * Shows the buffer temperatures, the Stirling and auxiliary burner states, the power demand state
 * and a wattage, and lets the user toggle power demand or flip to the heating home screen.
 * onAttach takes the host activity as a HomeScreenChangeListener. onContentViewCreated binds the
 * views and creates refreshControl, and initView reads the modules, registers refreshControl for
 * connection changes and draws; onStop unregisters it. Switching demand on goes through
 * StartEngineDialogFragment and returns via onStartConfirmed, while switching it off is immediate.
 */
package com.zenbetor.vitotrol.activity.home;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.modules.model.ParameterView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.StartEngineDialogFragment;
import com.zenbetor.vitotrol.view.dialog.StartEngineListener;

/**
 * Shows the Vitotwin state from the Vitotwin and energy modules and handles the power demand and
 * flip buttons.
 */
public class VitotwinControlFragment extends AbstractBoundFragment implements DialogInterface.OnDismissListener, DataRefreshListener, StartEngineListener {

    /**
     * Passed as the previous screen when flipping to the heating home screen.
     */
    private static final HomeScreenType homeScreenType = HomeScreenType.HOME_SCREEN_TYPE_VITOTWIN_CONTROL_FRAGMENT;

    /**
     * Energy module from the hub; its precision() value is shown as watts.
     */
    private ParameterView demandStatus;
    @Bind(R.id.stirlingBurnerStateTextView)
    TextView stirlingBurnerStateTextView;
    @Bind(R.id.stirlingBurnerLabelTextView)
    TextView stirlingBurnerLabelTextView;
    @Bind(R.id.stirlingBurnerArrowsImageView)
    ImageView stirlingHorizontalArrowsImage;
    @Bind(R.id.auxBurnerStateTextView)
    TextView auxBurnerStateTextView;
    @Bind(R.id.auxBurnerLabelTextView)
    TextView auxBurnerLabelTextView;
    @Bind(R.id.bufferTempTopTextView)
    TextView bufferTempTextViewTop;
    @Bind(R.id.bufferTempBottomTextView)
    TextView bufferTempTextViewBottom;
    @Bind(R.id.bufferTempLabelTextView)
    TextView bufferTempLabelTextView;
    @Bind(R.id.auxBurnerArrowsImageView)
    ImageView auxBurnerArrowsImage;
    @Bind(R.id.powerDemandButton)
    ImageButton demandButton;
    @Bind(R.id.powerDemandTextView)
    TextView powerDemandText;
    @Bind(R.id.stirlingBurnerPowerIndicator)
    TextView powerDemandTextView;
    @Bind(R.id.flipHeatingButton)
    ImageButton flipViewImageButton;


    @Override
    public int getTitleResId() {
        return R.string.vitotwin_home_screen;
    }

    private ControlSettings vitotwin;
    private HomeScreenChangeListener homeScreenListener;
    private DataRefreshControl refreshControl;

    /**
     * Stops onClick from handling a tap while another is still in progress. It is set back to true
     * by each onClick branch, by onStartConfirmed and by onDismiss.
     */
    boolean clickEnabled = true;

    @Override
    protected void initView() {
        // Modules are fetched only here, and updateViews later queries these same objects.
        ModuleHub moduleHub = service.getHeatingDevice();
        vitotwin = moduleHub.getVitotwin();
        demandStatus = moduleHub.getEnergy();
        // refreshControl is created in onContentViewCreated, so that must have run before this registration.
        service.getConfigurationController().addConnectionStateListener(refreshControl);
        updateViews();
    }

    @Override
    public void onStop() {
        // The check keeps service from being used while unbound; the listener was registered in
        // initView.
        if (isServiceBound()) {
            service.getConfigurationController().removeConnectionStateListener(refreshControl);
        }
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host activity, so an activity that is not a HomeScreenChangeListener throws
        // ClassCastException here.
        homeScreenListener = (HomeScreenChangeListener)getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, switchToHeatingHome sees null and does nothing.
        homeScreenListener = null;
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        setContentLayout(R.layout.vitotwin_control_fragment, R.raw.html_help_vitotwin_enegry_cockpit);
        setTitle(R.string.Vitotwin_Control_Title, true);
        // Fills the @Bind fields through the ViewBinder. A missing id throws here, before any
        // field below is used.
        ButterKnife.bind(this, view);

        Typeface typeface = UiHelper.getArialTypeface(getActivity());
        // refreshControl gets the root view and this fragment as its DataRefreshListener.
        refreshControl = new DataRefreshControl(getActivity(), view, this);

        powerDemandText.setTypeface(typeface, Typeface.BOLD);
        stirlingBurnerStateTextView.setTypeface(typeface, Typeface.BOLD);
        stirlingBurnerLabelTextView.setTypeface(typeface, Typeface.BOLD);
        auxBurnerStateTextView.setTypeface(typeface, Typeface.BOLD);
        auxBurnerLabelTextView.setTypeface(typeface, Typeface.BOLD);
        powerDemandTextView.setTypeface(typeface, Typeface.BOLD);
        bufferTempTextViewTop.setTypeface(typeface, Typeface.BOLD);
        bufferTempTextViewBottom.setTypeface(typeface, Typeface.BOLD);
        bufferTempLabelTextView.setTypeface(typeface, Typeface.BOLD);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so updateViews must not run after this.
        ButterKnife.unbind(this);
    }

    private void updateViews() {
        boolean pumpStatusOn = false;
        boolean powerDemandOn = false;
        boolean burnerStatusOn = false;
        // With no Vitotwin module, all three states show OFF and the temperature texts keep
        // their old values.
        if (vitotwin != null) {
            SensorValue tempTop = vitotwin.getBufferTempTop();
            if (tempTop != null) {
                // Formatted in the app's temperature unit; a null reading leaves the previous text
                // in place.
                bufferTempTextViewTop.setText(service.getAppStateController().getTemperatureUnit().format(tempTop));
            }
            SensorValue tempBot = vitotwin.getBufferTempBottom();
            if (tempBot != null) {
                bufferTempTextViewBottom.setText(service.getAppStateController().getTemperatureUnit().format(tempBot));
            }
            // Boolean.TRUE.equals treats null as false. Example: isStirlingOn() returning null
            // gives pumpStatusOn false, so the Stirling text shows Global_off upper-cased and its
            // views are not selected.
            pumpStatusOn = Boolean.TRUE.equals(vitotwin.isStirlingOn());
            powerDemandOn = Boolean.TRUE.equals(vitotwin.isPowerDemandOn());
            burnerStatusOn = Boolean.TRUE.equals(vitotwin.isAuxiliaryBurnerOn());
        }

        // Upper-cased with the app's supported locale rather than the device default.
        String pumpStatusText = getString(pumpStatusOn ? R.string.Global_on : R.string.Global_off).toUpperCase(LocaleUtils.getSupportedLocale());
        stirlingBurnerStateTextView.setText(pumpStatusText);
        stirlingBurnerStateTextView.setSelected(pumpStatusOn);
        stirlingHorizontalArrowsImage.setSelected(pumpStatusOn);

        demandButton.setSelected(powerDemandOn);

        String burnerStatusText = getString(burnerStatusOn ? R.string.Global_on : R.string.Global_off).toUpperCase(LocaleUtils.getSupportedLocale());
        auxBurnerStateTextView.setText(burnerStatusText);
        auxBurnerStateTextView.setSelected(burnerStatusOn);
        auxBurnerArrowsImage.setSelected(burnerStatusOn);

        // The wattage text is replaced only when both the energy module and its precision() exist;
        // otherwise the old text stays.
        if(demandStatus != null) {
            if( demandStatus.precision() != null ) {
                powerDemandTextView.setText(UiHelper.formatWattsInt(demandStatus.precision()));
            }
        }
    }

    private void togglePowerDemand() {
        // Does nothing when no vitotwin module was found.
        if (vitotwin != null) {
            // When isPowerDemandOn() reports true, demand is switched off at once. Otherwise the
            // user must confirm in the start dialog.
            if(vitotwin.isPowerDemandOn()) {
                // Disable power demand
                disablePowerDemand();
            } else {
                //Start engines
                DialogFragment fragment = StartEngineDialogFragment.newInstance();
                // Makes this fragment the dialog's target, with request code 0. This fragment
                // implements StartEngineListener, and its onStartConfirmed switches demand on.
                fragment.setTargetFragment(this, 0);
                showDialog(fragment);
            }
        }
    }

    /**
     * Sends setPowerDemand(false), redraws from current data, then shows the toast with the inactive
     * state.
     */
    protected void disablePowerDemand() {
        if( vitotwin != null ) {
            // updateViews runs right after, so the screen shows whatever the module reports at
            // that point.
            vitotwin.setPowerDemand(false);
            updateViews();
            UiHelper.showActivatedToast(
                    (ActivityHost) getActivity(),
                    R.string.Vitotwin_ElectricDemand_Title,
                    false);
        }
    }

    @Override
    public void onStartConfirmed(StartEngineDialogFragment dialog) {
        // Mirrors disablePowerDemand with true, and the toast shows the activated state.
        if( vitotwin != null ) {
            vitotwin.setPowerDemand(true);
            updateViews();
            UiHelper.showActivatedToast(
                    (ActivityHost) getActivity(),
                    R.string.Vitotwin_ElectricDemand_Title,
                    true);
        }
        // Reset even when there is no vitotwin module, so the buttons respond after the dialog.
        clickEnabled = true;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Re-enables clicks whenever a dismiss is reported to this fragment.
        clickEnabled = true;
    }

    @Override
    protected void reloadContent() {
        // Redraws from the current module values without forcing a refresh, unlike onRefresh.
        updateViews();
    }

    private void switchToHeatingHome() {
        if( homeScreenListener != null ) {
            // Clears the demand button's listener before handing off, so that button no longer
            // forwards taps to onClick.
            demandButton.setOnClickListener(null);
            homeScreenListener.onHomeScreenChanged(homeScreenType, HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_HEATING);
        }
    }

    @Override
    public void onRefresh() {
        // The refresh request is skipped when unbound, but the redraw below runs either way with
        // whatever data the modules hold.
        if(isServiceBound()) {
            service.getConfigurationController().forceRefreshData();
        }
        updateViews();
    }

    @OnClick({R.id.powerDemandButton, R.id.flipHeatingButton})
    public synchronized void onClick(View v) {
        // Example: a tap on the demand button while demand is on sets the flag to false, disables
        // demand, then sets the flag to true again. Both branches restore the flag before
        // returning, even when only the start dialog was opened.
        if(clickEnabled) {
            clickEnabled = false;
            switch (v.getId()) {
                case R.id.flipHeatingButton:
                    switchToHeatingHome();
                    clickEnabled = true;
                    break;
                case R.id.powerDemandButton:
                    togglePowerDemand();
                    clickEnabled = true;
                    break;
            }
        }
    }
}
