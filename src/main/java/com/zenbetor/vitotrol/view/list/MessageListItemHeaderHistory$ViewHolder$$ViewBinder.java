/*
 * ButterKnife binder for MessageListItemHeaderHistory.ViewHolder: bind finds each required child
 * view by id and casts it into the matching field, and unbind sets those fields back to null.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class MessageListItemHeaderHistory$ViewHolder$$ViewBinder<T extends MessageListItemHeaderHistory.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The field description in quotes appears in the error raised if the view is absent or cannot
    // be cast.
    view = finder.findRequiredView(source, R.id.deviceName, "field 'deviceNameTextView'");
    target.deviceNameTextView = finder.castView(view, R.id.deviceName, "field 'deviceNameTextView'");
    view = finder.findRequiredView(source, R.id.faultHistoryButton, "field 'faultHistoryImageButton'");
    target.faultHistoryImageButton = finder.castView(view, R.id.faultHistoryButton, "field 'faultHistoryImageButton'");
  }

  @Override public void unbind(T target) {
    target.deviceNameTextView = null;
    target.faultHistoryImageButton = null;
  }
}
