/*
 * Shows one heating circuit on a pager page: outside and inside temperatures, a set-temperature
 * label, and icons for the solar pump, frost protection and operating mode, plus a holiday program
 * text. The constructor inflates the layout into the page and binds the view fields. updateViews
 * then reads the circuit settings, the module hub's operating and solar data and the account's
 * temperature unit, and sets text, images and visibility. updateSetTemperatureText reuses the
 * label id chosen by the last updateViews. A layout listener keeps setTemperatureTextLeft current,
 * and callers can attach one more layout listener to the label through
 * setSetTemperatureViewListener.
 */
package com.zenbetor.vitotrol.activity.home.pages;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.TemperatureStepper;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.HomeTemperatureView;
import com.zenbetor.vitotrol.view.TwoStateHorizontalAlignerView;

public class HomeHeatingCircuitPage extends PagerPage {

    @Bind(R.id.c_insideTempAlignerView)
    TwoStateHorizontalAlignerView insideTempAlignerView;

    @Bind(R.id.c_insideTemperatureView)
    HomeTemperatureView insideTemperatureView;

    @Bind(R.id.c_outsideTemperatureView)
    HomeTemperatureView outsideTemperatureView;

    @Bind(R.id.c_holidayProgram)
    TextView holidayProgramTextView;

    @Bind(R.id.c_setTemperatureTextView)
    TextView setTemperatureTextView;

    @Bind(R.id.c_solarPlantImageView)
    ImageView solarPlantImageView;

    @Bind(R.id.c_frostProtectionImageView)
    ImageView frostProtectionImageView;

    @Bind(R.id.c_normalOperationModeImageView)
    ImageView normalOperationModeImageView;

    /**
     * String resource id that updateViews picks for the label. updateSetTemperatureText reads it
     * back, so it stays 0 until updateViews has run.
     */
    private int setTemperatureTextId;

    private HeatingProgramSettings heatingCircuitController;
    private ModuleHub modules;

    private TemperatureStepper temperatureStepper;
    private AccountSettings accountSettings;

    /**
     * Extra layout listener that a caller attached to the label through
     * setSetTemperatureViewListener, or null if none was set.
     */
    ViewTreeObserver.OnGlobalLayoutListener setTemperatureListener;

    public HomeHeatingCircuitPage(Context context, ModuleHub modules, HeatingProgramSettings controller,
                                  TemperatureStepper temperatureStepper, AccountSettings accountSettings) {
        super(context);

        this.modules = modules;
        this.heatingCircuitController = controller;
        this.temperatureStepper = temperatureStepper;
        this.accountSettings = accountSettings;

        // Inflates the layout with this page as its parent, so the child views exist before
        // ButterKnife.bind looks them up by id.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.scrollable_circuit_view, this);

        ButterKnife.bind(this, this);

        Typeface arialTypeface = UiHelper.getArialTypeface(context);
        holidayProgramTextView.setTypeface(arialTypeface);
        setTemperatureTextView.setTypeface(arialTypeface);

        /*
        Register listener that listens for changes in the textview
         */
        setTemperatureTextView.getViewTreeObserver().addOnGlobalLayoutListener(textLeftListener);
        // Before the first layout pass getLeft returns 0; textLeftListener overwrites this value
        // once the label has been laid out.
        setTemperatureTextLeft = setTemperatureTextView.getLeft();
    }

