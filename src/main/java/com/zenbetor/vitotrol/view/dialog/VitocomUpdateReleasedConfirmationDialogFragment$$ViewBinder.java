/*
 * Wires the confirmation dialog's layout to its fragment. bind looks up the title, message, list
 * and below-list views in the inflated source, casts each to its field's type and stores it. It
 * then hooks the done button to a click listener that calls the fragment's onDoneButtonClic.
 * unbind clears the four view fields so the fragment holds no views after its view is destroyed.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class VitocomUpdateReleasedConfirmationDialogFragment$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleasedConfirmationDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text given with each id names the field or method in the library's report when a
    // required view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.messageTextView, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.messageTextView, "field 'messageTextView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.message2TextView, "field 'messageBelowListTextView'");
    target.messageBelowListTextView = finder.castView(view, R.id.message2TextView, "field 'messageBelowListTextView'");
    // The done button gets no field; it is looked up only so the listener can be attached.
    view = finder.findRequiredView(source, R.id.doneButton, "method 'onDoneButtonClic'");
    view.setOnClickListener(new VitocomUpdateReleasedConfirmationDialogFragment$$ViewBinder$1(this, target));
  }

  /**
   * The done button's click listener is left in place here; only the four field references are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.messageTextView = null;
    target.listView = null;
    target.messageBelowListTextView = null;
  }
}
