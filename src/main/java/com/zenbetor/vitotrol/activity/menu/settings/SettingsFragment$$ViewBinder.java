/*
 * Binds the RecyclerView with id recycler_view from the inflated layout into
 * SettingsFragment.recyclerView, failing if it is absent or of another type, and sets that field
 * back to null on unbind.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class SettingsFragment$$ViewBinder<T extends com.zenbetor.vitotrol.activity.menu.settings.SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
