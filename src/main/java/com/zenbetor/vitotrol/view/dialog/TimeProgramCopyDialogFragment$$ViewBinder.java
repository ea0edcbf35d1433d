/*
 * Connects a TimeProgramCopyDialogFragment to the views it inflated. bind looks up each id in
 * source, casts the view into the matching field of target and hangs debounced click handlers on
 * the two buttons. unbind only nulls the fields. The fields must not be read before bind has run
 * or after unbind has run.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds the four views of list_dialog and routes the save and cancel buttons to
 * onSaveButtonClick and onCancelButtonClick.
 */
public class TimeProgramCopyDialogFragment$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.TimeProgramCopyDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onSaveButtonClick'");
    target.saveButton = finder.castView(view, R.id.saveButton, "field 'saveButton'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onSaveButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelButtonClick'");
    target.cancelButton = finder.castView(view, R.id.cancelButton, "field 'cancelButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners stay on the views and keep a reference
   * to target through the final parameter they captured.
   */
  @Override public void unbind(T target) {
    target.textView = null;
    target.listView = null;
    target.saveButton = null;
    target.cancelButton = null;
  }
}
