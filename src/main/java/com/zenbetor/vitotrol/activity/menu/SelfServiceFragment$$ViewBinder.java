/*
 * Connects SelfServiceFragment's webView field to the web view in its layout for the span of one
 * binding.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds self_service_web_view to webView.
 * findRequiredView fails if the layout lacks that id, and unbind sets the field back to null.
 */
public class SelfServiceFragment$$ViewBinder<T extends SelfServiceFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.self_service_web_view, "field 'webView'");
    // castView yields the type of the webView field, so a view of another class under that id
    // fails here instead of at first use.
    target.webView = finder.castView(view, R.id.self_service_web_view, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
