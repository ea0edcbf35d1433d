/*
 * Connects the three views of a DataRefreshControl to its fields and clears them again. It uses
 * ButterKnife's Finder to look up each view by resource id in the given source and cast it to the
 * field's type.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class DataRefreshControl$$ViewBinder<T extends com.zenbetor.vitotrol.activity.home.DataRefreshControl> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, when the id is absent from the
    // source, so a layout missing any of these views fails at that point.
    view = finder.findRequiredView(source, R.id.downloadImageView, "field 'downloadImageView'");
    target.downloadImageView = finder.castView(view, R.id.downloadImageView, "field 'downloadImageView'");
    view = finder.findRequiredView(source, R.id.refreshButton, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.refreshButton, "field 'refreshButton'");
    view = finder.findRequiredView(source, R.id.refreshTimestampTextView, "field 'refreshTimestampTextView'");
    target.refreshTimestampTextView = finder.castView(view, R.id.refreshTimestampTextView, "field 'refreshTimestampTextView'");
  }

  /**
   * Nulling each field drops the control's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.downloadImageView = null;
    target.refreshButton = null;
    target.refreshTimestampTextView = null;
  }
}
