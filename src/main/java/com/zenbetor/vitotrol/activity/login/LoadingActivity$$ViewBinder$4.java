/*
 * Click listener that forwards a help-button click to LoadingActivity.onButtonClick. ButterKnife's
 * DebouncingOnClickListener base class filters out rapid repeat clicks first.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoadingActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  final LoadingActivity$$ViewBinder binder;
  final LoadingActivity target;

  LoadingActivity$$ViewBinder$4(LoadingActivity$$ViewBinder binder, LoadingActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    // The activity switches on the id of this view to show the help dialog.
    this.target.onButtonClick(view);
  }
}
