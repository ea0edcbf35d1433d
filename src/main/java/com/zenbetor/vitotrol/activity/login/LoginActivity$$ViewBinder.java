/*
 * Fills LoginActivity's seven view fields by id from the inflated layout. It gives the reset text,
 * the login button and the help button each a click listener that forwards to onViewCLick.
 * findRequiredView throws when an id is missing, so every view is mandatory, and castView casts
 * each view to its field's type.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zenbetor.vitotrol.plus.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description strings only feed the error messages raised when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.lo_usernameTextView, "field 'usernameTextView'");
    target.usernameTextView = finder.castView(view, R.id.lo_usernameTextView, "field 'usernameTextView'");
    view = finder.findRequiredView(source, R.id.lo_passwordTextView, "field 'passwordTextView'");
    target.passwordTextView = finder.castView(view, R.id.lo_passwordTextView, "field 'passwordTextView'");
    view = finder.findRequiredView(source, R.id.lo_resetTextView, "field 'forgotPassword' and method 'onViewCLick'");
    target.forgotPassword = finder.castView(view, R.id.lo_resetTextView, "field 'forgotPassword'");
    // view still holds the reset text here, so the listener is set before view is reused; the
    // login and help buttons follow the same pattern.
    view.setOnClickListener(new LoginActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.lo_usernameEditText, "field 'emailEdit'");
    target.emailEdit = finder.castView(view, R.id.lo_usernameEditText, "field 'emailEdit'");
    view = finder.findRequiredView(source, R.id.lo_passwordEditText, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.lo_passwordEditText, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.lo_loginButton, "field 'loginButton' and method 'onViewCLick'");
    target.loginButton = finder.castView(view, R.id.lo_loginButton, "field 'loginButton'");
    view.setOnClickListener(new LoginActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.a_helpImageButton, "field 'helpImageButton' and method 'onViewCLick'");
    target.helpImageButton = finder.castView(view, R.id.a_helpImageButton, "field 'helpImageButton'");
    view.setOnClickListener(new LoginActivity$$ViewBinder$3(this, target));
  }

  /**
   * Nulls every bound field. After this, getEnteredEmail returns "" and onLoginSuccess returns
   * without navigating.
   */
  @Override
  public void unbind(T target) {
    target.usernameTextView = null;
    target.passwordTextView = null;
    target.forgotPassword = null;
    target.emailEdit = null;
    target.passwordEdit = null;
    target.loginButton = null;
    target.helpImageButton = null;
  }
}
