/*
 * Binds the icon, label and value views of the image-value row's holder by resource id, casting
 * each to its field's type, and sets all three to null on unbind.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class ListItemImageValue$ViewHolder$$ViewBinder<T extends ListItemImageValue$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from source, and castView throws if the view is not
    // of the field's type; both errors carry the field's description.
    view = finder.findRequiredView(source, R.id.item_image, "field 'itemImage'");
    target.itemImage = finder.castView(view, R.id.item_image, "field 'itemImage'");
    view = finder.findRequiredView(source, R.id.item_label, "field 'itemLabel'");
    target.itemLabel = finder.castView(view, R.id.item_label, "field 'itemLabel'");
    view = finder.findRequiredView(source, R.id.item_value, "field 'itemValue'");
    target.itemValue = finder.castView(view, R.id.item_value, "field 'itemValue'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.itemImage = null;
    target.itemLabel = null;
    target.itemValue = null;
  }
}
