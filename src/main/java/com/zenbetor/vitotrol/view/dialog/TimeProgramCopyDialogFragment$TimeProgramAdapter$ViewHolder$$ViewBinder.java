/*
 * Fills the holder of one TimeProgramAdapter row: bind finds checkedTextView in the row view
 * passed as source and stores it in the holder, and unbind nulls it again. A row layout without
 * that id makes findRequiredView fail, and the failure names the field.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds the checkable text of one time_program_copy_dialog_item.
 */
public class TimeProgramCopyDialogFragment$TimeProgramAdapter$ViewHolder$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.TimeProgramCopyDialogFragment.TimeProgramAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkedTextView, "field 'checkedTextView'");
    target.checkedTextView = finder.castView(view, R.id.checkedTextView, "field 'checkedTextView'");
  }

  @Override public void unbind(T target) {
    target.checkedTextView = null;
  }
}
