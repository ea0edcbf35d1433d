/*
 * Binds MaintenanceView's two time TextViews: bind looks up each id in source with
 * findRequiredView, which fails when the view is absent, casts it and stores it in the matching
 * field; unbind sets both fields back to null so the views are no longer held.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

// Generated code from Butter Knife. Do not modify!
public class MaintenanceView$$ViewBinder<T extends MaintenanceView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.startTimeValueTextView, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.startTimeValueTextView, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.stopTimeValueTextView, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.stopTimeValueTextView, "field 'endTime'");
  }

  @Override public void unbind(T target) {
    target.startTime = null;
    target.endTime = null;
  }
}
