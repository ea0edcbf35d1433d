/*
 * Binds the title, message and acknowledge button of the maintenance message holder by resource
 * id, and sets them to null on unbind.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class MessageListItemDeviceMaintenance$ViewHolder$$ViewBinder<T extends MessageListItemDeviceMaintenance$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    // The view is cast to the field's ImageButton type; if a view of another type sits under that
    // id, castView throws.
    view = finder.findRequiredView(source, R.id.acknowledgeImageButton, "field 'acknowledgeImageButton'");
    target.acknowledgeImageButton = finder.castView(view, R.id.acknowledgeImageButton, "field 'acknowledgeImageButton'");
  }

  /**
   * All three references are released together, matching the three that bind sets.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.message = null;
    target.acknowledgeImageButton = null;
  }
}
