/*
 * Binds the two views of the clickable row's holder: bind looks each one up by resource id in
 * source and casts it into the target field, and unbind sets both fields back to null.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class ListItemClickable$ViewHolder$$ViewBinder<T extends ListItemClickable$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so a layout without either view fails here
    // and never leaves a field null.
    view = finder.findRequiredView(source, R.id.item_image, "field 'itemImage'");
    target.itemImage = finder.castView(view, R.id.item_image, "field 'itemImage'");
    view = finder.findRequiredView(source, R.id.item_label, "field 'itemLabel'");
    target.itemLabel = finder.castView(view, R.id.item_label, "field 'itemLabel'");
  }

  @Override public void unbind(T target) {
    target.itemImage = null;
    target.itemLabel = null;
  }
}
