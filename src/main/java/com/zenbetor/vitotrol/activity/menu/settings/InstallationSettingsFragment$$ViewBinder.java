/*
 * Binds the installation settings screen's prompt text view and list view from the source by id
 * and sets both fields to null on unbind, so the fragment drops its view references once the view
 * is destroyed.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class InstallationSettingsFragment$$ViewBinder<T extends com.zenbetor.vitotrol.activity.menu.settings.InstallationSettingsFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required; a layout lacking either id stops binding with an error naming the
    // field.
    view = finder.findRequiredView(source, R.id.selectInstallationTextView, "field 'selectInstallationTextView'");
    target.selectInstallationTextView = finder.castView(view, R.id.selectInstallationTextView, "field 'selectInstallationTextView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.selectInstallationTextView = null;
    target.listView = null;
  }
}
