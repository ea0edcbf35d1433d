/*
 * Binds the checkbox and label text of one channel row into its view holder through ButterKnife
 * and nulls both on unbind; findRequiredView fails with the quoted description if
 * notification_channel_list_item lacks either id.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zenbetor.vitotrol.plus.app.R;

public class NotificationChannelsListFragment$ChannelsListAdapter$ViewHolder$$ViewBinder<T extends NotificationChannelsListFragment$ChannelsListAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.checkBox = null;
    target.textView = null;
  }
}
