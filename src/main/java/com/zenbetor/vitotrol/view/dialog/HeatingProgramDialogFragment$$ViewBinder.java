/*
 * Wires the heating program dialog to its layout: bind finds each of the four required views by id
 * in the given source, casts it to the field's type and stores it on the target. unbind nulls the
 * same four fields so the fragment stops holding its views once they are torn down.
 */
package com.zenbetor.vitotrol.view.dialog;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class HeatingProgramDialogFragment$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.HeatingProgramDialogFragment> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here, with the quoted
   * field name in the error.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    target.textView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.saveButton = finder.castView(finder.findRequiredView(source, R.id.saveButton, "field 'saveButton'"), R.id.saveButton, "field 'saveButton'");
    target.cancelButton = finder.castView(finder.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'"), R.id.cancelButton, "field 'cancelButton'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.listView = null;
    target.saveButton = null;
    target.cancelButton = null;
  }
}
