/*
 * Fills the holder of one InstallationListAdapter row: bind stores the row's textView, found by id
 * in source, in the holder, and unbind sets it back to null so the holder no longer holds the
 * view.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds the installation name of one vitocom_update_installation_item.
 */
public class VitocomUpdateReleaseDialogFragment$InstallationListAdapter$ViewHolder$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleaseDialogFragment.InstallationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
