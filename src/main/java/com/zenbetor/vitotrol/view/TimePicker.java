/*
 * Each spinner change is run through the hour and minute handlers, which carry across hour
 * boundaries and push times that fall below the lower limit back up before the listener is
 * notified. The minute spinner holds step indexes, not minutes: index i means i × minuteAccuracy.
 * The hour spinner's top value is 23, or 24 once setAllow24hour(true) is called. Every comparison
 * with the lower limit goes through isBeforeMinimum, which works in minutes since midnight.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Hour and minute picker with a configurable minute step, an optional lower time limit
 * and optional support for 24:00.
 */
public class TimePicker extends FrameLayout {
    @Bind(R.id.time_picker_hour)
    NumberPicker hourSpinner;
    @Bind(R.id.time_picker_minute)
    NumberPicker minuteSpinner;

    /**
     * hourLimit is the number of hour values, 24 by default or 25 when 24:00 is allowed.
     */
    private final int hoursPerDay = 24;
    private final int minutesPerHour = 60;
    private int hourLimit = hoursPerDay;
    /**
     * The lower limit is stored already moved forward by one minute step, as set by
     * setMinimumTime.
     */
    private int minimumHour = 0;
    private int minimumMinute = 0;
    private boolean allow24Hour = false;

    private Calendar calendar;

