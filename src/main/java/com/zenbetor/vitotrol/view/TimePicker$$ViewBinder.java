/*
 * Finds TimePicker's hour and minute NumberPickers in the given source by id and stores them in
 * the target, then clears both fields on unbind. Both views are required, so binding fails if
 * either id is missing from the inflated layout.
 */
package com.zenbetor.vitotrol.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class TimePicker$$ViewBinder<T extends TimePicker> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_picker_hour, "field 'hourSpinner'");
    target.hourSpinner = finder.castView(view, R.id.time_picker_hour, "field 'hourSpinner'");
    view = finder.findRequiredView(source, R.id.time_picker_minute, "field 'minuteSpinner'");
    target.minuteSpinner = finder.castView(view, R.id.time_picker_minute, "field 'minuteSpinner'");
  }

  @Override public void unbind(T target) {
    target.hourSpinner = null;
    target.minuteSpinner = null;
  }
}
