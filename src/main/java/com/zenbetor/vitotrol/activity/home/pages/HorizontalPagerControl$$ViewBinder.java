/*
 * Fills the pager, page indicator, both arrow buttons and title view of a HorizontalPagerControl
 * from a root view, and clears them again. bind finds each view by id under source and casts it to
 * the field's type, failing with the field name when an id is missing.
 */
package com.zenbetor.vitotrol.activity.home.pages;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class HorizontalPagerControl$$ViewBinder<T extends com.zenbetor.vitotrol.activity.home.pages.HorizontalPagerControl> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.h_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.h_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.h_control, "field 'pagerControl'");
    target.pagerControl = finder.castView(view, R.id.h_control, "field 'pagerControl'");
    view = finder.findRequiredView(source, R.id.leftArrowImageButton, "field 'leftArrowButton'");
    target.leftArrowButton = finder.castView(view, R.id.leftArrowImageButton, "field 'leftArrowButton'");
    view = finder.findRequiredView(source, R.id.rightArrowImageButton, "field 'rightArrowButton'");
    target.rightArrowButton = finder.castView(view, R.id.rightArrowImageButton, "field 'rightArrowButton'");
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
  }

  /**
   * Unlike release, this also sets titleTextView to null.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.pagerControl = null;
    target.leftArrowButton = null;
    target.rightArrowButton = null;
    target.titleTextView = null;
  }
}
