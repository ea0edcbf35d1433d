/*
 * Wires LoadingActivity's view fields to its layout. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it. Four buttons also get a listener that routes
 * clicks to onButtonClick. unbind drops the field references again. The description strings only
 * serve ButterKnife's error messages when a view is missing or has the wrong type.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class LoadingActivity$$ViewBinder<T extends LoadingActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.progressBar = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'"));
    // The looked-up view is kept in a local because it is used twice: once for the field and once
    // to attach the click listener.
    View loginView = (View)finder.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onButtonClick'");
    target.loginButton = ((Button)finder.castView(loginView, R.id.loginButton, "field 'loginButton'"));
    loginView.setOnClickListener(new LoadingActivity$$ViewBinder$1(this, target));
    View setupView = (View)finder.findRequiredView(source, R.id.accessSetupButton, "field 'setupButton' and method 'onButtonClick'");
    target.setupButton = ((Button)finder.castView(setupView, R.id.accessSetupButton, "field 'setupButton'"));
    setupView.setOnClickListener(new LoadingActivity$$ViewBinder$2(this, target));
    View showcaseView = (View)finder.findRequiredView(source, R.id.showcaseButton, "field 'showcaseButton' and method 'onButtonClick'");
    target.showcaseButton = ((Button)finder.castView(showcaseView, R.id.showcaseButton, "field 'showcaseButton'"));
    showcaseView.setOnClickListener(new LoadingActivity$$ViewBinder$3(this, target));
    target.copyrightTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.copyrightTextView, "field 'copyrightTextView'"), R.id.copyrightTextView, "field 'copyrightTextView'"));
    target.versionTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.versionTextView, "field 'versionTextView'"), R.id.versionTextView, "field 'versionTextView'"));
    View helpView = (View)finder.findRequiredView(source, R.id.helpImageButton, "field 'helpImageButton' and method 'onButtonClick'");
    target.helpImageButton = ((ImageButton)finder.castView(helpView, R.id.helpImageButton, "field 'helpImageButton'"));
    helpView.setOnClickListener(new LoadingActivity$$ViewBinder$4(this, target));
    // No listener is attached here; the activity gives this button its own listener in
    // setupEstrellaButton, and only in non-production builds.
    target.estrellaSettings = ((ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.estrellaSettingsImageButton, "field 'estrellaSettings'"), R.id.estrellaSettingsImageButton, "field 'estrellaSettings'"));
  }

  @Override
  public void unbind(T target)
  {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.progressBar = null;
    target.loginButton = null;
    target.setupButton = null;
    target.showcaseButton = null;
    target.copyrightTextView = null;
    target.versionTextView = null;
    target.helpImageButton = null;
    target.estrellaSettings = null;
  }
}
