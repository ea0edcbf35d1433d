/*
 * Binds the views of VitoconnectUpdateDialogFragment for ButterKnife. bind looks up the title, the
 * message and three buttons by ID in the source and casts each into the target's field. It also
 * gives each button a debouncing listener that calls target.onClick. unbind nulls those five
 * fields, so the fragment keeps no view references after ButterKnife.unbind.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;

public class VitoconnectUpdateDialogFragment$$ViewBinder<T extends VitoconnectUpdateDialogFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is absent from the inflated layout, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'title'");
    target.title = finder.castView(view, R.id.titleTextView, "field 'title'");
    view = finder.findRequiredView(source, R.id.messageTextView, "field 'message'");
    target.message = finder.castView(view, R.id.messageTextView, "field 'message'");
    view = finder.findRequiredView(source, R.id.skipButton, "field 'skipButton' and method 'onClick'");
    target.skipButton = finder.castView(view, R.id.skipButton, "field 'skipButton'");
    // The debouncing listener filters rapid repeat clicks, so a double tap does not run onClick
    // twice before the dialog dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updateNowButton, "field 'updateNowButton' and method 'onClick'");
    target.updateNowButton = finder.castView(view, R.id.updateNowButton, "field 'updateNowButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alwaysButton, "field 'alwaysButton' and method 'onClick'");
    target.alwaysButton = finder.castView(view, R.id.alwaysButton, "field 'alwaysButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.message = null;
    target.skipButton = null;
    target.updateNowButton = null;
    target.alwaysButton = null;
  }
}
