/*
 * Connects FCUOperationStatusFragment's recyclerView field to the layout's recycler_view and
 * clears the field in unbind.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds recycler_view to recyclerView.
 * findRequiredView fails if the layout lacks that id, and unbind sets the field back to null.
 */
public class FCUOperationStatusFragment$$ViewBinder<T extends FCUOperationStatusFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    // The id is recycler_view, with an underscore, while the field is recyclerView. The quoted
    // description names the field, and the found view is cast to the field's type.
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
