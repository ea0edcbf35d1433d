/*
 * A borderless dialog that asks for one time of day and sends it back to the fragment that opened
 * it. newInstance stores the dialog type, the start time, an optional lower bound and the minute
 * step as arguments, and records the caller as the target fragment. onCreate reads the type and
 * the callback, and onCreateView sets up the picker from the arguments. Save closes the dialog and
 * reports the picked time either as a phase begin or as a phase end, depending on the type.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.NullGuard;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.TimePicker;

public class TimeSelectionDialogFragment extends DialogFragment {

    @Bind(R.id.titleTextView)
    TextView titleTextView;

    @Bind(R.id.timePicker)
    TimePicker timePicker;

    private TimeDialogType dialogType;
    private TimePhaseCallback listener;

    public static TimeSelectionDialogFragment newInstance(Fragment parent, TimeDialogType type, TimeOfDay defaultTime, TimeOfDay timeAfter, int minuteAccuracy) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("dialogType", type);
        bundle.putSerializable("defaultTime", defaultTime);
        bundle.putSerializable("timeAfter", timeAfter);
        bundle.putInt("minuteAccuracy", minuteAccuracy);

        TimeSelectionDialogFragment frag = new TimeSelectionDialogFragment();
        // The caller must implement TimePhaseCallback, because onCreate casts the target fragment
        // to that type.
        frag.setTargetFragment(parent, 0);
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme);
        this.listener = (TimePhaseCallback) getTargetFragment();
        this.dialogType = (TimeDialogType) getArguments().getSerializable("dialogType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.time_picker_dialog, container, false);
        ButterKnife.bind(this, v);

        titleTextView.setTypeface(UiHelper.getArialTypeface(getActivity()));
        titleTextView.setText(dialogType.titleResId);
        final Bundle arguments = getArguments();

        // Disables typed input, so times can be chosen only through the picker itself.
        this.timePicker.setTimeInputEnabled(false);

        int minuteAccuracy = arguments.getInt("minuteAccuracy");
        this.timePicker.setMinuteAccuracy(minuteAccuracy);
        // Only end-time dialog types allow picking 24:00.
        this.timePicker.setAllow24hour(dialogType.endTime);

        TimeOfDay defaultTime = (TimeOfDay) arguments.getSerializable("defaultTime");
        // A default time is required, and a null value fails here instead of further down.
        NullGuard.requireNonNull(defaultTime);
        this.timePicker.setCurrentMinute(defaultTime.getMinute());
        this.timePicker.setCurrentHour(defaultTime.getHour());

        TimeOfDay timeAfter = (TimeOfDay) arguments.getSerializable("timeAfter");
        // The lower bound is optional, and without it the picker keeps its own range.
        if (timeAfter != null) {
            this.timePicker.setMinimumTime(timeAfter.getHour(), timeAfter.getMinute());
        }

        // Stops the picker from restoring its own saved state, so a recreated dialog shows the
        // time from the arguments again.
        timePicker.setSaveEnabled(false);
        UiHelper.applyArialFont(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.finishedButton)
    void onSaveButtonClick() {
        // The dialog closes before the callback runs, so the callback does not see this dialog as
        // still showing.
        this.dismiss();
        // Beginning-time dialogs report a new phase start. Every other type goes to
        // onEndTimeSet.
        if (dialogType == TimeDialogType.DIALOG_TYPE_BEGINNING_TIME) {
            listener.onBeginTimeSet(TimeOfDay.fromCalendar(timePicker.getTime()));
        } else {
            listener.onEndTimeSet(TimeOfDay.fromCalendar(timePicker.getTime()));
        }
    }

    @OnClick(R.id.cancelButton)
    void onCancelButtonClick() {
        this.dismiss();
    }

}
