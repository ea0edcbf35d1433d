/*
 * Connects the temperature dialog's six widgets to the fragment's fields and routes the four
 * button clicks to its handler methods. Each view is fetched with findRequiredView and cast to its
 * field type. Each button also gets a listener that forwards the click. Plus and minus share
 * onPlusMinusButtonClick, which receives the clicked view so the handler can tell them apart.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;

public class TemperatureDialogFragment$$ViewBinder<T extends com.zenbetor.vitotrol.view.dialog.TemperatureDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The error description names both the field and the method, because this id feeds a field and
    // a click handler.
    view = finder.findRequiredView(source, R.id.t_saveButton, "field 'saveButton' and method 'onSaveButtonClick'");
    target.saveButton = finder.castView(view, R.id.t_saveButton, "field 'saveButton'");
    // DebouncingOnClickListener ignores further clicks on debounced views until it re-enables
    // itself on the main thread, so a quick double tap on save is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.t_cancelButton, "field 'cancelButton' and method 'onCancelButtonClick'");
    target.cancelButton = finder.castView(view, R.id.t_cancelButton, "field 'cancelButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.t_temperatureView, "field 'temperatureView'");
    target.temperatureView = finder.castView(view, R.id.t_temperatureView, "field 'temperatureView'");
    view = finder.findRequiredView(source, R.id.t_titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.t_titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.t_minusImageButton, "field 'minusButton' and method 'onPlusMinusButtonClick'");
    target.minusButton = finder.castView(view, R.id.t_minusImageButton, "field 'minusButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam checks that the clicked view is an ImageButton before passing it on; the
        // handler then compares it with its own fields.
        target.onPlusMinusButtonClick(
          finder.<ImageButton>castParam(v, "doClick", 0, "onPlusMinusButtonClick", 0)
      );
      }
    });
    view = finder.findRequiredView(source, R.id.t_plusImageButton, "field 'plusButton' and method 'onPlusMinusButtonClick'");
    target.plusButton = finder.castView(view, R.id.t_plusImageButton, "field 'plusButton'");
    // This is the same forwarding code as for minus, so direction is decided only inside
    // onPlusMinusButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlusMinusButtonClick(
          finder.<ImageButton>castParam(v, "doClick", 0, "onPlusMinusButtonClick", 0)
      );
      }
    });
  }

  /**
   * Runs from the fragment's onDestroyView; only fields are cleared, the click listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.saveButton = null;
    target.cancelButton = null;
    target.temperatureView = null;
    target.titleTextView = null;
    target.minusButton = null;
    target.plusButton = null;
  }
}
