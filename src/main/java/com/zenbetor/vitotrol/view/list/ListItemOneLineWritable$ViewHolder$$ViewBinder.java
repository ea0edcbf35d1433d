/*
 * Binds the label and value text views of the writable one-line row's holder by resource id, and
 * clears both on unbind.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class ListItemOneLineWritable$ViewHolder$$ViewBinder<T extends ListItemOneLineWritable$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from source, so the holder is never left half-bound.
    view = finder.findRequiredView(source, R.id.item_label, "field 'itemLabel'");
    target.itemLabel = finder.castView(view, R.id.item_label, "field 'itemLabel'");
    view = finder.findRequiredView(source, R.id.item_value, "field 'itemValue'");
    target.itemValue = finder.castView(view, R.id.item_value, "field 'itemValue'");
  }

  @Override public void unbind(T target) {
    target.itemLabel = null;
    target.itemValue = null;
  }
}
