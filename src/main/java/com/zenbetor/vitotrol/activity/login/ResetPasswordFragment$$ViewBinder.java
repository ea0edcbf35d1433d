/*
 * Binds the reset-password fragment's views and its reset button. bind looks up three required
 * views, casts them into the target's fields and routes reset clicks to onResetClick through a
 * debouncing listener. unbind later nulls those fields.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;

public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resetPasswordFragment_inputContent_RL, "field 'inputContent'");
    target.inputContent = finder.castView(view, R.id.resetPasswordFragment_inputContent_RL, "field 'inputContent'");
    view = finder.findRequiredView(source, R.id.resetPasswordFragment_progressContent_RL, "field 'progressContent'");
    target.progressContent = finder.castView(view, R.id.resetPasswordFragment_progressContent_RL, "field 'progressContent'");
    view = finder.findRequiredView(source, R.id.resetPasswordFragment_email_ET, "field 'emailEt'");
    target.emailEt = finder.castView(view, R.id.resetPasswordFragment_email_ET, "field 'emailEt'");
    // This view is only looked up to attach the click handler and is not stored. The debouncing
    // listener drops rapid repeat taps before they reach onResetClick.
    view = finder.findRequiredView(source, R.id.resetPasswordFragment_reset_BTN, "method 'onResetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.inputContent = null;
    target.progressContent = null;
    target.emailEt = null;
  }
}
