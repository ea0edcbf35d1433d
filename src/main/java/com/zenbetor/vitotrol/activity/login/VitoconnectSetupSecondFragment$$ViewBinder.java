/*
 * Binds the second setup fragment's four view fields by id and clears them in unbind.
 * setupWifiContainer and connectionIndicator are stored as plain Views, so they accept any view
 * type in the layout. The recycler view and the header are cast, and a type mismatch fails in
 * castView with the field description. No click listeners are attached here.
 */
package com.zenbetor.vitotrol.activity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class VitoconnectSetupSecondFragment$$ViewBinder<T extends VitoconnectSetupSecondFragment> implements ViewBinder<T> {
  public VitoconnectSetupSecondFragment$$ViewBinder() {
  }
  
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    target.setupWifiContainer = (View)finder.findRequiredView(source, R.id.setupWifiContainer, "field 'setupWifiContainer'");
    target.networksRecyclerView = (RecyclerView)finder.castView(finder.findRequiredView(source, R.id.networksRecyclerView, "field 'networksRecyclerView'"), R.id.networksRecyclerView, "field 'networksRecyclerView'");
    target.connectionIndicator = finder.findRequiredView(source, R.id.connectionInProgress, "field 'connectionIndicator'");
    target.setupHeaderTitile = (TextView)finder.castView(finder.findRequiredView(source, R.id.setupHeaderTitile, "field 'setupHeaderTitile'"), R.id.setupHeaderTitile, "field 'setupHeaderTitile'");
  }
  
  /**
   * Nulls exactly the fields that bind sets; a field added to bind needs a matching line here.
   */
  public void unbind(final T target) {
    target.setupWifiContainer = null;
    target.networksRecyclerView = null;
    target.connectionIndicator = null;
    target.setupHeaderTitile = null;
  }
}
