/*
 * Binds the single label view of the no-icon clickable row's holder by resource id and clears it
 * again on unbind.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class ListItemClickableNoIcon$ViewHolder$$ViewBinder<T extends ListItemClickableNoIcon$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // item_label must exist in source; if it is missing, the lookup throws rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.item_label, "field 'itemLabel'");
    target.itemLabel = finder.castView(view, R.id.item_label, "field 'itemLabel'");
  }

  @Override public void unbind(T target) {
    target.itemLabel = null;
  }
}
