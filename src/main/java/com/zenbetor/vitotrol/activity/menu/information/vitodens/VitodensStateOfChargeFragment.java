/*
 * Shows the charge state of the hot water storage: charge percentages, a buffer fill graphic, a
 * temperature scale, action buttons and a solar source marker when solar data is present. The
 * layout holds two alternative containers, and the storage's status picks which one is visible.
 * Every update then looks up its views inside that container, and most helpers skip views the
 * container lacks. initView takes the storage and solar modules from the service's ModuleHub and
 * stores them in fields that updateView and its helpers read, so initView has to run before any
 * reload. The one-time charge button resets the storage and stays disabled for a short time.
 */
package com.zenbetor.vitotrol.activity.menu.information.vitodens;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.controller.data.DeviceType;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.controller.data.ValueArray;
import com.zenbetor.vitotrol.graphics.GradientMaskDrawable;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.ChannelsHelper;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.storage.Storage;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;

public class VitodensStateOfChargeFragment extends AbstractBoundFragment {

    /**
     * Log tag for errors about temperature indexes that the active layout cannot show.
     */
    private static final String TAG = VitodensStateOfChargeFragment.class.getSimpleName();

    @Bind(R.id.stateOfChargeForBuiltInBuffer)
    RelativeLayout stateOfChargeForBuiltInBuffer;

    @Bind(R.id.stateOfCharge)
    RelativeLayout stateOfCharge;

    /**
     * May be null; a null value hides the solar energy source marker.
     */
    private SolarSettings solarData;
    private Storage hotWaterStorage;
    /**
     * Created once per view with the gradient mask bitmap and reused on every update; only its
     * percent colors change.
     */
    private GradientMaskDrawable bufferGradient;

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        setContentLayout(R.layout.vitodens_state_of_charge_fragment, R.raw.html_help_vitodens300w_state_of_charge);
        ButterKnife.bind(this, view);

        UiHelper.applyArialFont(view);
        setTitle(R.string.Vitodens_energyCockpit_bufferLabel, true);

