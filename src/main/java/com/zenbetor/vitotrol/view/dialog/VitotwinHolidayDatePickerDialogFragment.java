/*
 * Month-and-day picker dialog for holiday departure or arrival, with the year spinner hidden and
 * the year fixed at 1970. Arguments carry the day type, default date and minimum date, and the
 * listener is set as the target fragment. On save, the picked month and day become a Calendar:
 * departure gets 23:59:59 (end of day) and arrival gets 00:00:01. The result goes to the
 * listener's departure or arrival callback.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.Calendar;

import net.simonvt.datepicker.DatePicker;

public class VitotwinHolidayDatePickerDialogFragment extends HolidayDatePickerDialogFragment {
    private TextView titleView;
    private DatePicker datePicker;
    private Button saveButton;
    private Button cancelButton;

    /**
     * Request code 0 goes with the target; the three Calendars are stored as Serializable under
     * the keys the base reads.
     */
    public static VitotwinHolidayDatePickerDialogFragment newVitotwinInstance(Fragment listener, HolidayDateType dayType, Calendar defaultDate, Calendar minDate) {
        Bundle args = new Bundle();
        args.putSerializable("holidayDayType", dayType);
        args.putSerializable("holidayDefaultDate", defaultDate);
        args.putSerializable("holidayMinDate", minDate);
        VitotwinHolidayDatePickerDialogFragment fragment = new VitotwinHolidayDatePickerDialogFragment();
        fragment.setTargetFragment(listener, 0);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View holderView = inflater.inflate(R.layout.date_picker_dialog_vitotwin, container, false);

        titleView = (TextView)holderView.findViewById(R.id.titleTextView);
        datePicker = (DatePicker)holderView.findViewById(R.id.datePicker);
        saveButton = (Button)holderView.findViewById(R.id.saveButton);
        cancelButton = (Button)holderView.findViewById(R.id.cancelButton);

        Typeface typeFace = UiHelper.getArialTypeface(getActivity());

        // dayType supplies the title resource id.
        titleView.setText(dayType.titleId);
        titleView.setTypeface(typeFace);
        datePicker.setCalendarViewShown(false);

        // Only month and day stay visible, since the year is always 1970.
        datePicker.getmYearSpinner().setVisibility(View.GONE);
        // Blocks focus from reaching the picker's child views, so its inner fields cannot take
        // focus.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        saveButton.setTypeface(typeFace);
        cancelButton.setTypeface(typeFace);

        saveButton.setOnClickListener(this::onSaveClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);

        return holderView;
    }

    final void onSaveClicked(View view) {
        // Starts from the current time, so MILLISECOND keeps the current value; only the year,
        // month, day, hour, minute and second are replaced.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 1970);
        // The picker's month index goes straight into Calendar.MONTH, so both are zero-based.
        // Example: picking month index 11, day 24 for departure gives 1970-12-24 23:59:59.
        c.set(Calendar.MONTH, datePicker.getMonth());
        c.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
        if (dayType == HolidayDateType.HOLIDAY_DATE_DEPARTURE) {
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            listener.onDepartureDateSet(this, c);
        } else {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 1);
            listener.onArrivalDateSet(this, c);
        }
    }

    /**
     * Dismisses without any listener callback.
     */
    void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // View references are dropped before super.onDestroyView so they are not kept alive while
        // the view is gone.
        titleView = null;
        datePicker = null;
        saveButton = null;
        cancelButton = null;
        super.onDestroyView();
    }

    @Override
    void updateDatePickerRange() {
        Calendar defaultDate = (Calendar) getArguments().getSerializable("holidayDefaultDate");
        datePicker.updateDate(1970, defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
    }
}
