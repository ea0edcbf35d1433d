/*
 * Forwards a debounced click on the submit button to the fragment's shared onViewCLick handler,
 * which reads the acceptance checkbox and then tells the host whether the agreement was accepted.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitButtonClickListener extends DebouncingOnClickListener {
  private final LicenceAgreementFragment$$ViewBinder binder;
  private final LicenceAgreementFragment fragment;

  SubmitButtonClickListener(LicenceAgreementFragment$$ViewBinder binder, LicenceAgreementFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewCLick(view);
  }
}
