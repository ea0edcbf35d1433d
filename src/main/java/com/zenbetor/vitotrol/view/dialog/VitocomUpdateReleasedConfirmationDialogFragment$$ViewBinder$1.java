/*
 * Click listener that the fragment's view binder attaches to the done button; when the debouncing
 * base class lets a click through, it calls onDoneButtonClic on the bound fragment.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VitocomUpdateReleasedConfirmationDialogFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final VitocomUpdateReleasedConfirmationDialogFragment$$ViewBinder binder;
  final VitocomUpdateReleasedConfirmationDialogFragment target;
  
  VitocomUpdateReleasedConfirmationDialogFragment$$ViewBinder$1(VitocomUpdateReleasedConfirmationDialogFragment$$ViewBinder binder, VitocomUpdateReleasedConfirmationDialogFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The fragment's handler dismisses the dialog.
    this.target.onDoneButtonClic();
  }
}
