package com.zenbetor.vitotrol.activity.menu.information;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds hitp_listView to listView.
 * findRequiredView fails if the layout lacks that id, and unbind sets the field back to null.
 */
public class TimeProgramInformationFragment$$ViewBinder<T extends TimeProgramInformationFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hitp_listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.hitp_listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
