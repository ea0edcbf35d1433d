/*
 * Wires the PIN dialog's four widgets from an inflated layout into the fragment's fields and
 * clears them again. bind looks up each id with findRequiredView, which fails with an error naming
 * the quoted field if the layout lacks it, then casts the view to the field's declared type.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zenbetor.vitotrol.plus.app.R;

public class ShowcasePINDialogFragment$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.ShowcasePINDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.PINEditText, "field 'PINEditText'");
    target.PINEditText = finder.castView(view, R.id.PINEditText, "field 'PINEditText'");
    view = finder.findRequiredView(source, R.id.doneButton, "field 'doneButton'");
    target.doneButton = finder.castView(view, R.id.doneButton, "field 'doneButton'");
    view = finder.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.cancelButton, "field 'cancelButton'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView, so the fragment keeps no
   * references to destroyed views.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.PINEditText = null;
    target.doneButton = null;
    target.cancelButton = null;
  }
}
