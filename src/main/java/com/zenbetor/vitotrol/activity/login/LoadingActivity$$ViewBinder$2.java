/*
 * Click listener that forwards a setup-button click to LoadingActivity.onButtonClick.
 * ButterKnife's DebouncingOnClickListener base class filters out rapid repeat clicks first.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoadingActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final LoadingActivity$$ViewBinder binder;
  final LoadingActivity target;

  LoadingActivity$$ViewBinder$2(LoadingActivity$$ViewBinder binder, LoadingActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    // The activity switches on the id of this view to start registration.
    this.target.onButtonClick(view);
  }
}
