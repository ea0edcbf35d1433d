/*
 * Wires the holiday date dialog to its layout: bind finds the title, the date picker and the two
 * buttons by id in the given source and stores them on the target, and unbind nulls the same four
 * fields.
 */
package com.zenbetor.vitotrol.view.dialog;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class HolidayDatePickerDialogFragment$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.HolidayDatePickerDialogFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout missing any id fails here with the quoted field name.
    target.titleTextView = finder.castView(finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'"), R.id.titleTextView, "field 'titleTextView'");
    target.datePicker = finder.castView(finder.findRequiredView(source, R.id.datePicker, "field 'datePicker'"), R.id.datePicker, "field 'datePicker'");
    target.saveButton = finder.castView(finder.findRequiredView(source, R.id.saveButton, "field 'saveButton'"), R.id.saveButton, "field 'saveButton'");
    target.cancelButton = finder.castView(finder.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'"), R.id.cancelButton, "field 'cancelButton'");
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.datePicker = null;
    target.saveButton = null;
    target.cancelButton = null;
  }
}
