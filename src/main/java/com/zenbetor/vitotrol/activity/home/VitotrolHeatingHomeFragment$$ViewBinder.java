/*
 * Binds the fragment's controls view stub: bind looks up the view with id
 * home_fragment_controls_view_stub, failing if it is absent, casts it and stores it in
 * homeControlsViewStub, and unbind sets that field back to null.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class VitotrolHeatingHomeFragment$$ViewBinder<T extends VitotrolHeatingHomeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_fragment_controls_view_stub, "field 'homeControlsViewStub'");
    target.homeControlsViewStub = finder.castView(view, R.id.home_fragment_controls_view_stub, "field 'homeControlsViewStub'");
  }

  @Override public void unbind(final T target) {
    target.homeControlsViewStub = null;
  }
}
