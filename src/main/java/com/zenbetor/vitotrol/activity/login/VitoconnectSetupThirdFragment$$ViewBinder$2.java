/*
 * Click listener that the binder puts on the third setup step's repeat button. It calls the same
 * onViewClicked as the submit listener, and the fragment's switch on the view's id separates the
 * two.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VitoconnectSetupThirdFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final VitoconnectSetupThirdFragment$$ViewBinder binder;
  final VitoconnectSetupThirdFragment target;
  
  VitoconnectSetupThirdFragment$$ViewBinder$2(final VitoconnectSetupThirdFragment$$ViewBinder binder, final VitoconnectSetupThirdFragment target) {
    super();
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(final View view) {
    this.target.onViewClicked(view);
  }
}
