/*
 * Fills and clears the view fields of an energy-cockpit page. bind looks up each layout id through
 * the ButterKnife Finder, casts the view to the field's type and stores it on the target, while
 * unbind returns every one of those fields to null. findRequiredView fails on any id absent from
 * the inflated layout, so the layout must contain all fourteen ids. bind and unbind list the same
 * fields and have to be kept in step whenever the page gains or loses a bound view.
 */
package com.zenbetor.vitotrol.activity.home.pages;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * The bound generic type allows this binder to be used for the page class or a subclass, since it
 * writes only fields the page declares.
 */
public class FCUEnergyCockpitPage$$ViewBinder<T extends com.zenbetor.vitotrol.activity.home.pages.FCUEnergyCockpitPage> implements ViewBinder<T> {
  /**
   * Each lookup passes a field description so that a missing or mistyped view is reported by the
   * name of the field it was meant for.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // castView turns the found View into the field's declared type and reports the named field if
    // the widget under that id is of another type.
    target.cockpitPlbLabelTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitPlbLabelTextView, "field 'cockpitPlbLabelTextView'"), R.id.cockpitPlbLabelTextView, "field 'cockpitPlbLabelTextView'");
    // The two image fields are cast to ImageView, so the layout must place image widgets under
    // plbActiveImageView and fcuActiveImageView.
    target.plbActiveImageView = finder.castView((View) finder.findRequiredView(source, R.id.plbActiveImageView, "field 'plbActiveImageView'"), R.id.plbActiveImageView, "field 'plbActiveImageView'");
    target.cockpitPlbActiveTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitPlbActiveTextView, "field 'cockpitPlbActiveTextView'"), R.id.cockpitPlbActiveTextView, "field 'cockpitPlbActiveTextView'");
    target.cockpitDHWTempLabelTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitDHWTempLabelTextView, "field 'cockpitDHWTempLabelTextView'"), R.id.cockpitDHWTempLabelTextView, "field 'cockpitDHWTempLabelTextView'");
    target.cockpitDHWTempTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitDHWTempTextView, "field 'cockpitDHWTempTextView'"), R.id.cockpitDHWTempTextView, "field 'cockpitDHWTempTextView'");
    target.cockpitBufferTempLabelTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitBufferTempLabelTextView, "field 'cockpitBufferTempLabelTextView'"), R.id.cockpitBufferTempLabelTextView, "field 'cockpitBufferTempLabelTextView'");
    target.cockpitBufferTopTempTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitBufferTopTempTextView, "field 'cockpitBufferTopTempTextView'"), R.id.cockpitBufferTopTempTextView, "field 'cockpitBufferTopTempTextView'");
    target.cockpitTopTempLabelTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitTopTempLabelTextView, "field 'cockpitTopTempLabelTextView'"), R.id.cockpitTopTempLabelTextView, "field 'cockpitTopTempLabelTextView'");
    target.cockpitBufferBottomTempTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitBufferBottomTempTextView, "field 'cockpitBufferBottomTempTextView'"), R.id.cockpitBufferBottomTempTextView, "field 'cockpitBufferBottomTempTextView'");
    target.cockpitBottomTempLabelTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitBottomTempLabelTextView, "field 'cockpitBottomTempLabelTextView'"), R.id.cockpitBottomTempLabelTextView, "field 'cockpitBottomTempLabelTextView'");
    target.cockpitFcuLabelTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitFcuLabelTextView, "field 'cockpitFcuLabelTextView'"), R.id.cockpitFcuLabelTextView, "field 'cockpitFcuLabelTextView'");
    target.cockpitFcuPowerTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitFcuPowerTextView, "field 'cockpitFcuPowerTextView'"), R.id.cockpitFcuPowerTextView, "field 'cockpitFcuPowerTextView'");
    target.fcuActiveImageView = finder.castView((View) finder.findRequiredView(source, R.id.fcuActiveImageView, "field 'fcuActiveImageView'"), R.id.fcuActiveImageView, "field 'fcuActiveImageView'");
    target.cockpitFcuActiveTextView = finder.castView((View) finder.findRequiredView(source, R.id.cockpitFcuActiveTextView, "field 'cockpitFcuActiveTextView'"), R.id.cockpitFcuActiveTextView, "field 'cockpitFcuActiveTextView'");
  }

  /**
   * Once these fields are null the page must not be updated until bind runs again, because every
   * setter on the page dereferences them.
   */
  @Override public void unbind(T target) {
    target.cockpitPlbLabelTextView = null;
    target.plbActiveImageView = null;
    target.cockpitPlbActiveTextView = null;
    target.cockpitDHWTempLabelTextView = null;
    target.cockpitDHWTempTextView = null;
    target.cockpitBufferTempLabelTextView = null;
    target.cockpitBufferTopTempTextView = null;
    target.cockpitTopTempLabelTextView = null;
    target.cockpitBufferBottomTempTextView = null;
    target.cockpitBottomTempLabelTextView = null;
    target.cockpitFcuLabelTextView = null;
    target.cockpitFcuPowerTextView = null;
    target.fcuActiveImageView = null;
    target.cockpitFcuActiveTextView = null;
  }
}