    private TimePickerChangeListener listener;
    /**
     * The minute step. It is 1 unless another value is given to the constructor or to
     * setMinuteAccuracy.
     */
    private int minuteAccuracy;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 1);
    }

    /**
     * The spinner listeners, ranges and labels are set before the starting time, and setHourValue
     * and setMinuteValue read the spinner values that this setup prepares. The current clock time
     * is applied without notification, and no listener is registered at this point anyway.
     */
    public TimePicker(Context context, AttributeSet attrs, int defStyle, int minuteAccuracy) {
        super(context, attrs, defStyle);
        this.minuteAccuracy = minuteAccuracy;
        calendar = Calendar.getInstance();
        LayoutInflater.from(context).inflate(R.layout.time_picker, this);
        ButterKnife.bind(this);

        hourSpinner.setOnValueChangedListener((picker, oldVal, newVal) -> handleHourChange(oldVal, newVal));
        setHourRange();

        minuteSpinner.setOnValueChangedListener((picker, oldVal, newVal) -> handleMinuteChange(oldVal, newVal));
        minuteSpinner.setOnLongPressUpdateInterval(250);
        setMinuteRange();
        setMinuteLabels();

        setHourValue(calendar.get(Calendar.HOUR_OF_DAY), false);
        setMinuteValue(calendar.get(Calendar.MINUTE), false);
    }

    public void setOnTimeChangedListener(TimePickerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * When enabled, allow the user to focus and manually edit the time inputs
     */
    public void setTimeInputEnabled(boolean enabled) {
        // Treats the child at index 1 of each NumberPicker as its text field.
        EditText hourInput = (EditText) hourSpinner.getChildAt(1);
        EditText minuteInput = (EditText) minuteSpinner.getChildAt(1);
        hourInput.setClickable(enabled);
        hourInput.setFocusable(enabled);
        hourInput.setFocusableInTouchMode(enabled);
        minuteInput.setClickable(enabled);
        minuteInput.setFocusable(enabled);
        minuteInput.setFocusableInTouchMode(enabled);
    }

    /**
     * Starts from the current moment, so the date and seconds are today's. An hour of 24 rolls
     * over to 00:00 of the next day under Calendar's default lenient mode.
     */
    public Calendar getTime() {
        Calendar result = Calendar.getInstance();
        result.set(Calendar.HOUR_OF_DAY, getCurrentHour());
        result.set(Calendar.MINUTE, getCurrentMinute());
        return result;
    }

    public void setTime(Calendar date) {
        setHourAndMinute(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
    }

    /**
     * The hour is set before the minute because setMinuteValue clamps against the minimum only
     * when the current hour equals minimumHour. Each setter notifies, so the listener may be
     * called twice.
     */
    public void setHourAndMinute(int hour, int minute) {
        boolean isBeforeMinimum = isBeforeMinimum(hour, minute);
        if (isBeforeMinimum) {
            throw new IllegalArgumentException("Time must be higher than lower limit (" + minimumHour + ":" + minimumMinute + ")! ");
        }
        setCurrentHour(hour);
        setCurrentMinute(minute);
    }

    public void setCurrentHour(Integer currentHour) {
        setHourValue(currentHour, true);
    }

    /**
     * Hours below the minimum, other than 0, are raised to the minimum, and 24 with a nonzero
     * minute becomes 23. The modulo maps 24 to 0 when hourLimit is 24 and leaves it at 24 when
     * hourLimit is 25.
     */
    public void setHourValue(Integer currentHour, boolean sendNotification) {
        if (currentHour != null && currentHour != getCurrentHour()) {
            if (currentHour < minimumHour && currentHour != 0) {
                currentHour = minimumHour;
            }
            if (allow24Hour && currentHour == 24 && minuteSpinner.getValue() != 0) {
                currentHour = hoursPerDay - 1;
            }
            hourSpinner.setValue(currentHour % hourLimit);
            if (sendNotification)
                notifyTimeChanged();
        }
    }

    public Integer getCurrentHour() {
        return hourSpinner.getValue();
    }

    public void setCurrentMinute(Integer currentMinute) {
        setMinuteValue(currentMinute, true);
    }

    /**
     * The minute is turned into a step index with truncation. For example, with a step of 15 the
     * minute 40 becomes index 2, which displays as 30.
     */
    public void setMinuteValue(Integer currentMinute, boolean sendNotification) {
        if (currentMinute == null || currentMinute == getCurrentMinute())
            return;
        if (currentMinute <= minimumMinute && getCurrentHour() == minimumHour) {
            currentMinute = minimumMinute;
        }

        minuteSpinner.setValue(currentMinute % minutesPerHour / minuteAccuracy);
        if (sendNotification)
            notifyTimeChanged();
    }

    public Integer getCurrentMinute() {
        return (minuteSpinner.getValue() * minuteAccuracy) % minutesPerHour;
    }

    /**
     * Set a new accuracy for the display. Keeps the current time
     *
     * @param accuracy Must be between 1 and 59 minutes
     */
    public void setMinuteAccuracy(int accuracy) {
        if (accuracy <= 0 || accuracy >= minutesPerHour)
            throw new IllegalArgumentException("Accuracy value must be positive and lower than "
                    + "an hour (" + minutesPerHour + " minutes)");
        this.minuteAccuracy = accuracy;
        int minute = getCurrentMinute();
        // The range and labels are rebuilt for the new step, and the minute is then applied again
        // without notification.
        setMinuteRange();
        setMinuteLabels();
        setMinuteValue(minute, false);
    }

    public int getMinuteAccuracy() {
        return minuteAccuracy;
    }

    /**
     * Will adjust the current time when it goes out of bounds
     *
     * @param hour   lower limit
     * @param minute lower limit
     */
    public void setMinimumTime(int hour, int minute) {
        // The limit is moved forward by one step, with a carry into the hour. For example, a step
        // of 15 and 10:50 give a sum of 65, so the minimum becomes 11:05, and 23:50 becomes 24:05.
        // A carry is at most one hour because the sum stays below 120.
        int sum = minuteAccuracy + minute;
        boolean overFull = sum / minutesPerHour > 0;
        minimumHour = overFull ? hour + 1 : hour;
        minimumMinute = sum % minutesPerHour;

        int hourValue = getCurrentHour(), minuteValue = getCurrentMinute();
        // midnight counts as 24:00 when 24 hours are allowed
        if (isBeforeMinimum(isMidnight(hourValue, minuteValue) && allow24Hour ? hoursPerDay : hourValue,
                minuteValue)) {
            setHourValue(minimumHour, false);
            setMinuteValue(minimumMinute, false);
        }
    }

    private void setHourRange() {
        hourSpinner.setMinValue(0);
        hourSpinner.setMaxValue(hourLimit - 1);
    }

    /**
     * For example, a step of 15 gives indexes 0 to 3, and setMinuteLabels labels them 00, 15, 30
     * and 45.
     */
    private void setMinuteRange() {
        minuteSpinner.setMinValue(0);
        minuteSpinner.setMaxValue(minutesPerHour / minuteAccuracy - 1);
    }

    private void setMinuteLabels() {
        List<String> displayedValues = new ArrayList<>();
        for (int i = 0; i < minutesPerHour; i += minuteAccuracy) {
            displayedValues.add(String.format("%02d", i));
        }
        minuteSpinner.setDisplayedValues(displayedValues.toArray(new String[0]));
    }

    /**
     * Runs for every hour spinner change and notifies at the end, even when a correction inside
     * has already notified through setCurrentHour.
     */
    final void handleHourChange(int oldVal, int newVal) {
        int min = hourSpinner.getMinValue();
        // Stepping up from the lowest hour jumps to the minimum when one is set
        if (oldVal == min && newVal == oldVal + 1 && minimumHour != 0) {
            adjustToMinimum();
        } else if (isBeforeMinimum(newVal % hourLimit, getCurrentMinute())) {
            if (allow24Hour && newVal == min) {
                adjustToMinimum();
            } else {
                // Requests hour 24, which setHourValue maps to 0 when hourLimit is 24.
                setCurrentHour(hoursPerDay);
            }
        }
        if (newVal == hoursPerDay && minuteSpinner.getValue() != 0) {
            adjustToMinimum();
        }
        notifyTimeChanged();
    }

    /**
     * Moves up one hour when the current minute would fall below the minimum at minimumHour. For
     * example, with a minimum of 11:05 and the minute at 00, the hour becomes 12.
     */
    private void adjustToMinimum() {
        if (isBeforeMinimum(minimumHour, getCurrentMinute()))
            setCurrentHour(minimumHour + 1);
        else
            setCurrentHour(minimumHour);
    }

    final void handleMinuteChange(int oldVal, int newVal) {
        // There is only one state for it (i.e. 24:00) anyway, so why bother trying...
        if (minimumHour == hoursPerDay) {
            setCurrentMinute(minimumMinute);
        } else {
            int minLimit = minuteSpinner.getMinValue(), maxLimit = minuteSpinner.getMaxValue();
            int currentHour = getCurrentHour();
            // A jump from the last index to the first means the minutes wrapped forward, so the
            // hour goes up. For example, with a step of 15, going from 45 to 00 at 9 gives 10. The
            // reverse jump steps the hour back, wrapping 0 to the spinner's top hour.
            if (oldVal == maxLimit && newVal == minLimit) { //forward, add an hour
                currentHour++;
            } else if (oldVal == minLimit && newVal == maxLimit) {//backwards
                currentHour = currentHour == 0 ? hourSpinner.getMaxValue() : currentHour - 1;
            }
            if (currentHour == hoursPerDay && newVal != 0) {
                currentHour = minimumHour;
                setCurrentMinute(minimumMinute);
            } else if (isBeforeMinimum(currentHour, minuteAccuracy * newVal)) {
                currentHour = allow24Hour ? hoursPerDay : minimumHour;
            }

            setHourValue(currentHour, false);
            notifyTimeChanged();
        }
    }

    /**
     * For example, 10:30 is 630 minutes and a minimum of 11:05 is 665 minutes, so 10:30 counts as
     * before the minimum.
     */
    private boolean isBeforeMinimum(int hour, int minute) {
        return hour * minutesPerHour + minute
                < minimumHour * minutesPerHour + minimumMinute;
    }

    private void notifyTimeChanged() {
        if (listener != null)
            listener.onTimeChanged(this, getCurrentHour(), getCurrentMinute());
    }

    public void setAllow24hour(boolean allow) {
        allow24Hour = allow;
        // The extra spinner value 24 stands for 24:00. The current time is not checked again
        // against the new range.
        hourLimit = allow ? hoursPerDay + 1 : hoursPerDay;
        setHourRange();
    }

    private boolean isMidnight(int hourValue, int minuteValue) {
        return hourValue == 0 && minuteValue == 0;
    }

}
