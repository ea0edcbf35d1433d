/*
 * Copies the fragment's required list view into its listView field when bound and clears it again
 * on unbind, so no destroyed view stays referenced.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class DefaultHomeScreenSettingsFragment$$ViewBinder<T extends com.zenbetor.vitotrol.activity.menu.settings.DefaultHomeScreenSettingsFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string is what the error quotes when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
