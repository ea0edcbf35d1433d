/*
 * ButterKnife binder that fills VentilationFragment's recyclerView from the view tree and clears
 * it again on unbind.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class VentilationFragment$$ViewBinder<T extends VentilationFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, if R.id.recycler_view is absent.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Runs from ButterKnife.unbind in onDestroyView.
    target.recyclerView = null;
  }
}
