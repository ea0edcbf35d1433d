/*
 * ButterKnife view binder for InfoDetailsFragment. bind looks up the views with ids content and
 * helpImageButton in source, casts them and stores them in the fragment's viewGroup and
 * helpImageButton fields. unbind sets both fields back to null.
 */
package com.zenbetor.vitotrol.activity.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class InfoDetailsFragment$$ViewBinder<T extends InfoDetailsFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: a layout without this id makes binding fail with a message that
    // names the field.
    view = finder.findRequiredView(source, R.id.content, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.content, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.helpImageButton, "field 'helpImageButton'");
    target.helpImageButton = finder.castView(view, R.id.helpImageButton, "field 'helpImageButton'");
  }

  @Override public void unbind(T target) {
    target.viewGroup = null;
    target.helpImageButton = null;
  }
}
