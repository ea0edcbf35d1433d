/*
 * Click listener that the binder puts on the first setup step's submit button. Each click that
 * ButterKnife's DebouncingOnClickListener lets through reaches doClick, which passes the clicked
 * view to the fragment's onViewClicked.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VitoconnectSetupFirstFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final VitoconnectSetupFirstFragment$$ViewBinder binder;
  final VitoconnectSetupFirstFragment target;
  
  VitoconnectSetupFirstFragment$$ViewBinder$1(final VitoconnectSetupFirstFragment$$ViewBinder binder, final VitoconnectSetupFirstFragment target) {
    super();
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(final View view) {
    this.target.onViewClicked(view);
  }
}
