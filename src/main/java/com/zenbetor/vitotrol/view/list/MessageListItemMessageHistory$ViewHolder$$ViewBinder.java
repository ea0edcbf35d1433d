/*
 * ButterKnife binder for MessageListItemMessageHistory.ViewHolder: bind finds the date,
 * acknowledge button, warning header and message views by id in source and casts each into its
 * field, and unbind sets all four back to null.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class MessageListItemMessageHistory$ViewHolder$$ViewBinder<T extends MessageListItemMessageHistory.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing view or one of the wrong type makes the lookup fail, naming the quoted field in
    // the error.
    view = finder.findRequiredView(source, R.id.m_dateTextView, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, R.id.m_dateTextView, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.acknowledgeErrorImageButton, "field 'acknowledgeImageButton'");
    target.acknowledgeImageButton = finder.castView(view, R.id.acknowledgeErrorImageButton, "field 'acknowledgeImageButton'");
    view = finder.findRequiredView(source, R.id.m_warningTextView, "field 'warningHeaderTextView'");
    target.warningHeaderTextView = finder.castView(view, R.id.m_warningTextView, "field 'warningHeaderTextView'");
    view = finder.findRequiredView(source, R.id.m_messageTextView, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.m_messageTextView, "field 'messageTextView'");
  }

  /**
   * Clears the references so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.dateTextView = null;
    target.acknowledgeImageButton = null;
    target.warningHeaderTextView = null;
    target.messageTextView = null;
  }
}
