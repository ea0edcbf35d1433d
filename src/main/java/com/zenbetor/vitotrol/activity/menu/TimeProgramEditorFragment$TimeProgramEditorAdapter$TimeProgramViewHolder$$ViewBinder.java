/*
 * Fills the icon, time label and mode label fields of one time program row from the inflated row
 * layout, and clears them again on unbind. Every lookup is required, so the row layout must
 * contain all three ids.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zenbetor.vitotrol.plus.app.R;

public class TimeProgramEditorFragment$TimeProgramEditorAdapter$TimeProgramViewHolder$$ViewBinder<T extends TimeProgramEditorFragment.TimeProgramEditorAdapter.TimeProgramViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.item_label, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.item_label, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.item_value, "field 'modeTextView'");
    target.modeTextView = finder.castView(view, R.id.item_value, "field 'modeTextView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.timeTextView = null;
    target.modeTextView = null;
  }
}
