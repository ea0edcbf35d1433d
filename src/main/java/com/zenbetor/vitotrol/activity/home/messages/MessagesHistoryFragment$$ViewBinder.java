/*
 * Binds MessagesHistoryFragment's single recycler view: bind finds the required id in source with
 * findRequiredView, which fails when it is missing, and casts it into the field; unbind sets the
 * field back to null.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

// Generated code from Butter Knife. Do not modify!
public class MessagesHistoryFragment$$ViewBinder<T extends MessagesHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
