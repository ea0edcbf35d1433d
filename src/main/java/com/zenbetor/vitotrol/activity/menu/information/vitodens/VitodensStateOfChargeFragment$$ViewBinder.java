/*
 * Binds the two alternative state-of-charge layouts of VitodensStateOfChargeFragment, one for a
 * built-in buffer and one for the standard storage, to their fields by id. Each is a required
 * view. On unbind both fields are cleared, so no destroyed views stay referenced.
 */
package com.zenbetor.vitotrol.activity.menu.information.vitodens;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

// Generated code from Butter Knife. Do not modify!
public class VitodensStateOfChargeFragment$$ViewBinder<T extends com.zenbetor.vitotrol.activity.menu.information.vitodens.VitodensStateOfChargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stateOfChargeForBuiltInBuffer, "field 'stateOfChargeForBuiltInBuffer'");
    target.stateOfChargeForBuiltInBuffer = finder.castView(view, R.id.stateOfChargeForBuiltInBuffer, "field 'stateOfChargeForBuiltInBuffer'");
    view = finder.findRequiredView(source, R.id.stateOfCharge, "field 'stateOfCharge'");
    target.stateOfCharge = finder.castView(view, R.id.stateOfCharge, "field 'stateOfCharge'");
  }

  @Override public void unbind(T target) {
    target.stateOfChargeForBuiltInBuffer = null;
    target.stateOfCharge = null;
  }
}
