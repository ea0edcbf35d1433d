/*
 * Wires the maintenance info dialog to its layout: bind stores the start and stop time text views
 * on the target and makes taps on the done button call onDoneButtonClick.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;

public class MaintenanceInfoDialogFragment$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.MaintenanceInfoDialogFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.startTimeTextView = finder.castView(finder.findRequiredView(source, R.id.startTimeValueTextView, "field 'startTimeTextView'"), R.id.startTimeValueTextView, "field 'startTimeTextView'");
    target.stopTimeTextView = finder.castView(finder.findRequiredView(source, R.id.stopTimeValueTextView, "field 'stopTimeTextView'"), R.id.stopTimeValueTextView, "field 'stopTimeTextView'");
    // The done button is looked up only to attach the click listener and is never stored, so
    // unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.doneButton, "method 'onDoneButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onDoneButtonClick();
      }
    });
  }

  /**
   * Only the two text view fields are cleared; the listener on the done button stays on that view.
   */
  @Override public void unbind(T target) {
    target.startTimeTextView = null;
    target.stopTimeTextView = null;
  }
}
