/*
 * ButterKnife view binder for InfoMenuFragment. bind finds the required view with id recycler_view
 * in source, casts it and stores it in the fragment's recyclerView field; binding fails if the id
 * is absent. unbind sets that field back to null.
 */
package com.zenbetor.vitotrol.activity.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class InfoMenuFragment$$ViewBinder<T extends InfoMenuFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
