/*
 * ButterKnife binder that fills VitotrolListFragment's spinner and recyclerView, then clears both
 * on unbind.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class VitotrolListFragment$$ViewBinder<T extends VitotrolListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing spinner or recycler_view in the layout fails binding,
    // naming the field.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Nulling both after the view is destroyed keeps the fragment from holding views of the old
    // layout.
    target.spinner = null;
    target.recyclerView = null;
  }
}
