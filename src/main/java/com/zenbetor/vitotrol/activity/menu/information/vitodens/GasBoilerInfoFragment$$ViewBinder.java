/*
 * Binds GasBoilerInfoFragment's recyclerView field to the required view with id recycler_view
 * inside the given source. On unbind it clears that field, so the fragment keeps no reference to a
 * destroyed view.
 */
package com.zenbetor.vitotrol.activity.menu.information.vitodens;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

// Generated code from Butter Knife. Do not modify!
public class GasBoilerInfoFragment$$ViewBinder<T extends com.zenbetor.vitotrol.activity.menu.information.vitodens.GasBoilerInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
