/*
 * Test activity that plays any screen able to open a dialog. It hosts a Target fragment, tagged
 * "target", in R.id.container and implements every listener a dialog may call, turning each
 * callback into a short string appended to results. Dialogs that report to their activity land in
 * the activity's methods; those given a target fragment land in Target's methods. Tests clear
 * results and read it after each tap, so entries pile up in call order until cleared.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zenbetor.vitotrol.activity.BoundActivity;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.controller.data.WorkingHoursCounter;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.vitocomupdate.UpdateTiming;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.BaseWiFiDTO;
import com.zenbetor.vitotrol.plus.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Plays the screen that opens a dialog: a BoundActivity (bound to the service AppHost started)
 * with a container for a target fragment, and every listener a dialog hands its result to. Each
 * result is written to {@link #results}.
 */
public class DialogHost extends BoundActivity implements DialogInterface.OnDismissListener, OkCancelDialogListener,
        QuitListener, AccountLogoutCallback, DeleteTimePhaseListener, ValuesSelectedListener, DeviceSelectionListener,
        WiFiSelectionListener, StartEngineListener {

    /**
     * Static, so it outlives each activity and each test; whoever reads it must also clear it.
     */
    public static final List<String> results = new ArrayList<>();

    /**
     * The container needs its id before the transaction can place the fragment in it. commitNow
     * adds Target at once, so target() finds it as soon as the launch returns.
     */
    @Override public void onCreateContent(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        getFragmentManager().beginTransaction().add(R.id.container, new Target(), "target").commitNow();
    }

    /**
     * An empty title and an empty controller hook are all that BoundActivity needs from this host.
     */
    @Override public int getTitleResId() { return R.string.empty; }
    @Override protected void onInitController() { }

    /**
     * Gives null if asked before onCreateContent has added the fragment.
     */
    public Target target() {
        return (Target) getFragmentManager().findFragmentByTag("target");
    }

    /**
     * Some dialogs report their dismissal after their button callback, which gives pairs such as
     * "start engine, dismissed".
     */
    @Override public void onDismiss(DialogInterface dialog) { results.add("dismissed"); }
    @Override public void onDialogResult(MessageDialogFragment dialog, int resultCode) {
        // Records the raw result code the dialog hands over, as a number.
        results.add("message " + resultCode);
    }
    @Override public void okButtonClicked(View v) { results.add("ok"); }
    @Override public void cancelButtonClicked(View v) { results.add("cancel"); }
    @Override public void onQuitConfirmed(QuitDialogFragment fragment) { results.add("quit"); }
    @Override public void onLogout() { results.add("logout"); }
    @Override public void onTimePhaseDeleteConfirmed(DeleteTimePhaseDialogFragment dialog, Weekday day, int order) {
        // Enum values print by name, for example "delete WEDNESDAY 3".
        results.add("delete " + day + " " + order);
    }
    @Override public void onValuesSelected(DialogFragment dialogFragment, Weekday weekday, boolean[] values) {
        // Arrays.toString keeps the order of the array, for example "[false, false, true, false,
        // false, false, false]".
        results.add("copy " + weekday + " " + Arrays.toString(values));
    }
    @Override public void onUpdateTimingSelected(UpdateTiming timing) {
        results.add("update " + timing);
    }
    @Override public void onCredentialsCancelled(View row) { results.add("wifi cancel"); }
    @Override public void onWiFiSelected(View row, BaseWiFiDTO wifi) {
        // Records the SSID first and then the password exactly as typed.
        results.add("wifi " + wifi.getSsid() + " " + wifi.getPassword());
    }
    @Override public void onStartConfirmed(StartEngineDialogFragment fragment) {
        results.add("start engine");
    }

    /** The fragment a dialog reports to through setTargetFragment. */
    public static class Target extends Fragment implements ServicePreparationListener, WorkingHoursResetListener,
            HeatingProgramListener, BooleanResultListener, PinDialogCallback, HolidayDateListener {
        @Override public void onConfirmed() { results.add("service confirmed"); }
        @Override public void onCancelled() { results.add("service cancelled"); }
        @Override public void onResetConfirmed(WorkingHoursResetDialogFragment dialog, WorkingHoursCounter type) {
            results.add("reset " + type);
        }
        @Override public void onHeatingProgramSelected(HeatingProgram heatingProgram) {
            results.add("program " + heatingProgram);
        }
        @Override public void onResult(Boolean result) { results.add("dhw " + result); }
        /**
         * Any dialog that asks its target for a unit always gets Celsius.
         */
        @Override public TemperatureUnit getTemperatureUnit() { return TemperatureUnit.TEMPERATURE_UNIT_CELSIUS; }
        @Override public void onTemperatureChosen(TemperatureDialogType type, SensorValue value) {
            // Prints the value, then the maximum, then the minimum, which is not the order
            // RangedValue's constructor takes them in.
            results.add("temperature " + type + " " + value.getValue() + " " + value.getMax() + " " + value.getMin());
        }
        @Override public void onDepartureDateSet(DialogFragment dialog, Calendar date) {
            // %tF prints the date as yyyy-MM-dd and %<tT prints the same Calendar again as
            // HH:mm:ss.
            results.add("departure " + String.format("%tF %<tT", date));
        }
        @Override public void onArrivalDateSet(DialogFragment dialog, Calendar date) {
            results.add("arrival " + String.format("%tF %<tT", date));
        }
    }
}
