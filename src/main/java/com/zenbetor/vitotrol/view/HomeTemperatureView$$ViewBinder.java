/*
 * Looks up each view that HomeTemperatureView draws a temperature with inside the given source and
 * stores it in the matching field of the target, then clears those fields again on unbind.
 * ButterKnife.bind(this, layout) in the HomeTemperatureView constructor reaches bind through this
 * class. Every lookup is required, so the inflated layout must contain all nine ids before any
 * display method runs.
 */
package com.zenbetor.vitotrol.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class HomeTemperatureView$$ViewBinder<T extends HomeTemperatureView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message that names the field when the id is missing, and
    // castView does the same when the found view is not of the field's declared type, so a layout
    // mismatch shows up during binding.
    view = finder.findRequiredView(source, R.id.tv_temperatureViewGroup, "field 'temperatureViewGroup'");
    target.temperatureViewGroup = finder.castView(view, R.id.tv_temperatureViewGroup, "field 'temperatureViewGroup'");
    view = finder.findRequiredView(source, R.id.tv_invalidValueViewGroup, "field 'invalidValueViewGroup'");
    target.invalidValueViewGroup = finder.castView(view, R.id.tv_invalidValueViewGroup, "field 'invalidValueViewGroup'");
    view = finder.findRequiredView(source, R.id.tv_minusImageView, "field 'minusImageView'");
    target.minusImageView = finder.castView(view, R.id.tv_minusImageView, "field 'minusImageView'");
    view = finder.findRequiredView(source, R.id.tv_hundredsImageView, "field 'hundredsImageView'");
    target.hundredsImageView = finder.castView(view, R.id.tv_hundredsImageView, "field 'hundredsImageView'");
    // The view with id tv_decimalImageView is stored in tensImageView, and showDigits draws the
    // tens digit there.
    view = finder.findRequiredView(source, R.id.tv_decimalImageView, "field 'tensImageView'");
    target.tensImageView = finder.castView(view, R.id.tv_decimalImageView, "field 'tensImageView'");
    view = finder.findRequiredView(source, R.id.tv_unitImageView, "field 'unitsImageView'");
    target.unitsImageView = finder.castView(view, R.id.tv_unitImageView, "field 'unitsImageView'");
    view = finder.findRequiredView(source, R.id.tv_dotImageView, "field 'dotImageView'");
    target.dotImageView = finder.castView(view, R.id.tv_dotImageView, "field 'dotImageView'");
    view = finder.findRequiredView(source, R.id.tv_fractionImageView, "field 'decimalFractionImageView'");
    target.decimalFractionImageView = finder.castView(view, R.id.tv_fractionImageView, "field 'decimalFractionImageView'");
    view = finder.findRequiredView(source, R.id.tv_degreeImageView, "field 'degreeImageView'");
    target.degreeImageView = finder.castView(view, R.id.tv_degreeImageView, "field 'degreeImageView'");
  }

  /**
   * Nulls every bound field so the views are no longer referenced through the target. Calling a
   * display method after this would dereference null.
   */
  @Override public void unbind(T target) {
    target.temperatureViewGroup = null;
    target.invalidValueViewGroup = null;
    target.minusImageView = null;
    target.hundredsImageView = null;
    target.tensImageView = null;
    target.unitsImageView = null;
    target.dotImageView = null;
    target.decimalFractionImageView = null;
    target.degreeImageView = null;
  }
}
