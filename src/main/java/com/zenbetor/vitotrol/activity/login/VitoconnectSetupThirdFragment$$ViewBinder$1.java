/*
 * Click listener that the binder puts on the third setup step's submit button. Each click that
 * DebouncingOnClickListener lets through reaches the fragment's shared onViewClicked, which tells
 * the buttons apart by the view's id.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VitoconnectSetupThirdFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final VitoconnectSetupThirdFragment$$ViewBinder binder;
  final VitoconnectSetupThirdFragment target;
  
  VitoconnectSetupThirdFragment$$ViewBinder$1(final VitoconnectSetupThirdFragment$$ViewBinder binder, final VitoconnectSetupThirdFragment target) {
    super();
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(final View view) {
    this.target.onViewClicked(view);
  }
}
