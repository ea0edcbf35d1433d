/*
 * Binds and unbinds the checkedTextView field of an entry view holder. bind looks up the required
 * view with id checkedTextView in the source and casts it, and unbind sets the field back to null.
 */
package com.zenbetor.vitotrol.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class AdapterSection$EntryViewHolder$$ViewBinder<T extends AdapterSection$EntryViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    target.checkedTextView = finder.castView((View) finder.findRequiredView(source, R.id.checkedTextView, "field 'checkedTextView'"), R.id.checkedTextView, "field 'checkedTextView'");
  }

  @Override public void unbind(T target) {
    target.checkedTextView = null;
  }
}
