/*
 * Binds the ListView with id listView into the channels list fragment through ButterKnife, failing
 * if the layout lacks that id, and nulls the field on unbind so the old view is released.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zenbetor.vitotrol.plus.app.R;

public class NotificationChannelsListFragment$$ViewBinder<T extends NotificationChannelsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
