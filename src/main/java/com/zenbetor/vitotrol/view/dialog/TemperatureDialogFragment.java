/*
 * Lets the user step a temperature up or down within a sensor's limits and hands the chosen value
 * back to the fragment that opened it. newInstance stores the dialog type and starting SensorValue
 * in arguments and records the caller as target fragment; onCreate reads them back and
 * onCreateView binds and styles the widgets. onStart asks the target, cast to PinDialogCallback,
 * for the display unit and converts value, minimum and maximum to whole numbers in it. Plus and
 * minus change only that integer, and save converts it back and reports it through the same
 * callback.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.utils.tracking.events.NamedEvent;
import com.zenbetor.vitotrol.view.HomeTemperatureView;

public class TemperatureDialogFragment extends BaseDialogFragment {
    @Bind(R.id.t_saveButton) Button saveButton;
    @Bind(R.id.t_cancelButton) Button cancelButton;
    @Bind(R.id.t_temperatureView) HomeTemperatureView temperatureView;
    @Bind(R.id.t_titleTextView) TextView titleTextView;
    @Bind(R.id.t_minusImageButton) ImageButton minusButton;
    @Bind(R.id.t_plusImageButton) ImageButton plusButton;

    /**
     * Selects the title text and whether save reports an unchanged value.
     */
    private TemperatureDialogType type;
    private SensorValue defaultTemperature;
    private TemperatureUnit temperatureUnit;

    /**
     * Rounded integers in the display unit, set in onStart; the click handlers rely on onStart
     * having run.
     */
    private int currentTemperature;
    private int minTemperature;
    private int maxTemperature;

    @Override public int getTitleId() {
        return R.string.temperature_dialog_screen;
    }

    public static TemperatureDialogFragment newInstance(Fragment target, TemperatureDialogType type, SensorValue defaultTemperature) {
        Bundle args = new Bundle();
        args.putSerializable("temperatureDialogType", type);
        args.putSerializable("temperatureDialogDefaultTemp", defaultTemperature);

        TemperatureDialogFragment fragment = new TemperatureDialogFragment();
        fragment.setArguments(args);
        // The target must implement PinDialogCallback, since onStart and onSaveButtonClick cast it
        // without a check.
        fragment.setTargetFragment(target, 0);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, hence onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);

        type = (TemperatureDialogType) getArguments().getSerializable("temperatureDialogType");
        defaultTemperature = (SensorValue) getArguments().getSerializable("temperatureDialogDefaultTemp");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.temperature_dialog_fragment, container, false);
        ButterKnife.bind(this, mainView);

        Typeface face = UiHelper.getArialTypeface(mainView.getContext());
        titleTextView.setTypeface(face);
        // titleId is a string resource id carried by the dialog type.
        titleTextView.setText(type.titleId);
        saveButton.setTypeface(face);
        cancelButton.setTypeface(face);

        return mainView;
    }

    @Override public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override public void onStart() {
        super.onStart();

        // onStart runs again when the dialog returns to the foreground, so any plus or minus steps
        // are reset to the starting value.
        PinDialogCallback callback = (PinDialogCallback) getTargetFragment();
        temperatureUnit = callback.getTemperatureUnit();

        currentTemperature = this.temperatureUnit.convertRounded(defaultTemperature.getValue());
        minTemperature = this.temperatureUnit.convertRounded(defaultTemperature.getMin());
        maxTemperature = this.temperatureUnit.convertRounded(defaultTemperature.getMax());
        updateControls();
    }

    @OnClick(R.id.t_saveButton)
    void onSaveButtonClick() {
        // Party mode is always reported; other types only when the value was changed
        int selectedTemperature = temperatureUnit.convertRounded(defaultTemperature.getValue());
        if (this.type == TemperatureDialogType.DIALOG_TEMPERATURE_PARTY || currentTemperature != selectedTemperature) {
            // convertInt maps the display-unit integer back, while min and max are passed from the
            // original SensorValue rather than from the converted limits.
            RangedValue response = new RangedValue(temperatureUnit.convertInt(currentTemperature), defaultTemperature.getMin(),
                                                   defaultTemperature.getMax());
            PinDialogCallback callback = (PinDialogCallback) getTargetFragment();
            callback.onTemperatureChosen(this.type, response);
            // Logged for every reported save, whatever the dialog type.
            Analytics.addEvent(new NamedEvent("User activated comfort mode"));
        }
        // Dismisses whether or not anything was reported.
        dismiss();
    }

    @OnClick(R.id.t_cancelButton)
    void onCancelButtonClick() {
        dismiss();
    }

    @OnClick({R.id.t_minusImageButton, R.id.t_plusImageButton})
    void onPlusMinusButtonClick(ImageButton subject) {
        // Any button other than plusButton steps down. No bound check happens here; updateControls
        // disables a button at its limit, which keeps the value within min and max.
        if (subject.equals(plusButton)) {
            ++currentTemperature;
        } else {
            --currentTemperature;
        }

        updateControls();
    }

    /**
     * Refreshes button states and the shown number. For example, 215 is passed as 2, 1 and 5, and
     * 23 as 0, 2 and 3.
     */
    private void updateControls() {
        // With min 10, max 30 and current 30, plus is disabled and minus stays enabled.
        plusButton.setEnabled(currentTemperature < maxTemperature);
        minusButton.setEnabled(currentTemperature > minTemperature);

        // The view takes the value split into its hundreds, tens and ones digits
        temperatureView.showDigits(false, currentTemperature / 100, (currentTemperature % 100) / 10, currentTemperature % 10,
                                   -1);
    }
}
