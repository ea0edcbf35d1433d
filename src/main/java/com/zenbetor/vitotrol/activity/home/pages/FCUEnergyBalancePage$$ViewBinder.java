/*
 * Fills and clears the view fields of an energy-balance page. bind looks up each layout id in the
 * source through the ButterKnife Finder and stores the view on the target, and unbind sets the
 * same fields back to null. findRequiredView fails when an id is absent, so the inflated layout
 * must hold every id listed here. The two methods name the same twelve fields and must be changed
 * together when a field is added or removed.
 */
package com.zenbetor.vitotrol.activity.home.pages;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * The type bound lets this binder serve the page class and any subclass of it, since it only
 * writes fields declared on the page.
 */
public class FCUEnergyBalancePage$$ViewBinder<T extends com.zenbetor.vitotrol.activity.home.pages.FCUEnergyBalancePage> implements ViewBinder<T> {
  /**
   * The description string passed with each id names the target field, so a missing view is
   * reported by field rather than only by its numeric id.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // castView converts the found View to the field's declared type, here TextView, and reports
    // the field if the layout holds a different widget under that id.
    target.gridDeliveryLabelTextView = finder.castView((View) finder.findRequiredView(source, R.id.grid_delivery_label, "field 'gridDeliveryLabelTextView'"), R.id.grid_delivery_label, "field 'gridDeliveryLabelTextView'");
    target.gridDeliveryValueTextView = finder.castView((View) finder.findRequiredView(source, R.id.grid_delivery_value, "field 'gridDeliveryValueTextView'"), R.id.grid_delivery_value, "field 'gridDeliveryValueTextView'");
    // This field is an ImageView, so the cast must match an image widget in the layout.
    target.gridConsumptionImageView = finder.castView((View) finder.findRequiredView(source, R.id.grid_delivery_consumption_image, "field 'gridConsumptionImageView'"), R.id.grid_delivery_consumption_image, "field 'gridConsumptionImageView'");
    target.gridDeliveryWattTextView = finder.castView((View) finder.findRequiredView(source, R.id.grid_delivery_watt, "field 'gridDeliveryWattTextView'"), R.id.grid_delivery_watt, "field 'gridDeliveryWattTextView'");
    target.ownUsageValueTextView = finder.castView((View) finder.findRequiredView(source, R.id.own_usage_home_value, "field 'ownUsageValueTextView'"), R.id.own_usage_home_value, "field 'ownUsageValueTextView'");
    target.ownUsageWattTextView = finder.castView((View) finder.findRequiredView(source, R.id.own_usage_watt, "field 'ownUsageWattTextView'"), R.id.own_usage_watt, "field 'ownUsageWattTextView'");
    target.ownUsageLabelTextView = finder.castView((View) finder.findRequiredView(source, R.id.own_usage_label, "field 'ownUsageLabelTextView'"), R.id.own_usage_label, "field 'ownUsageLabelTextView'");
    target.currentProductionLabelTextView = finder.castView((View) finder.findRequiredView(source, R.id.current_production_label, "field 'currentProductionLabelTextView'"), R.id.current_production_label, "field 'currentProductionLabelTextView'");
    target.currentProductionValueTextView = finder.castView((View) finder.findRequiredView(source, R.id.current_production_home_value, "field 'currentProductionValueTextView'"), R.id.current_production_home_value, "field 'currentProductionValueTextView'");
    target.currentProductionWattTextView = finder.castView((View) finder.findRequiredView(source, R.id.current_production_watt, "field 'currentProductionWattTextView'"), R.id.current_production_watt, "field 'currentProductionWattTextView'");
    // The two container fields are declared as plain View, so they are stored straight from
    // findRequiredView with no cast.
    target.currentProductionContainer = finder.findRequiredView(source, R.id.current_production_container, "field 'currentProductionContainer'");
    target.ownUsageContainer = finder.findRequiredView(source, R.id.own_usage_container, "field 'ownUsageContainer'");
  }

  /**
   * After unbind the page's fields are null until bind runs again, so any update on the page in
   * between would fail on these references.
   */
  @Override public void unbind(T target) {
    target.gridDeliveryLabelTextView = null;
    target.gridDeliveryValueTextView = null;
    target.gridConsumptionImageView = null;
    target.gridDeliveryWattTextView = null;
    target.ownUsageValueTextView = null;
    target.ownUsageWattTextView = null;
    target.ownUsageLabelTextView = null;
    target.currentProductionLabelTextView = null;
    target.currentProductionValueTextView = null;
    target.currentProductionWattTextView = null;
    target.currentProductionContainer = null;
    target.ownUsageContainer = null;
  }
}
