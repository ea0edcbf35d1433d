/*
 * Binds the label, value and button views of the label-button row's holder by resource id, and
 * clears all three on unbind.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class ListItemLabelButton$ViewHolder$$ViewBinder<T extends ListItemLabelButton$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_label, "field 'itemLabel'");
    target.itemLabel = finder.castView(view, R.id.item_label, "field 'itemLabel'");
    view = finder.findRequiredView(source, R.id.item_value, "field 'itemValue'");
    target.itemValue = finder.castView(view, R.id.item_value, "field 'itemValue'");
    // The button must exist in the layout too; otherwise the required lookup throws before the
    // holder can be used.
    view = finder.findRequiredView(source, R.id.item_button, "field 'itemButton'");
    target.itemButton = finder.castView(view, R.id.item_button, "field 'itemButton'");
  }

  /**
   * The fields nulled here are the same three that bind fills, so the holder keeps no view
   * references after unbind.
   */
  @Override public void unbind(T target) {
    target.itemLabel = null;
    target.itemValue = null;
    target.itemButton = null;
  }
}
