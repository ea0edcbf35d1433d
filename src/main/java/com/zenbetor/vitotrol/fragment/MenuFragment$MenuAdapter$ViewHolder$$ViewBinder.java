/*
 * Fills one grid item's holder with its image view and text view in bind and sets both fields back
 * to null in unbind, so a holder must be bound before its views are used.
 */
package com.zenbetor.vitotrol.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds the image and text of one tile_menu_item.
 */
public class MenuFragment$MenuAdapter$ViewHolder$$ViewBinder<T extends com.zenbetor.vitotrol.fragment.MenuFragment.MenuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the item's layout, or findRequiredView fails and names the field.
    view = finder.findRequiredView(source, R.id.me_gridImageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.me_gridImageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.me_gridTextView, "field 'textView'");
    target.textView = finder.castView(view, R.id.me_gridTextView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.textView = null;
  }
}
