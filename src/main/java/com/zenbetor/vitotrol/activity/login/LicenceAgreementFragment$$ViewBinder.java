/*
 * Binds the licence agreement fragment to its inflated views. bind looks up each required view by
 * id in the source, casts it into the matching fragment field, and gives the three buttons
 * debounced listeners that all call onViewCLick. unbind nulls the same four fields so the fragment
 * stops holding views after its view is destroyed.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

// ButterKnife looks this class up by the name "<fragment class>$$ViewBinder".
public class LicenceAgreementFragment$$ViewBinder<T extends com.zenbetor.vitotrol.activity.login.LicenceAgreementFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method; ButterKnife puts it in the error it
    // raises when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.eula_button, "field 'eulaButton' and method 'onViewCLick'");
    target.eulaButton = finder.castView(view, R.id.eula_button, "field 'eulaButton'");
    view.setOnClickListener(new EulaButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.privacy_policy_button, "field 'privacyPolicyButton' and method 'onViewCLick'");
    target.privacyPolicyButton = finder.castView(view, R.id.privacy_policy_button, "field 'privacyPolicyButton'");
    view.setOnClickListener(new PrivacyPolicyButtonClickListener(this, target));
    // The checkbox gets no click listener because its state is only read when submit is pressed.
    target.eulaAcceptCheckBox = finder.castView(finder.findRequiredView(source, R.id.eula_accept_checkbox, "field 'eulaAcceptCheckBox'"), R.id.eula_accept_checkbox, "field 'eulaAcceptCheckBox'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewCLick'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
    view.setOnClickListener(new SubmitButtonClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.eulaButton = null;
    target.privacyPolicyButton = null;
    target.eulaAcceptCheckBox = null;
    target.submitButton = null;
  }
}
