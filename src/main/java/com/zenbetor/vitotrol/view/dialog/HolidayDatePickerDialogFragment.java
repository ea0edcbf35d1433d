/*
 * Lets the user pick the departure or arrival day of a holiday and hands the picked day, set to
 * midnight, to the target fragment, which must implement HolidayDateListener. newInstance stores
 * the day type, the preset date and an optional minimum in the arguments. onCreate reads the type
 * and the listener, onCreateView builds the view titled for that type, and onStart sets the
 * picker's range and preset on every start. Save passes the dialog itself along with the date and
 * does not dismiss it here; cancel only dismisses.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.Calendar;

public class HolidayDatePickerDialogFragment extends BaseDialogFragment {
   @Bind(R.id.titleTextView)
   TextView titleTextView = null;
   @Bind(R.id.datePicker)
   DatePicker datePicker = null;
   @Bind(R.id.saveButton)
   Button saveButton = null;
   @Bind(R.id.cancelButton)
   Button cancelButton = null;
   HolidayDateType dayType = null;
   HolidayDateListener listener = null;

   public int getTitleId() {
      return R.string.holiday_date_picker_dialog_screen;
   }

   /**
    * currentDate must not be null, because updateDatePickerRange reads it; minimum may be null to
    * leave the lower bound open.
    */
   public static HolidayDatePickerDialogFragment newInstance(Fragment targetFragment, HolidayDateType dayType, Calendar currentDate, Calendar minimum) {
      Bundle args = new Bundle();
      args.putSerializable("holidayDayType", dayType);
      args.putSerializable("holidayDefaultDate", currentDate);
      args.putSerializable("holidayMinDate", minimum);
      HolidayDatePickerDialogFragment fragment = new HolidayDatePickerDialogFragment();
      fragment.setTargetFragment(targetFragment, 0);
      fragment.setArguments(args);
      return fragment;
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setStyle(STYLE_NORMAL, R.style.DialogTheme);
      // A target fragment that is not a HolidayDateListener throws ClassCastException here.
      this.listener = (HolidayDateListener)this.getTargetFragment();
      this.dayType = (HolidayDateType)this.getArguments().getSerializable("holidayDayType");
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.date_picker_dialog_old, container, false);
      ButterKnife.bind(this, view);
      Typeface type = UiHelper.getArialTypeface(this.getActivity());
      // dayType must already be read in onCreate; its titleId picks the heading for departure or
      // arrival.
      this.titleTextView.setText(this.dayType.titleId);
      this.titleTextView.setTypeface(type);
      // FOCUS_BLOCK_DESCENDANTS: keeps the keyboard away from the picker's fields
      this.datePicker.setDescendantFocusability(393216);
      UiHelper.applyArialFont(this.datePicker);
      this.saveButton.setTypeface(type);
      this.cancelButton.setTypeface(type);
      this.saveButton.setOnClickListener(this::onSaveClicked);
      this.cancelButton.setOnClickListener(this::onCancelClicked);
      UiHelper.applyArialFont(view);
      ButterKnife.bind(this, view);
      return view;
   }

   /**
    * Builds the picked year, month and day in the default time zone, then zeroes hour, minute,
    * second and millisecond, so saving the same day twice gives equal times.
    */
   void onSaveClicked(View v) {
      Calendar date = Calendar.getInstance();
      date.set(1, this.datePicker.getYear());
      date.set(2, this.datePicker.getMonth());
      date.set(5, this.datePicker.getDayOfMonth());
      date.set(11, 0);
      date.set(12, 0);
      date.set(13, 0);
      date.set(14, 0);
      // Any type other than departure is reported as arrival.
      if(this.dayType == HolidayDateType.HOLIDAY_DATE_DEPARTURE) {
         this.listener.onDepartureDateSet(this, date);
      } else {
         this.listener.onArrivalDateSet(this, date);
      }

   }

   void onCancelClicked(View v) {
      this.dismiss();
   }

   public void onDestroyView() {
      ButterKnife.unbind(this);
      super.onDestroyView();
   }

   public void onDestroy() {
      this.listener = null;
      super.onDestroy();
   }

   public void onStart() {
      super.onStart();
      // The range is recomputed on each start, so the one-year limit follows the current day.
      this.updateDatePickerRange();
   }

   void updateDatePickerRange() {
      Calendar defaultDate = (Calendar)this.getArguments().getSerializable("holidayDefaultDate");
      Calendar minDate = (Calendar)this.getArguments().getSerializable("holidayMinDate");
      // With no minimum, the picker keeps its own lower bound.
      if(minDate != null) {
         // arrival starts at the earliest one day after the minimum date
         if(this.dayType == HolidayDateType.HOLIDAY_DATE_ARRIVAL) {
            // Cloned so the Calendar in the arguments keeps its value; otherwise each later start
            // would add one more day. E.g. a minimum of day D gives arrival a minimum of D+1.
            minDate = (Calendar)minDate.clone();
            minDate.add(5, 1);
         }

         this.datePicker.setMinDate(minDate.getTimeInMillis());
      }

      // The preset is applied only if it lies strictly after the (possibly adjusted) minimum,
      // comparing full times. E.g. for arrival with minimum D, the minimum becomes D+1, so a
      // preset of D is skipped.
      if(minDate == null || defaultDate.after(minDate)) {
         this.datePicker.updateDate(defaultDate.get(1), defaultDate.get(2), defaultDate.get(5));
      }

      // at most one year ahead; departure one day less
      Calendar maxDate = Calendar.getInstance();
      // E.g. opened on day D, departure can go up to one day before D next year, and arrival up to
      // D next year.
      maxDate.add(1, 1);
      if(this.dayType == HolidayDateType.HOLIDAY_DATE_DEPARTURE) {
         maxDate.add(5, -1);
      }

      this.datePicker.setMaxDate(maxDate.getTimeInMillis());
   }

   protected void applyDialogStyle(Dialog dialog) {
      DialogSizer.setDialogSize(this.getDialog(), LayoutParams.WRAP_CONTENT);
   }
}