        bufferGradient = new GradientMaskDrawable().setMask(BitmapFactory.decodeResource(getResources(), R.drawable.speicher_gradient_mask));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.vitodens_state_of_charge_screen;
    }

    @Override
    protected void initView() {
        ModuleHub moduleHub = service.getHeatingDevice();
        hotWaterStorage = moduleHub.getHotWaterStorage();

        // This screen cannot work without the hot water storage, so a missing module stops it here instead
        // of failing later.
        if (hotWaterStorage == null) {
            throw new Error("Invalid state, reaching state of charge shouldn't be possible if electric energy module is not available");
        }

        solarData = moduleHub.getSolar();
        updateView();
    }

    @Override
    protected void reloadContent() {
        updateView();
    }

    public void updateView() {
        // Without a view there are no containers to update, so the call does nothing.
        if (getView() != null) {
            // The container has to be chosen first, because all the following helpers search only
            // inside it.
            View container = getActiveLayout(hotWaterStorage.getStatus());

            updateSolarSource(container, solarData);
            updateChargeLevels(container, hotWaterStorage);
            updateBuffer(container, hotWaterStorage);
            updateTemperatureScale(container, hotWaterStorage);
            updateButtons(container, hotWaterStorage);
        }
    }

    /**
     * A built-in device type selects the built-in buffer layout, and any other type selects the
     * standard layout. Either call makes one container visible and hides the other.
     */
    private View getActiveLayout(DeviceType type) {
        return type.isBuildIn() ? showBuiltInBufferLayout() : showStateOfChargeLayout();
    }

    private View showStateOfChargeLayout() {
        stateOfCharge.setVisibility(View.VISIBLE);
        stateOfChargeForBuiltInBuffer.setVisibility(View.GONE);

        return stateOfCharge;
    }

    private View showBuiltInBufferLayout() {
        stateOfCharge.setVisibility(View.GONE);
        stateOfChargeForBuiltInBuffer.setVisibility(View.VISIBLE);

        return stateOfChargeForBuiltInBuffer;
    }

    private void updateSolarSource(View container, SolarSettings solarData) {

        View solarEnergySource = ButterKnife.findById(container, R.id.solarEnergySource);
        // There is no null check here, so both containers must include a solarEnergySource view.
        solarEnergySource.setVisibility(solarData == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Each button lookup is null-checked because the active container may not hold that button.
     * The temperature course button needs an active sensor D channel and the stratification button
     * an active sensor C channel. The one-time charge button is shown whenever it exists.
     */
    private void updateButtons(View container, Storage hotWaterStorage) {

        ImageButton temperatureCourseButton = (ImageButton) ButterKnife.findById(container, R.id.temperatureCourseButton);
        ImageButton stratificationButton = (ImageButton) ButterKnife.findById(container, R.id.stratificationButton);
        ImageButton oneTimeChargeButton = (ImageButton) ButterKnife.findById(container, R.id.oneTimeChargeButton);

        if (temperatureCourseButton != null) {
            if (ChannelsHelper.hasActiveChannel(hotWaterStorage.getSensorD())) {
                temperatureCourseButton.setVisibility(View.VISIBLE);
                temperatureCourseButton.setOnClickListener(this::openTemperatureCourse);
            } else {
                temperatureCourseButton.setVisibility(View.GONE);
            }
        }

        if (stratificationButton != null) {
            if (ChannelsHelper.hasActiveChannel(hotWaterStorage.getSensorC())) {
                stratificationButton.setVisibility(View.VISIBLE);
                stratificationButton.setOnClickListener(this::openStratification);
            } else {
                stratificationButton.setVisibility(View.GONE);
            }
        }

        if (oneTimeChargeButton != null) {
            oneTimeChargeButton.setVisibility(View.VISIBLE);
            oneTimeChargeButton.setOnClickListener(this::startOneTimeCharge);
        }
    }

    /**
     * Maps maxValue to the top label, current to the middle label and target to the bottom label;
     * a null value hides its label.
     */
    private void updateChargeLevels(View container, Storage hotWaterStorage) {
        updateChargeLabel(ButterKnife.findById(container, R.id.chargeTop), hotWaterStorage.getMaxValue());
        updateChargeLabel(ButterKnife.findById(container, R.id.chargeMiddle), hotWaterStorage.getCurrent());
        updateChargeLabel(ButterKnife.findById(container, R.id.chargeBottom), hotWaterStorage.getTarget());
    }

    private void updateTemperatureScale(View container, Storage hotWaterStorage) {
        ViewGroup temperatureScale = (ViewGroup)ButterKnife.findById(container, R.id.temperatureScale);

        // All labels are hidden first, so labels left over from a longer earlier limit array do
        // not stay visible. For example, going from four limits to three leaves temperature_3
        // hidden.
        hideTemperatureLabels(temperatureScale);

        ValueArray limit = hotWaterStorage.getLimit();
        int limitValueSize = limit.size();

        // Each limit entry shows the label at the same index; entries past index 4 have no label
        // and only log an error.
        for (int i = 0; i < limitValueSize; i++) {
            updateTemperatureValue(temperatureScale, limit, i);
        }
    }

    private void hideTemperatureLabels(ViewGroup container) {
        // Walks the indexes from 0 upward and stops at the first index whose lookup returns null.
        for (int i = 0; true; i++) {
            View temperatureView = ButterKnife.findById(container, getTemperatureViewId(i));

            if (temperatureView == null)
                break;

            temperatureView.setVisibility(View.GONE);
        }
    }

    private void updateBuffer(View container, Storage hotWaterStorage) {
        View opaqueBuffer = ButterKnife.findById(container, R.id.opaqueBuffer);
        View gradientBuffer = ButterKnife.findById(container, R.id.gradientBuffer);

        // When either buffer view is absent from the active container, the buffer graphic is left
        // as it is.
        if (opaqueBuffer == null || gradientBuffer == null) {
            return;
        }

        // In available mode the solid buffer is shown. Otherwise the gradient view is shown and
        // colored from the storage's limit values.
        if (hotWaterStorage.getMode().isAvailable()) {
            opaqueBuffer.setVisibility(View.VISIBLE);
            gradientBuffer.setVisibility(View.GONE);
        } else {
            opaqueBuffer.setVisibility(View.GONE);
            gradientBuffer.setVisibility(View.VISIBLE);

            ImageView bufferGradientView = (ImageView) ButterKnife.findById(container, R.id.bufferGradientView);

            if (bufferGradientView != null) {
                ValueArray limit = hotWaterStorage.getLimit();

                // The shared drawable gets the limit values as percent colors and is set on the
                // image view again on each update.
                bufferGradient.setPercentColors(limit.getValues());
                bufferGradientView.setImageDrawable(bufferGradient);
            }
        }
    }

    /**
     * Maps indexes 0 to 4 onto the five temperature label ids. Any other index yields 0, which
     * updateTemperatureValue treats as having no label.
     */
    private static int getTemperatureViewId(int i) {
        int temperatureViewId = 0;

        switch (i) {
            case 0:
                temperatureViewId = R.id.temperature_0;
                break;
            case 1:
                temperatureViewId = R.id.temperature_1;
                break;
            case 2:
                temperatureViewId = R.id.temperature_2;
                break;
            case 3:
                temperatureViewId = R.id.temperature_3;
                break;
            case 4:
                temperatureViewId = R.id.temperature_4;
                break;
        }

        return temperatureViewId;
    }

    private void updateTemperatureValue(ViewGroup temperatureScale, ValueArray limit, int i) {
        int temperatureViewId = getTemperatureViewId(i);

        View temperatureView = ButterKnife.findById(temperatureScale, temperatureViewId);

        // An id of 0 or a missing view means the scale has fewer labels than limit entries, so
        // this entry is logged and skipped.
        if (temperatureViewId == 0 || temperatureView == null) {
            AppLog.error(TAG, "State of charge layout (being in use) does not support temperature value with index: " + i);
        } else {
            temperatureView.setVisibility(View.VISIBLE);

            // The unit is read from the app state on every update, so a changed unit shows on the
            // next reload.
            TemperatureUnit unit = service.getAppStateController().getTemperatureUnit();
            SensorValue[] elements = limit.getElements();

            TextView temperatureValue = ButterKnife.findById(temperatureView, R.id.temperatureValue);
            temperatureValue.setText(unit.formatFull(elements[i]));
        }
    }

    /**
     * A found view is cast to TextView without a check, so chargeTop, chargeMiddle and
     * chargeBottom must be text views; a view absent from the container is skipped. For example, a
     * value of 80 shows formatPercent(80) and makes the label visible.
     */
    private void updateChargeLabel(View view, Integer value) {
        if (view != null) {
            TextView chargeLabel = (TextView)view;

            if (value != null) {
                chargeLabel.setText(UiHelper.formatPercent(value));
                chargeLabel.setVisibility(View.VISIBLE);
            } else {
                chargeLabel.setVisibility(View.GONE);
            }
        }
    }

    private void openTemperatureCourse(View view) {
        // Nothing happens on click.
    }

    private void openStratification(View view) {
        // Nothing happens on click.
    }

    /**
     * Resets the storage module and shows a long toast. It then disables the button and re-enables
     * it 3700 ms later through a callback posted to the button, which blocks repeated taps in that
     * window.
     */
    private void startOneTimeCharge(View view) {
        hotWaterStorage.reset();
        showHeatingInProgress();

        // The lookup starts at the clicked view, which is the one-time charge button itself, since
        // this handler is attached only to that button.
        View oneTimeChargeButton = ButterKnife.findById(view, R.id.oneTimeChargeButton);

        oneTimeChargeButton.setEnabled(false);
        oneTimeChargeButton.postDelayed(() -> enableView(oneTimeChargeButton), 3700);
    }

    /**
     * Being static, it lets the delayed lambda capture only the button and not the fragment.
     */
    private static void enableView(View view) {
        view.setEnabled(true);
    }

    private void showHeatingInProgress() {
        // The cast requires the hosting activity to implement ActivityHost.
        UiHelper.showToast((ActivityHost) getActivity(), getString(R.string.Vitodens_oneTimeCharge_heatingInProgress), Toast.LENGTH_LONG);
    }

}
