/*
 * Keeps an editable integer copy of a SensorValue's reading and limits, converted to the display
 * unit, and drives the plus and minus buttons around it. Taps go through StepperClickHandler,
 * which uses this object's package fields and schedules commit on a one-thread executor before
 * posting it to the main thread. commit writes a changed value back and reports onCommitted, or
 * reports onFinished if nothing changed; cancel restores the original value.
 */
package com.zenbetor.vitotrol.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.zenbetor.vitotrol.activity.home.VitotrolHeatingHomeFragment;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.utils.tracking.events.NamedEvent;
import com.zenbetor.vitotrol.view.HomeTemperatureView;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class TemperatureStepper {
    /**
     * Holds the value from the start of editing; commit compares against it to choose between
     * onCommitted and onFinished.
     */
    private int originalValue;
    int currentValue;
    private int upperLimit;
    private int lowerLimit;

    VitotrolHeatingHomeFragment fragment;
    HomeTemperatureView temperatureView;
    ImageButton increaseButton;
    private ImageButton decreaseButton;

    private TemperatureUnit unit;
    private SensorValue range;

    StepperListener listener;

    /**
     * Set by the click handler and cleared by commit or cancel. While it is true, bind ignores new
     * sensor data, so a refresh cannot overwrite the value being edited.
     */
    volatile boolean editing = false;
    ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    /**
     * The executor thread only posts to this handler, so commit and the listener callbacks run on
     * the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    ScheduledFuture<?> scheduledTask;

    public TemperatureStepper(VitotrolHeatingHomeFragment fragment, ImageButton increaseButton, ImageButton decreaseButton, StepperListener listener) {
        this.fragment = fragment;
        this.listener = listener;
        this.increaseButton = increaseButton;
        this.decreaseButton = decreaseButton;
        this.increaseButton.setOnClickListener(clickListener);
        this.decreaseButton.setOnClickListener(clickListener);

        initUnit();
    }

    private void initUnit() {
        this.unit = TemperatureUnit.TEMPERATURE_UNIT_CELSIUS;
    }

    /**
     * A null range hides the buttons and keeps the earlier values; a non-null range replaces the
     * Celsius default unit with the one passed in.
     */
    public void bind(SensorValue range, HomeTemperatureView temperatureView, TemperatureUnit unit) {
        if (!editing) {
            boolean enabled = range != null;
            setButtonsVisible(enabled);

            if (enabled) {
                this.range = range;
                this.temperatureView = temperatureView;
                this.unit = unit;
                loadValues();
                scheduleButtonUpdate();
            }
        }
    }

    public void setButtonsVisible(boolean visible) {
        this.increaseButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        this.decreaseButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    final void loadValues() {
        this.originalValue = unit.convertRounded(range.getValue());
        this.currentValue = originalValue;
        this.lowerLimit = unit.convertRounded(range.getMin());
        this.upperLimit = unit.convertRounded(range.getMax());
    }

    public boolean isEditing() {
        return editing;
    }

    final void scheduleButtonUpdate() {
        // Posts an update only when an enabled state is out of date; for example, at 30 with an
        // upperLimit of 30, an enabled plus button gets disabled.
        if (increaseButton.isEnabled() != currentValue < upperLimit || decreaseButton.isEnabled() != currentValue > lowerLimit) {
            increaseButton.post(this::updateButtons);
        }
    }

    final void updateButtons() {
        this.increaseButton.setEnabled(currentValue < upperLimit);
        this.decreaseButton.setEnabled(currentValue > lowerLimit);
    }

    final View.OnClickListener clickListener = new StepperClickHandler(this);

    public void commit() {
        if (editing) {
            this.fragment.setPagesEnabled(true);
            if (currentValue == originalValue) {
                editing = false;
                this.listener.onFinished();
            } else {
                if (range != null) {
                    range.setValue(unit.convertInt(currentValue));
                    trackChange(originalValue, currentValue);
                }

                // editing is cleared before the listener runs, so a bind triggered from the
                // callback is no longer ignored.
                editing = false;
                this.listener.onCommitted(range);
            }

        }
    }

    /**
     * Drops uncommitted steps without touching the SensorValue, and does nothing when not editing.
     */
    public void cancel() {
        if (editing) {
            this.fragment.setPagesEnabled(true);
            currentValue = originalValue;
            editing = false;
            this.listener.onFinished();
        }
    }

    private void trackChange(int originalValue, int currentValue) {
        // The direction comes only from comparing the two values; for example, going from 21 to 23
        // logs "User increases room temperature".
        String actionName = "User " + (originalValue < currentValue ? "increases" : "decreases") + " room temperature";
        NamedEvent trackerEvent = new NamedEvent(actionName);
        Analytics.addEvent(trackerEvent);
    }
}
