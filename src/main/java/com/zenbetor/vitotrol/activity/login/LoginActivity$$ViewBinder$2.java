/*
 * Passes clicks on the login button to LoginActivity.onViewCLick, which picks the action by view
 * id; the debouncing base drops rapid repeat clicks.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;

  final LoginActivity target;

  LoginActivity$$ViewBinder$2(LoginActivity$$ViewBinder binder,
      LoginActivity activity) {
    this.binder = binder;
    target = activity;
  }

  @Override
  public void doClick(View view) {
    target.onViewCLick(view);
  }
}
