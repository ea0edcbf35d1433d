/*
 * Connects the network credentials dialog to its layout. bind finds the title, password field,
 * show-password checkbox and the submit and cancel buttons by id, casts each to its field's type
 * and assigns it. unbind sets all five fields back to null. No click handling is set here; the
 * dialog attaches its handlers itself in onCreateView.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class VitoconnectSetNetworkCredentialsDialog$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.VitoconnectSetNetworkCredentialsDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all five ids or binding fails and names
   * the field concerned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.passwordEditText, "field 'passwordInput'");
    target.passwordInput = finder.castView(view, R.id.passwordEditText, "field 'passwordInput'");
    view = finder.findRequiredView(source, R.id.showPasswordCheckbox, "field 'showPasswordCheckBox'");
    target.showPasswordCheckBox = finder.castView(view, R.id.showPasswordCheckbox, "field 'showPasswordCheckBox'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
    view = finder.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.cancelButton, "field 'cancelButton'");
  }

  /**
   * Reached from the dialog's onDestroyView; after that the fields are null and must not be used.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.passwordInput = null;
    target.showPasswordCheckBox = null;
    target.submitButton = null;
    target.cancelButton = null;
  }
}
