/*
 * Forwards a debounced click on the privacy policy button to the fragment's shared onViewCLick
 * handler, which then opens the privacy-policy page after matching the clicked view's id.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyPolicyButtonClickListener extends DebouncingOnClickListener {
  private final LicenceAgreementFragment$$ViewBinder binder;
  private final LicenceAgreementFragment fragment;

  PrivacyPolicyButtonClickListener(LicenceAgreementFragment$$ViewBinder binder, LicenceAgreementFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewCLick(view);
  }
}
