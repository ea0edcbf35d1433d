/*
 * Looks up the title text, detail text and icon views of one contact row through ButterKnife and
 * stores them in the view holder, and unbind nulls all three.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zenbetor.vitotrol.plus.app.R;

public class NotificationChannelFragment$ContactsListAdapter$ViewHolder$$ViewBinder<T extends NotificationChannelFragment$ContactsListAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row layout lacks the id,
    // so each of these ids must exist in notification_contact_list_item.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.detailTextView, "field 'detailTextView'");
    target.detailTextView = finder.castView(view, R.id.detailTextView, "field 'detailTextView'");
    view = finder.findRequiredView(source, R.id.iconView, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.iconView, "field 'iconView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.detailTextView = null;
    target.iconView = null;
  }
}
