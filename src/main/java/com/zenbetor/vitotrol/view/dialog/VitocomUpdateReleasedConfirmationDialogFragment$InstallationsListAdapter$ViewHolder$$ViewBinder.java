/*
 * Fills the holder of one installation row with the row's five text views. bind finds each id in
 * the row view passed as source, casts it to the field's type and assigns it, and unbind sets the
 * same fields back to null. The holder's constructor reaches bind through ButterKnife.bind, so
 * each inflated row is looked up once and the holder is reused afterwards.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class VitocomUpdateReleasedConfirmationDialogFragment$InstallationsListAdapter$ViewHolder$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleasedConfirmationDialogFragment$InstallationsListAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout lacking any of the five ids makes binding fail
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.installationNameTextView, "field 'installationNameTextView'");
    target.installationNameTextView = finder.castView(view, R.id.installationNameTextView, "field 'installationNameTextView'");
    view = finder.findRequiredView(source, R.id.currentVersionLabelTextView, "field 'currentVersionLabelTextView'");
    target.currentVersionLabelTextView = finder.castView(view, R.id.currentVersionLabelTextView, "field 'currentVersionLabelTextView'");
    view = finder.findRequiredView(source, R.id.currentVersionTextView, "field 'currentVersionTextView'");
    target.currentVersionTextView = finder.castView(view, R.id.currentVersionTextView, "field 'currentVersionTextView'");
    view = finder.findRequiredView(source, R.id.newVersionLabelTextView, "field 'newVersionLabelTextView'");
    target.newVersionLabelTextView = finder.castView(view, R.id.newVersionLabelTextView, "field 'newVersionLabelTextView'");
    view = finder.findRequiredView(source, R.id.newVersionTextView, "field 'newVersionTextView'");
    target.newVersionTextView = finder.castView(view, R.id.newVersionTextView, "field 'newVersionTextView'");
  }

  /**
   * Only the references are cleared; the row views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.installationNameTextView = null;
    target.currentVersionLabelTextView = null;
    target.currentVersionTextView = null;
    target.newVersionLabelTextView = null;
    target.newVersionTextView = null;
  }
}
