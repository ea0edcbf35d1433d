/*
 * Binds the third setup fragment's submit button, repeat button and header title. bind looks up
 * and casts each required view by id, and attaches a separate debouncing listener to each button;
 * both listeners route to onViewClicked. unbind nulls the three fields but leaves the listeners on
 * the views.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.ArialButton;

public class VitoconnectSetupThirdFragment$$ViewBinder<T extends VitoconnectSetupThirdFragment> implements ViewBinder<T> {
  public VitoconnectSetupThirdFragment$$ViewBinder() {
  }
  
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    // The submit view is kept in a local so the same lookup serves both the registerButton field
    // and its click listener.
    View view = finder.findRequiredView(source, R.id.submitButton, "field 'registerButton' and method 'onViewClicked'");
    target.registerButton = (ArialButton)finder.castView(view, R.id.submitButton, "field 'registerButton'");
    view.setOnClickListener(new VitoconnectSetupThirdFragment$$ViewBinder$1(this, target));
    target.setupHeaderTitle = (TextView)finder.castView(finder.findRequiredView(source, R.id.setupHeaderTitle, "field 'setupHeaderTitle'"), R.id.setupHeaderTitle, "field 'setupHeaderTitle'");
    // Same pattern for the repeat button, which gets the second listener class.
    View view1 = finder.findRequiredView(source, R.id.repeatButton, "field 'repeatButton' and method 'onViewClicked'");
    target.repeatButton = (ArialButton)finder.castView(view1, R.id.repeatButton, "field 'repeatButton'");
    view1.setOnClickListener(new VitoconnectSetupThirdFragment$$ViewBinder$2(this, target));
  }
  
  public void unbind(final T target) {
    target.registerButton = null;
    target.setupHeaderTitle = null;
    target.repeatButton = null;
  }
}
