/*
 * Connects the fragment's eight view fields to views in an inflated layout and releases them
 * again. bind looks up each id in the source view, casts the result to the field's declared type
 * and stores it on the target. unbind sets the same fields back to null. The fragment reaches this
 * through ButterKnife.bind after inflating its layout and ButterKnife.unbind when its view is
 * destroyed.
 */
package com.zenbetor.vitotrol.activity.vitocharge;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class VitochargeHomeFragment$$ViewBinder<T extends VitochargeHomeFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from the layout, and the quoted field
    // description goes into that error message; castView does the same when the view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.tiles_battery_items, "field 'tilesGridView'");
    target.tilesGridView = finder.castView(view, R.id.tiles_battery_items, "field 'tilesGridView'");
    view = finder.findRequiredView(source, R.id.battery_charge_percentage, "field 'stateOfChargeValue'");
    target.stateOfChargeValue = finder.castView(view, R.id.battery_charge_percentage, "field 'stateOfChargeValue'");
    view = finder.findRequiredView(source, R.id.battery_percent_sign, "field 'percentSign'");
    target.percentSign = finder.castView(view, R.id.battery_percent_sign, "field 'percentSign'");
    view = finder.findRequiredView(source, R.id.battery_charge_description, "field 'stateOfChargeDescription'");
    target.stateOfChargeDescription = finder.castView(view, R.id.battery_charge_description, "field 'stateOfChargeDescription'");
    view = finder.findRequiredView(source, R.id.battery_stromspeicher_control_arrow, "field 'stromspeicherControlArrow'");
    target.stromspeicherControlArrow = finder.castView(view, R.id.battery_stromspeicher_control_arrow, "field 'stromspeicherControlArrow'");
    view = finder.findRequiredView(source, R.id.grid_reference_desc, "field 'gridReferenceDesc'");
    target.gridReferenceDesc = finder.castView(view, R.id.grid_reference_desc, "field 'gridReferenceDesc'");
    view = finder.findRequiredView(source, R.id.grid_reference_value, "field 'gridReferenceValue'");
    target.gridReferenceValue = finder.castView(view, R.id.grid_reference_value, "field 'gridReferenceValue'");
    view = finder.findRequiredView(source, R.id.grid_connection_img, "field 'gridConnectionImage'");
    target.gridConnectionImage = finder.castView(view, R.id.grid_connection_img, "field 'gridConnectionImage'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above, so the fragment keeps no references into the destroyed view
    // hierarchy; a new bound field must be added both here and in bind.
    target.tilesGridView = null;
    target.stateOfChargeValue = null;
    target.percentSign = null;
    target.stateOfChargeDescription = null;
    target.stromspeicherControlArrow = null;
    target.gridReferenceDesc = null;
    target.gridReferenceValue = null;
    target.gridConnectionImage = null;
  }
}
