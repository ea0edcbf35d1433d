package com.zenbetor.vitotrol.activity.vitobloc;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

/** Binds the views of {@link VitoblocWorkingHoursFragment}. */
public class VitoblocWorkingHoursFragment$$ViewBinder<T extends VitoblocWorkingHoursFragment> implements ViewBinder<T> {
  /**
   * listView is required. A layout without R.id.listView makes binding throw.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Cast resource ID field to view type specified in field definition.
    target.listView = finder.castView(finder.<ListView>findRequiredView(source, R.id.listView,
        "field 'listView'"), R.id.listView, "field 'listView'");
  }

  /**
   * Nulls the field so no view reference outlives the view.
   */
  @Override public void unbind(T target) {
    target.listView = null;
  }
}
