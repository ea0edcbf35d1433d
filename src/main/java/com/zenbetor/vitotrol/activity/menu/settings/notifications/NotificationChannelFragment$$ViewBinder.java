/*
 * Binds the ListView with id listView from the inflated layout into the fragment's listView field
 * through ButterKnife, and clears that field again on unbind.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zenbetor.vitotrol.plus.app.R;

public class NotificationChannelFragment$$ViewBinder<T extends com.zenbetor.vitotrol.activity.menu.settings.notifications.NotificationChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Nulling the field drops the reference to the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.listView = null;
  }
}
