/*
 * Binds the registration activity's form views and its three buttons. bind looks up each required
 * view by id and casts it into the matching field on the target. The country, register and help
 * buttons are also stored as fields, and all three route clicks to the same onButtonClicked(View)
 * method. That method tells them apart by the id of the view passed in. unbind nulls every bound
 * field so the activity's references to these views can be released.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;

public class VitoDataRegistrationActivity$$ViewBinder<T extends VitoDataRegistrationActivity> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.r_mrRadio, "field 'maleRadio'");
    target.maleRadio = finder.castView(view, R.id.r_mrRadio, "field 'maleRadio'");
    view = finder.findRequiredView(source, R.id.r_msRadio, "field 'femaleRadio'");
    target.femaleRadio = finder.castView(view, R.id.r_msRadio, "field 'femaleRadio'");
    view = finder.findRequiredView(source, R.id.r_nameEditText, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.r_nameEditText, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.r_surnameEditText, "field 'surnameTextView'");
    target.surnameTextView = finder.castView(view, R.id.r_surnameEditText, "field 'surnameTextView'");
    view = finder.findRequiredView(source, R.id.r_emailEditText, "field 'emailTextView'");
    target.emailTextView = finder.castView(view, R.id.r_emailEditText, "field 'emailTextView'");
    view = finder.findRequiredView(source, R.id.r_passwordEditText, "field 'passwordTextView'");
    target.passwordTextView = finder.castView(view, R.id.r_passwordEditText, "field 'passwordTextView'");
    view = finder.findRequiredView(source, R.id.r_confirmPasswordEditText, "field 'confirmPasswordTextView'");
    target.confirmPasswordTextView = finder.castView(view, R.id.r_confirmPasswordEditText, "field 'confirmPasswordTextView'");
    view = finder.findRequiredView(source, R.id.r_serialNumberEditText, "field 'serialNumberTextView'");
    target.serialNumberTextView = finder.castView(view, R.id.r_serialNumberEditText, "field 'serialNumberTextView'");
    // For these three buttons the found view is both stored and given a listener, so the same
    // lookup serves the field and the method.
    view = finder.findRequiredView(source, R.id.r_countryButton, "field 'countryButton' and method 'onButtonClicked'");
    target.countryButton = finder.castView(view, R.id.r_countryButton, "field 'countryButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through so onButtonClicked can switch on its id.
        target.onButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.r_registerButton, "field 'registerButton' and method 'onButtonClicked'");
    target.registerButton = finder.castView(view, R.id.r_registerButton, "field 'registerButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.a_helpImageButton, "field 'helpImageButton' and method 'onButtonClicked'");
    target.helpImageButton = finder.castView(view, R.id.a_helpImageButton, "field 'helpImageButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  /**
   * Every field assigned in bind is cleared here. The buttons keep their click listeners.
   */
  @Override public void unbind(T target) {
    target.maleRadio = null;
    target.femaleRadio = null;
    target.nameTextView = null;
    target.surnameTextView = null;
    target.emailTextView = null;
    target.passwordTextView = null;
    target.confirmPasswordTextView = null;
    target.serialNumberTextView = null;
    target.countryButton = null;
    target.registerButton = null;
    target.helpImageButton = null;
  }
}
