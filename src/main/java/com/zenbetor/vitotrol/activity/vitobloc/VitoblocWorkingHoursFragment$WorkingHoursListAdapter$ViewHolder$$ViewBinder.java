package com.zenbetor.vitotrol.activity.vitobloc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

/** Binds the views of a working hours list item holder. */
public class VitoblocWorkingHoursFragment$WorkingHoursListAdapter$ViewHolder$$ViewBinder<T extends VitoblocWorkingHoursFragment.WorkingHoursListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Both text views are required in the row layout, and binding a row that lacks either one
   * throws.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Cast resource ID field to view type specified in field definition.
    target.titleTextView = finder.castView(finder.<TextView>findRequiredView(source, R.id.titleTextView,
        "field 'titleTextView'"), R.id.titleTextView, "field 'titleTextView'");
    target.valueTextView = finder.castView(finder.<TextView>findRequiredView(source, R.id.valueTextView,
        "field 'valueTextView'"), R.id.valueTextView, "field 'valueTextView'");
  }

  /**
   * Drops both view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.valueTextView = null;
  }
}
