/*
 * Forwards a debounced click on the EULA button to the fragment's shared onViewCLick handler,
 * which then opens the terms-of-use page based on the view's id.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EulaButtonClickListener extends DebouncingOnClickListener {
  private final LicenceAgreementFragment$$ViewBinder binder;
  private final LicenceAgreementFragment fragment;

  EulaButtonClickListener(LicenceAgreementFragment$$ViewBinder binder, LicenceAgreementFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewCLick(view);
  }
}