    /*
    Listens to layout changes of the set temperature textview
    and stores its left position.
     */
    ViewTreeObserver.OnGlobalLayoutListener textLeftListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            setTemperatureTextLeft = setTemperatureTextView.getLeft();
        }
    };

    public void setSetTemperatureViewListener(ViewTreeObserver.OnGlobalLayoutListener setTemperatureTextViewTreeObserver) {
        // Swaps listeners only when the argument is not null and differs from the stored one, so a
        // null argument leaves the current listener attached. Removing the old listener first
        // means swapping never leaves two extra listeners on the label's observer.
        if (setTemperatureListener != setTemperatureTextViewTreeObserver) {

            if (setTemperatureTextViewTreeObserver != null) {
                // removeOnGlobalLayoutListener exists from API level 16; older levels only have
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    setTemperatureTextView.getViewTreeObserver().removeOnGlobalLayoutListener(setTemperatureListener);
                } else {
                    setTemperatureTextView.getViewTreeObserver().removeGlobalOnLayoutListener(setTemperatureListener);
                }
                setTemperatureListener = setTemperatureTextViewTreeObserver;
                setTemperatureTextView.getViewTreeObserver().addOnGlobalLayoutListener(setTemperatureTextViewTreeObserver);
            }
        }
    }

    public void removeSetTemperatureListener() {
        // Does nothing when no extra listener has been set.
        if (setTemperatureListener != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                setTemperatureTextView.getViewTreeObserver().removeOnGlobalLayoutListener(setTemperatureListener);
            } else {
                setTemperatureTextView.getViewTreeObserver().removeGlobalOnLayoutListener(setTemperatureListener);
            }
        }
    }

    /**
     * Left edge of the label in pixels, relative to its parent, as last stored by textLeftListener
     * or the constructor.
     */
    int setTemperatureTextLeft = 0;

    @Override
    public String getTitle() {
        // The page title is the display name of the circuit's configuration.
        return heatingCircuitController.getConfiguration().getDisplayName(getContext());
    }

    public HeatingProgramSettings getHeatingCircuitController() {
        return heatingCircuitController;
    }

    public HomeTemperatureView getInsideTemperatureView() {
        return insideTemperatureView;
    }

    public TextView getHolidayProgramTextView() {
        return holidayProgramTextView;
    }

    public TextView getSetTemperatureTextView() {
        return setTemperatureTextView;
    }

    /**
     * With switchMode true the label always reads Set_room_temperature. Otherwise it goes back to
     * the id from the last updateViews, for example HeatingInfo_room_temperature when the circuit
     * has a room sensor.
     */
    public void updateSetTemperatureText(boolean switchMode) {
        if (switchMode) {
            setTemperatureTextView.setText(R.string.Set_room_temperature);
        } else {
            setTemperatureTextView.setText(setTemperatureTextId);
        }
    }

    public void updateViews() {

        TemperatureUnit unit = accountSettings.getTemperatureUnit();
        OperatingSettings operatingSettings = modules.getOperatingData();
        SolarSettings solarSettings = modules.getSolar();

        // A circuit with no room temperature value counts as having no room sensor, and its start
        // value is shown in place of a room value.
        final boolean hasRoomTemperatureSensor = heatingCircuitController.getRoomTemp() != null;

        // Show set temperature view only if there is any temperature data
        final boolean isShowSetTemperatureText = hasRoomTemperatureSensor || heatingCircuitController.getStartValue() != null;

        // Without a room sensor the aligner is put in its large state.
        insideTempAlignerView.setInLargeState(!hasRoomTemperatureSensor);

        // Update temperatures.
        outsideTemperatureView.setTemperature(operatingSettings.getOutsideTemp(), unit, true);

        // Example: with a room value the label reads HeatingInfo_room_temperature; with only a
        // start value it reads Set_room_temperature. If both values are null the label is hidden
        // below.
        setTemperatureTextId = hasRoomTemperatureSensor ? R.string.HeatingInfo_room_temperature : R.string.Set_room_temperature;

        if (isShowSetTemperatureText) {
            setTemperatureTextView.setVisibility(View.VISIBLE);
            setTemperatureTextView.setText(setTemperatureTextId);
        } else {
            setTemperatureTextView.setVisibility(View.INVISIBLE);
        }

        // While the stepper is editing, the inside value is left as it is, so a refresh does not
        // overwrite what the stepper shows.
        if (!temperatureStepper.isEditing()) {
            SensorValue insideTemperature = hasRoomTemperatureSensor ? heatingCircuitController.getRoomTemp() : heatingCircuitController.getStartValue();
            // With no room sensor but a start value, the start value is shown and false is passed
            // as the last argument.
            insideTemperatureView.setTemperature(insideTemperature, unit, hasRoomTemperatureSensor);
        }

        //solar
        if (solarSettings != null && solarSettings.isPumpOn()) {
            solarPlantImageView.setVisibility(View.VISIBLE);
        } else {
            solarPlantImageView.setVisibility(View.INVISIBLE);
        }

        //normal operation

        OperatingStatus circuitOperatingStatus = heatingCircuitController.getHeatingInfo();
        // The two reduced statuses show the reduced icon and the three normal statuses show the
        // normal icon. Any other status, null included, hides the icon.
        if (circuitOperatingStatus == OperatingStatus.STATUS_REDUCED || circuitOperatingStatus == OperatingStatus.STATUS_REDUCED_MODE) {
            normalOperationModeImageView.setImageResource(R.drawable.icon_index_redbetrieb); // Reduziert;
            normalOperationModeImageView.setVisibility(View.VISIBLE);
        } else if (circuitOperatingStatus == OperatingStatus.STATUS_NORMAL || circuitOperatingStatus == OperatingStatus.STATUS_NORMAL_MODE ||
                circuitOperatingStatus == OperatingStatus.STATUS_CONSTANTLY_NORMAL) {
            normalOperationModeImageView.setImageResource(R.drawable.icon_index_normalbetrieb);
            normalOperationModeImageView.setVisibility(View.VISIBLE);
        } else {
            normalOperationModeImageView.setVisibility(View.INVISIBLE);
        }

        //Frost protection
        if (heatingCircuitController.isEnabled()) {
            frostProtectionImageView.setVisibility(View.VISIBLE);
        } else {
            frostProtectionImageView.setVisibility(INVISIBLE);
        }

        //Holiday program
        if (heatingCircuitController.isActive()) {
            holidayProgramTextView.setVisibility(View.VISIBLE);
        } else {
            holidayProgramTextView.setVisibility(View.INVISIBLE);
        }

        // Requests a new layout pass, which also lets textLeftListener record the label's position
        // after its text or visibility changed. invalidate then redraws the page.
        requestLayout();
        invalidate();
    }

    /**
     * Returns the left position stored by textLeftListener. It is 0 until the view has been laid
     * out.
     */
    public int getSetTemperatureTextLeft() {
        return setTemperatureTextLeft;
    }
}
