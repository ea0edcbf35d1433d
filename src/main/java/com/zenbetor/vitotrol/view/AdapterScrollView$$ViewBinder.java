/*
 * Binds and unbinds the container LinearLayout of an AdapterScrollView. bind looks up the required
 * view with id scrollViewContainer and casts it into the field, and unbind sets that field back to
 * null.
 */
package com.zenbetor.vitotrol.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class AdapterScrollView$$ViewBinder<T extends AdapterScrollView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    target.containerLinearLayout = finder.castView((View) finder.findRequiredView(source, R.id.scrollViewContainer, "field 'containerLinearLayout'"), R.id.scrollViewContainer, "field 'containerLinearLayout'");
  }

  @Override public void unbind(T target) {
    target.containerLinearLayout = null;
  }
}
