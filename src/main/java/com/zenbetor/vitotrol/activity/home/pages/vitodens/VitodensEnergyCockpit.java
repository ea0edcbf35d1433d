/*
 * Shows the energy cockpit for the solar collector, the boiler and the hot water buffer, and
 * routes taps to their detail screens. onContentViewCreated binds the views, creates the refresh
 * control and the gradient drawable, and sizes the container. initView and reloadContent read the
 * storage and solar modules from the service into fields, and updateViews then picks the visible
 * layouts from the storage's DeviceType and StorageType. The refresh control is registered as a
 * connection listener in initView and onStart and removed in onStop, in each case only while the
 * service is bound. onClick sends buffer, boiler and solar taps to other screens, while the flip
 * button switches home screens through the activity listener.
 */
package com.zenbetor.vitotrol.activity.home.pages.vitodens;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.home.DataRefreshControl;
import com.zenbetor.vitotrol.activity.home.HomeScreenChangeListener;
import com.zenbetor.vitotrol.activity.home.HomeScreenType;
import com.zenbetor.vitotrol.activity.menu.information.vitodens.GasBoilerInfoActivity;
import com.zenbetor.vitotrol.activity.menu.information.vitodens.VitodensStateOfChargeActivity;
import com.zenbetor.vitotrol.controller.data.DeviceType;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.StorageType;
import com.zenbetor.vitotrol.controller.data.ValueArray;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.BoundFragmentRefreshListener;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.graphics.GradientMaskDrawable;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.storage.Storage;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;

public class VitodensEnergyCockpit extends AbstractBoundFragment implements View.OnClickListener {
    /**
     * Passed as the source screen when the flip button switches to the heating home screen.
     */
    private static final HomeScreenType HOME_SCREEN_TYPE = HomeScreenType.HOME_SCREEN_TYPE_VITODENS300W_ENERGY_COCKPIT;
    private static final String TAG = VitodensEnergyCockpit.class.getSimpleName();

    @Bind(R.id.arrowBoilerToBuffer) LinearLayout arrowBoilerToBuffer;
    @Bind(R.id.arrowSolarToBuffer) LinearLayout arrowSolarToBuffer;
    @Bind(R.id.arrowSolarToBuiltInBuffer) ImageView arrowSolarToBuiltInBuffer;
    @Bind(R.id.boiler) FrameLayout boiler;
    @Bind(R.id.boilerImageView) ImageView boilerImageView;
    @Bind(R.id.buffer) FrameLayout buffer;
    @Bind(R.id.bufferDetails) LinearLayout bufferDetails;
    @Bind(R.id.bufferDetailsLabel) TextView bufferDetailsLabel;
    @Bind(R.id.bufferDetailsTextView) TextView bufferDetailsTextView;
    @Bind(R.id.bufferGradientView) ImageView bufferGradientView;
    @Bind(R.id.builtInBoilerImageView) ImageView builtInBoilerImageView;
    @Bind(R.id.builtInBufferImageView) ImageView builtInBufferImageView;
    @Bind(R.id.electricEnergy) RelativeLayout electricEnergy;
    @Bind(R.id.electricEnergyForBuiltInBuffer) RelativeLayout electricEnergyForBuiltInBuffer;
    @Bind(R.id.energyCockpit) RelativeLayout energyCockpit;
    @Bind(R.id.flipHeatingButton) ImageButton flipHeatingButton;
    @Bind(R.id.gradientBuffer) RelativeLayout gradientBuffer;
    @Bind(R.id.opaqueBuffer) RelativeLayout opaqueBuffer;
    @Bind(R.id.solar) RelativeLayout solar;
    @Bind(R.id.solarDetails) LinearLayout solarDetails;
    @Bind(R.id.solarDetailsLabel) TextView solarDetailsLabel;
    @Bind(R.id.solarDetailsTextView) TextView solarDetailsTextView;
    @Bind(R.id.solarIcon) ImageView solarIcon;

    private Typeface typeface;
    private HomeScreenChangeListener listener;
    private DataRefreshControl dataRefreshControl;
    /**
     * Created once per view in onContentViewCreated; setGradientMask only updates its per-level
     * colours.
     */
    private GradientMaskDrawable gradientDrawable;

