/*
 * Connects SolarVerticalFragment's chartPage field to the view of the same id in its layout and
 * clears the field in unbind.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds chartPage to chartPage.
 * findRequiredView fails if the layout lacks that id, and unbind sets the field back to null.
 */
public class SolarVerticalFragment$$ViewBinder<T extends SolarVerticalFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chartPage, "field 'chartPage'");
    // The cast takes the type declared for chartPage, and a view of another class under that id
    // makes bind fail.
    target.chartPage = finder.castView(view, R.id.chartPage, "field 'chartPage'");
  }

  @Override public void unbind(T target) {
    target.chartPage = null;
  }
}
