/*
 * A Butter Knife binder for CustomNameFragment's two @Bind fields. bind finds the required
 * textView and adapterScrollView in the source view and casts them to their field types. unbind
 * nulls both, matching the ButterKnife.unbind call in the fragment's onDestroyView.
 */
package com.zenbetor.vitotrol.activity.menu.settings.customname;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class CustomNameFragment$$ViewBinder<T extends CustomNameFragment> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.adapterScrollView, "field 'adapterScrollView'");
    target.adapterScrollView = finder.castView(view, R.id.adapterScrollView, "field 'adapterScrollView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.adapterScrollView = null;
  }
}