    /**
     * This field and energyData are set by loadDataSources and are null when the device has no
     * such module; updateViews checks both before use.
     */
    private Storage hotWaterStorage;
    private SolarSettings energyData;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        typeface = UiHelper.getArialTypeface(activity);
        // The host activity must implement HomeScreenChangeListener, or attaching throws
        // ClassCastException.
        listener = (HomeScreenChangeListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getTitleResId() {
        return R.string.vitodens_energy_cockpit_screen;
    }

    @Override
    protected void initView() {
        // registerConnectionListener does nothing while the service is unbound, so this call and
        // the one in onStart each cover one order of binding and starting.
        registerConnectionListener();
        loadDataSources();
        updateViews();
    }

    @Override
    protected void reloadContent() {
        loadDataSources();
        updateViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerConnectionListener();
    }

    @Override
    public void onStop() {
        // Removal happens before super.onStop, mirroring the registration after super.onStart.
        unregisterConnectionListener();
        super.onStop();
    }

    @Override
    protected void onContentViewCreated(View v, Bundle savedInstanceState) {
        setContentLayout(R.layout.vitodens_energy_cockpit_fragment, R.raw.html_help_vitodens300w_energy_cockpit);
        setTitle(R.string.Energy_cockpit, true);

        // The @Bind fields are null until this call, so every use of them below must come after
        // it.
        ButterKnife.bind(this, v);

        // This object is the listener added to and removed from the configuration controller, and
        // it refreshes the fragment through the bound-fragment listener.
        dataRefreshControl = new DataRefreshControl(getActivity(), v, new BoundFragmentRefreshListener(this));
        // The flip button bypasses onClick and goes straight to openHeatingScreen.
        flipHeatingButton.setOnClickListener(this::onFlipHeatingClick);

        gradientDrawable = new GradientMaskDrawable()
                .setMask(BitmapFactory.decodeResource(getResources(), R.drawable.speicher_gradient_mask));

        bufferGradientView.setImageDrawable(gradientDrawable);

        // Buffer and solar listeners are not set here; updateViews attaches them depending on
        // device type and solar state.
        builtInBoilerImageView.setOnClickListener(this);
        builtInBufferImageView.setOnClickListener(this);
        boiler.setOnClickListener(this);

        updateSolarWidth();
        applyTypefaces();
    }

    void onFlipHeatingClick(View v) {
        openHeatingScreen();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Narrows the energyCockpit container to the width of the solar drawable,
     * if that width fits on the screen.
     */
    private void updateSolarWidth() {
        // Example: 1080 px display, 40 px margin → maxSize 1000; a 900 px drawable sets the
        // container to 900 px, while a 1100 px drawable leaves the layout width unchanged. A
        // missing drawable or zero width only logs an error.
        int solarWidth = 0;
        Drawable solarDrawable = getResources().getDrawable(R.drawable.solar_normal);
        if (solarDrawable != null) {
            solarWidth = solarDrawable.getIntrinsicWidth();
        }

        if (solarWidth > 0) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int maxSize = size.x - 2 * getResources().getDimensionPixelOffset(R.dimen.HomeTopButtonMargins);
            if (solarWidth <= maxSize) {
                ViewGroup.LayoutParams lp = energyCockpit.getLayoutParams();
                lp.width = solarWidth;
                energyCockpit.setLayoutParams(lp);
            }
        } else {
            AppLog.error(TAG, "onCreateView: Failed to set width of "
                    + "energyCockpit container to width of "
                    + "control_solar drawable.");
        }
    }

    private void applyTypefaces() {
        solarDetailsLabel.setTypeface(typeface);
        solarDetailsTextView.setTypeface(typeface);
        bufferDetailsLabel.setTypeface(typeface);
        bufferDetailsTextView.setTypeface(typeface);
    }

    private void registerConnectionListener() {
        if (isServiceBound()) {
            service.getConfigurationController().addConnectionStateListener(dataRefreshControl);
        }
    }

    private void unregisterConnectionListener() {
        if (isServiceBound()) {
            service.getConfigurationController().removeConnectionStateListener(dataRefreshControl);
        }
    }

    private void loadDataSources() {
        // load boiler and solar data
        ModuleHub moduleHub = service.getHeatingDevice();
        hotWaterStorage = moduleHub.getHotWaterStorage();
        energyData = moduleHub.getSolar();
    }

    private void updateViews() {
        // A missing storage or DeviceType Undefined hides both energy layouts; the
        // Vitodens200W/300W and Vitosolar300F types use the electric energy layout with a separate
        // buffer, and the built-in buffer types use the other layout.
        boolean hasSolar = energyData != null;
        boolean isBoilerAvailable = hotWaterStorage != null;

        setSolarVisible(hasSolar);
        // The && keeps isEnabled() from being called on a null energyData; the same applies
        // to getCollectorTemp() below.
        setSolarClickable(hasSolar && energyData.isEnabled());

        if (hasSolar && energyData.getCollectorTemp() != null) {
            setSolarDetails(energyData.getCollectorTemp());
        }

        if (isBoilerAvailable) {
            DeviceType boilerDevice = hotWaterStorage.getStatus();
            // A Vitodens200WPWT gets no buffer listener here; openStateOfChargeScreen repeats the
            // check, so a listener left from an earlier device type still opens nothing for it.
            updateBufferClickable(hotWaterStorage.getStatus());
            switch (boilerDevice) {
                case Vitodens200W:
                case Vitodens300W:
                case Vitosolar300F:
                    showElectricEnergyLayout();
                    break;
                case Vitodens200WPWT:
                case Vitodens222F:
                case Vitodens222W:
                case Vitodens242F:
                case Vitodens333F:
                case Vitodens343F:
                    showBuiltInBufferLayout();
                    break;
                case Undefined:
                    hideEnergyLayouts();
                    break;
                default:
                    // Every DeviceType constant not listed above ends here with an Error, so a new
                    // device type must be added to this switch.
                    throw new Error("Not implemented for: " + boilerDevice);
            }
        } else {
            hideEnergyLayouts();
        }
    }

    private void updateBufferClickable(DeviceType device) {
        if (!DeviceType.Vitodens200WPWT.equals(device)) {
            buffer.setOnClickListener(this);
        }
    }

    /**
     * The listener and the clickable flag change together, so an unclickable solar view also has
     * no listener left to fire.
     */
    public void setSolarClickable(boolean clickable) {
        if (clickable) {
            solar.setClickable(true);
            solar.setOnClickListener(this);
        } else {
            solar.setOnClickListener(null);
            solar.setClickable(false);
        }
    }

    private void showElectricEnergyLayout() {
        electricEnergy.setVisibility(View.VISIBLE);
        electricEnergyForBuiltInBuffer.setVisibility(View.GONE);

        // NotAvailable is tested first so isAvailable() is reached only for real storage types. Only
        // the gradient variant shows the charge percentage and layer mask.
        if (hotWaterStorage.getMode() == StorageType.NotAvailable) {
            setBufferVisible(false);
        } else if (hotWaterStorage.getMode().isAvailable()) {
            showOpaqueBuffer();
        } else {
            showGradientBuffer();
        }

        // Only Vitosolar300F gets its own boiler background; every other device type shown with
        // this layout uses the Vitodens one.
        DeviceType device = hotWaterStorage.getStatus();
        switch (device) {
            case Vitosolar300F:
                boilerImageView.setImageResource(R.drawable.vitosolar_control_boiler_background);
                break;
            default:
                boilerImageView.setImageResource(R.drawable.vitodens_control_boiler_background);
                break;
        }
    }

    private void showBuiltInBufferLayout() {
        electricEnergy.setVisibility(View.GONE);
        electricEnergyForBuiltInBuffer.setVisibility(View.VISIBLE);
    }

    private void hideEnergyLayouts() {
        electricEnergy.setVisibility(View.GONE);
        electricEnergyForBuiltInBuffer.setVisibility(View.GONE);
    }

    private void showOpaqueBuffer() {
        buffer.setVisibility(View.VISIBLE);
        bufferDetails.setVisibility(View.GONE);
        gradientBuffer.setVisibility(View.GONE);
        opaqueBuffer.setVisibility(View.VISIBLE);
    }

    private void showGradientBuffer() {
        buffer.setVisibility(View.VISIBLE);
        bufferDetails.setVisibility(View.VISIBLE);
        gradientBuffer.setVisibility(View.VISIBLE);
        opaqueBuffer.setVisibility(View.GONE);

        // The storage's min value is shown as the charge percentage, and its limit array feeds the
        // mask's colour levels.
        setBufferDetails(hotWaterStorage.getMinValue());
        setGradientMask(hotWaterStorage.getLimit());
    }

    private void setSolarVisible(boolean visible) {
        solar.setVisibility(visible ? View.VISIBLE : View.GONE);
        solarDetails.setVisibility(visible ? View.VISIBLE : View.GONE);
        solarIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        arrowSolarToBuffer.setVisibility(visible ? View.VISIBLE : View.GONE);
        arrowSolarToBuiltInBuffer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setBufferVisible(boolean visible) {
        // INVISIBLE keeps the buffer's space in the layout, unlike setSolarVisible, which uses
        // GONE.
        buffer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        bufferDetails.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // Both arrow updates read the visibility just set above, so they must run after it.
        updateSolarArrowVisibility();
        updateBoilerArrowVisibility();
    }

    private void updateSolarArrowVisibility() {
        // The arrow shows only when both of its ends are visible; otherwise it becomes INVISIBLE,
        // keeping its space.
        if (buffer.getVisibility() == View.VISIBLE && solar.getVisibility() == View.VISIBLE) {
            arrowSolarToBuffer.setVisibility(View.VISIBLE);
        } else {
            arrowSolarToBuffer.setVisibility(View.INVISIBLE);
        }
    }

    private void updateBoilerArrowVisibility() {
        if (buffer.getVisibility() == View.VISIBLE && boiler.getVisibility() == View.VISIBLE) {
            arrowBoilerToBuffer.setVisibility(View.VISIBLE);
        } else {
            arrowBoilerToBuffer.setVisibility(View.INVISIBLE);
        }
    }

    private void setSolarDetails(SensorValue value) {
        // The collector temperature is formatted in the unit held by the app state controller.
        String solarText = service.getAppStateController().getTemperatureUnit().format(value);
        solarDetailsTextView.setText(solarText);
    }

    private void setGradientMask(ValueArray levels) {
        gradientDrawable.setPercentColors(levels.getValues());
    }

    private void setBufferDetails(Integer stateOfCharge) {
        // A null charge clears the text and hides both label and value while keeping their space.
        if (stateOfCharge != null) {
            bufferDetailsTextView.setText(UiHelper.formatPercent(stateOfCharge));
            bufferDetailsTextView.setVisibility(View.VISIBLE);
            bufferDetailsLabel.setVisibility(View.VISIBLE);
        } else {
            bufferDetailsTextView.setText("");
            bufferDetailsTextView.setVisibility(View.INVISIBLE);
            bufferDetailsLabel.setVisibility(View.INVISIBLE);
        }
    }

    private void openStateOfChargeScreen() {
        // Same Vitodens200WPWT exclusion as updateBufferClickable, so a tap on a built-in buffer
        // image does nothing for that device.
        if (hotWaterStorage.getStatus() != DeviceType.Vitodens200WPWT) {
            FragmentNavigator.of(this).startActivityClearingTask(VitodensStateOfChargeActivity.class);
        }
    }

    private void openGasBoilerInfo() {
        FragmentNavigator.of(this).startActivityClearingTask(GasBoilerInfoActivity.class);
    }

    private void openSolarHistory() {
        // This is reached only through solar's listener, which setSolarClickable attaches only
        // when energyData is non-null and enabled; SolarEnergyHistoryPage reads the solar module
        // again on that assumption.
        FragmentNavigator.of(this).replaceFragmentWithTransition(new SolarEnergyHistoryPage(), SolarEnergyHistoryPage.TAG, null);
    }

    private void openHeatingScreen() {
        // listener is nulled in onDetach; the enabled flag keeps taps on an inactive page from
        // switching screens.
        if (isEnabled()) {
            listener.onHomeScreenChanged(HOME_SCREEN_TYPE, HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_HEATING);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed are ignored; the buffer and built-in buffer images share one target, as
        // do the boiler and built-in boiler images.
        switch (v.getId()) {
            case R.id.builtInBufferImageView:
            case R.id.buffer:
                openStateOfChargeScreen();
                break;
            case R.id.builtInBoilerImageView:
            case R.id.boiler:
                openGasBoilerInfo();
                break;
            case R.id.solar:
                openSolarHistory();
                break;
            default:
                break;
        }
    }
}
