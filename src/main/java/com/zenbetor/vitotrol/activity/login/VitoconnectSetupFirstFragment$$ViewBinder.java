/*
 * Binds the first setup fragment's view fields from a layout source and clears them again. bind
 * looks up each required view by id through the ButterKnife Finder, casts it to the field's type
 * and stores it on the target. The submit button also gets the click listener that routes to
 * onViewClicked. unbind nulls the same four fields, so it has to change whenever bind does.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.ArialButton;

public class VitoconnectSetupFirstFragment$$ViewBinder<T extends VitoconnectSetupFirstFragment> implements ViewBinder<T> {
  public VitoconnectSetupFirstFragment$$ViewBinder() {
  }
  
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    // The submit view is kept in a local because it is stored as registerButton and also receives
    // the click listener. The description string is what a failed lookup reports.
    View view = finder.findRequiredView(source, R.id.submitButton, "field 'registerButton' and method 'onViewClicked'");
    target.registerButton = (ArialButton)finder.castView(view, R.id.submitButton, "field 'registerButton'");
    view.setOnClickListener(new VitoconnectSetupFirstFragment$$ViewBinder$1(this, target));
    target.resetVitoconnectStep5sText = (TextView)finder.castView(finder.findRequiredView(source, R.id.resetVitoconnectStep5sTextView, "field 'resetVitoconnectStep5sText'"), R.id.resetVitoconnectStep5sTextView, "field 'resetVitoconnectStep5sText'");
    target.ledSignalYellowBlinkingImageView = (ImageView)finder.castView(finder.findRequiredView(source, R.id.ledSignalYellowBlinkingImageView, "field 'ledSignalYellowBlinkingImageView'"), R.id.ledSignalYellowBlinkingImageView, "field 'ledSignalYellowBlinkingImageView'");
    target.setupHeaderTitile = (TextView)finder.castView(finder.findRequiredView(source, R.id.setupHeaderTitile, "field 'setupHeaderTitile'"), R.id.setupHeaderTitile, "field 'setupHeaderTitile'");
  }
  
  /**
   * Only the field references are dropped here; the click listener set in bind stays on the view.
   */
  public void unbind(final T target) {
    target.registerButton = null;
    target.resetVitoconnectStep5sText = null;
    target.ledSignalYellowBlinkingImageView = null;
    target.setupHeaderTitile = null;
  }
}
