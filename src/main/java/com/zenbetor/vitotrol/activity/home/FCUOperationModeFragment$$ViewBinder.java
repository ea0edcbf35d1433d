/*
 * Binds the fragment's listView field to the view with that id in the source, throwing if it is
 * absent, and clears the field on unbind.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class FCUOperationModeFragment$$ViewBinder<T extends com.zenbetor.vitotrol.activity.home.FCUOperationModeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
