/*
 * The click listener that InstallationChoiceFragment$$ViewBinder puts on the refresh button. It
 * holds the binder and the fragment it was built with.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the refresh button click to onViewCLick; DebouncingOnClickListener drops rapid repeated
 * clicks.
 */
class InstallationChoiceFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final InstallationChoiceFragment$$ViewBinder binder;
  final InstallationChoiceFragment target;

  InstallationChoiceFragment$$ViewBinder$1(InstallationChoiceFragment$$ViewBinder binder, InstallationChoiceFragment target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    // Called once a click passes the debounce check. The view handed on is always the refresh
    // button.
    this.target.onViewCLick(view);
  }
}
