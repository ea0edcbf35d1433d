/*
 * Binds a home screen row's views into its view holder: the icon image and the checkable title are
 * looked up by id in the row view and stored on the holder, and unbind sets both back to null.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter$ViewHolder$$ViewBinder<T extends com.zenbetor.vitotrol.activity.menu.settings.DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    // Both ids are required, so the row layout must contain each; a missing one stops binding with
    // an error naming the field.
    view = finder.findRequiredView(source, R.id.checkedTextView, "field 'checkedTextView'");
    target.checkedTextView = finder.castView(view, R.id.checkedTextView, "field 'checkedTextView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.checkedTextView = null;
  }
}
