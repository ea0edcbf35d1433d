/*
 * Binds the three views of an installation row, the image, the label and the value text, into the
 * row's holder by looking up each id in the row view, and sets all three to null on unbind.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class InstallationSettingsFragment$InstallationSettingsListViewAdapter$ViewHolder$$ViewBinder<T extends com.zenbetor.vitotrol.activity.menu.settings.InstallationSettingsFragment$InstallationSettingsListViewAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The descriptions use the holder field names image, label and value rather than the item_
    // ids, so an error for a missing id quotes these names.
    view = finder.findRequiredView(source, R.id.item_image, "field 'image'");
    target.image = finder.castView(view, R.id.item_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.item_label, "field 'label'");
    target.label = finder.castView(view, R.id.item_label, "field 'label'");
    view = finder.findRequiredView(source, R.id.item_value, "field 'value'");
    target.value = finder.castView(view, R.id.item_value, "field 'value'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.label = null;
    target.value = null;
  }
}
