/*
 * Finds the required controls view stub by id in the source, stores it in the fragment's
 * homeControlsViewStub field, and clears that field again on unbind.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class VitotrolElectricityHomeFragment$$ViewBinder<T extends VitotrolElectricityHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_fragment_controls_view_stub, "field 'homeControlsViewStub'");
    target.homeControlsViewStub = finder.castView(view, R.id.home_fragment_controls_view_stub, "field 'homeControlsViewStub'");
  }

  @Override public void unbind(T target) {
    target.homeControlsViewStub = null;
  }
}
