/*
 * Binds the error/warning control's two buttons. bind looks up the views with ids
 * serviceImageButton and errorImageButton, fails if either is missing, and stores them in
 * warningImageButton and errorImageButton, so the service id feeds the warning field. unbind sets
 * both fields back to null.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class VitotrolHomeErrorWarningControl$$ViewBinder<T extends VitotrolHomeErrorWarningControl> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.serviceImageButton, "field 'warningImageButton'");
    target.warningImageButton = finder.castView(view, R.id.serviceImageButton, "field 'warningImageButton'");
    view = finder.findRequiredView(source, R.id.errorImageButton, "field 'errorImageButton'");
    target.errorImageButton = finder.castView(view, R.id.errorImageButton, "field 'errorImageButton'");
  }

  @Override public void unbind(final T target) {
    target.warningImageButton = null;
    target.errorImageButton = null;
  }
}
