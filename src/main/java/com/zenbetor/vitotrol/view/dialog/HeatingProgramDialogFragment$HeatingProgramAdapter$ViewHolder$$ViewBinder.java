/*
 * Wires one heating program row: bind finds the row's image and checked text views by id in the
 * given source and stores them on the holder, and unbind nulls both fields again.
 */
package com.zenbetor.vitotrol.view.dialog;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class HeatingProgramDialogFragment$HeatingProgramAdapter$ViewHolder$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.HeatingProgramDialogFragment$HeatingProgramAdapter$ViewHolder> implements ViewBinder<T> {
  /**
   * Both views are required, so the row layout must contain both ids or binding fails naming the
   * field.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'");
    target.checkedTextView = finder.castView(finder.findRequiredView(source, R.id.checkedTextView, "field 'checkedTextView'"), R.id.checkedTextView, "field 'checkedTextView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.checkedTextView = null;
  }
}
