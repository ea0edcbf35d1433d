/*
 * Looks up seven views of a VitocomUpdateReleaseDialogFragment by id in source, casts each to its
 * field's type and stores it in the fragment; unbind clears exactly the same seven fields. The
 * fragment can use these fields only between bind and unbind, and bind attaches nothing to the
 * buttons.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds the texts, the installation list and the four buttons of
 * vitocom_update_release_dialog_fragment. The fragment sets the click listeners itself.
 */
public class VitocomUpdateReleaseDialogFragment$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleaseDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout lacks one of the ids, findRequiredView throws with the
   * quoted field name, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.messageTextView, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.messageTextView, "field 'messageTextView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.moreInfoButton, "field 'moreInfoButton'");
    target.moreInfoButton = finder.castView(view, R.id.moreInfoButton, "field 'moreInfoButton'");
    view = finder.findRequiredView(source, R.id.updateNowButton, "field 'updateNowButton'");
    target.updateNowButton = finder.castView(view, R.id.updateNowButton, "field 'updateNowButton'");
    view = finder.findRequiredView(source, R.id.updateTonightButton, "field 'updateTonightButton'");
    target.updateTonightButton = finder.castView(view, R.id.updateTonightButton, "field 'updateTonightButton'");
    view = finder.findRequiredView(source, R.id.postponeButton, "field 'postponeButton'");
    target.postponeButton = finder.castView(view, R.id.postponeButton, "field 'postponeButton'");
  }

  /**
   * This list must mirror bind; a field that is bound but not cleared here would keep its view
   * reachable from the fragment after unbind.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.messageTextView = null;
    target.listView = null;
    target.moreInfoButton = null;
    target.updateNowButton = null;
    target.updateTonightButton = null;
    target.postponeButton = null;
  }
}
