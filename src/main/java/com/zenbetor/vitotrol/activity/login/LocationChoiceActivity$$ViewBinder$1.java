/*
 * Passes clicks on the confirm button to LocationChoiceActivity.onViewClick, and ButterKnife's
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocationChoiceActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final LocationChoiceActivity$$ViewBinder binder;

  final LocationChoiceActivity target;

  LocationChoiceActivity$$ViewBinder$1(LocationChoiceActivity$$ViewBinder binder,
      LocationChoiceActivity activity) {
    this.binder = binder;
    target = activity;
  }

  @Override
  public void doClick(View view) {
    target.onViewClick(view);
  }
}
