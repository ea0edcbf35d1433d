/*
 * Fills the eight view fields of a HomeHeatingCircuitPage from its layout and clears them again.
 * bind looks up each view by its id under source, fails with the quoted field name in the message
 * when the id is missing, and casts the view to the field's type. unbind sets the same eight
 * fields to null. The page calls ButterKnife.bind with itself as both target and source, so its
 * layout must already be inflated into it when bind runs.
 */
package com.zenbetor.vitotrol.activity.home.pages;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class HomeHeatingCircuitPage$$ViewBinder<T extends com.zenbetor.vitotrol.activity.home.pages.HomeHeatingCircuitPage> implements ViewBinder<T> {
  /**
   * Each pair of calls finds one view and assigns it. The description string only labels the field
   * in the failure message, so a layout that lacks any of these ids stops binding at that view.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.c_insideTempAlignerView, "field 'insideTempAlignerView'");
    target.insideTempAlignerView = finder.castView(view, R.id.c_insideTempAlignerView, "field 'insideTempAlignerView'");
    view = finder.findRequiredView(source, R.id.c_insideTemperatureView, "field 'insideTemperatureView'");
    target.insideTemperatureView = finder.castView(view, R.id.c_insideTemperatureView, "field 'insideTemperatureView'");
    view = finder.findRequiredView(source, R.id.c_outsideTemperatureView, "field 'outsideTemperatureView'");
    target.outsideTemperatureView = finder.castView(view, R.id.c_outsideTemperatureView, "field 'outsideTemperatureView'");
    view = finder.findRequiredView(source, R.id.c_holidayProgram, "field 'holidayProgramTextView'");
    target.holidayProgramTextView = finder.castView(view, R.id.c_holidayProgram, "field 'holidayProgramTextView'");
    view = finder.findRequiredView(source, R.id.c_setTemperatureTextView, "field 'setTemperatureTextView'");
    target.setTemperatureTextView = finder.castView(view, R.id.c_setTemperatureTextView, "field 'setTemperatureTextView'");
    view = finder.findRequiredView(source, R.id.c_solarPlantImageView, "field 'solarPlantImageView'");
    target.solarPlantImageView = finder.castView(view, R.id.c_solarPlantImageView, "field 'solarPlantImageView'");
    view = finder.findRequiredView(source, R.id.c_frostProtectionImageView, "field 'frostProtectionImageView'");
    target.frostProtectionImageView = finder.castView(view, R.id.c_frostProtectionImageView, "field 'frostProtectionImageView'");
    view = finder.findRequiredView(source, R.id.c_normalOperationModeImageView, "field 'normalOperationModeImageView'");
    target.normalOperationModeImageView = finder.castView(view, R.id.c_normalOperationModeImageView, "field 'normalOperationModeImageView'");
  }

  /**
   * Drops every reference so the page no longer holds its views; the fields stay null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.insideTempAlignerView = null;
    target.insideTemperatureView = null;
    target.outsideTemperatureView = null;
    target.holidayProgramTextView = null;
    target.setTemperatureTextView = null;
    target.solarPlantImageView = null;
    target.frostProtectionImageView = null;
    target.normalOperationModeImageView = null;
  }
}
