/*
 * Click listener that forwards a login-button click to LoadingActivity.onButtonClick.
 * ButterKnife's DebouncingOnClickListener base class filters out rapid repeat clicks first.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoadingActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final LoadingActivity$$ViewBinder binder;
  final LoadingActivity target;

  LoadingActivity$$ViewBinder$1(LoadingActivity$$ViewBinder binder, LoadingActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    // The activity tells the buttons apart by view id, so the view is passed through unchanged.
    this.target.onButtonClick(view);
  }
}
