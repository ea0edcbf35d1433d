/*
 * Binds the push fragment's language spinner by id through ButterKnife, failing if the view is
 * missing or is not a Spinner, and clears the field on unbind. The fragment calls bind when its
 * view is created and unbind in onDestroyView.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class PushContactFragment$$ViewBinder<T extends PushContactFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.languageSpinner = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.languageSpinner, "field 'languageSpinner'"), R.id.languageSpinner, "field 'languageSpinner'"));
  }

  @Override
  public void unbind(T target)
  {
    target.languageSpinner = null;
  }
}
