/*
 * Click listener for the submit button that forwards each click to the fragment's onViewCLick,
 * where the submitButton id leads to validateAndNotify; the debouncing base class drops rapid
 * repeat clicks.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
  final RegisterNewSystemFragment$$ViewBinder binder;
  final RegisterNewSystemFragment fragment;

  SubmitClickListener(RegisterNewSystemFragment$$ViewBinder binder, RegisterNewSystemFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewCLick(view);
  }
}
