/*
 * Binds and unbinds the sectionTitle field of a section view holder. bind looks up the required
 * view with id sectionTitle in the source and casts it, and unbind sets the field back to null.
 */
package com.zenbetor.vitotrol.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class AdapterSection$SectionViewHolder$$ViewBinder<T extends AdapterSection$SectionViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    target.sectionTitle = finder.castView((View) finder.findRequiredView(source, R.id.sectionTitle, "field 'sectionTitle'"), R.id.sectionTitle, "field 'sectionTitle'");
  }

  @Override public void unbind(T target) {
    target.sectionTitle = null;
  }
}
