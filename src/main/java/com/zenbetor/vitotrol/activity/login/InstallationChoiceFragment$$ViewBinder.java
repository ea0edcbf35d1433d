/*
 * Binds InstallationChoiceFragment's list, progress bar and four text views, plus the refresh
 * button and its click listener, and clears the fields in unbind. Each view is found once, cast
 * explicitly to the field's type and stored. The refresh button is kept in a local variable so the
 * same instance gets both the field and the listener.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.ArialButton;

public class InstallationChoiceFragment$$ViewBinder<T extends InstallationChoiceFragment>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * All seven views are required in installation_choice_fragment. The refresh button also gets
   * the listener that calls onViewCLick.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.listView = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'"));
    target.progressBar = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'"));
    target.topTitleTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.topTitleTextView, "field 'topTitleTextView'"), R.id.topTitleTextView, "field 'topTitleTextView'"));
    // Here the id and field names differ: selectInstallationTextView fills selectTextView, and
    // further down loadingProgressTextView fills loadingTextView. The quoted text names the field,
    // so a failure message points at the field, not the id.
    target.selectTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.selectInstallationTextView, "field 'selectTextView'"), R.id.selectInstallationTextView, "field 'selectTextView'"));
    target.middleTitleTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.middleTitleTextView, "field 'middleTitleTextView'"), R.id.middleTitleTextView, "field 'middleTitleTextView'"));
    target.loadingTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.loadingProgressTextView, "field 'loadingTextView'"), R.id.loadingProgressTextView, "field 'loadingTextView'"));
    // The description names both the field and the method, because a missing id breaks both
    // bindings at once.
    View refreshView = (View)finder.findRequiredView(source, R.id.refreshInstallationsButton, "field 'refreshInstallationsButton' and method 'onViewCLick'");
    target.refreshInstallationsButton = ((ArialButton)finder.castView(refreshView, R.id.refreshInstallationsButton, "field 'refreshInstallationsButton'"));
    // The listener keeps target, and unbind leaves the listener on the button, so the button still
    // references the fragment after unbind.
    refreshView.setOnClickListener(new InstallationChoiceFragment$$ViewBinder$1(this, target));
  }

  @Override
  public void unbind(T target)
  {
    target.listView = null;
    target.progressBar = null;
    target.topTitleTextView = null;
    target.selectTextView = null;
    target.middleTitleTextView = null;
    target.loadingTextView = null;
    target.refreshInstallationsButton = null;
  }
}
