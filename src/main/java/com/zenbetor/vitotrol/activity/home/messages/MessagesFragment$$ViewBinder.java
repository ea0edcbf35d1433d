/*
 * Binds the three views MessagesFragment uses: the maintenance info panel, the recycler view and
 * the acknowledge-all button. bind finds each required id in source with findRequiredView, which
 * fails when any is missing, and casts it to the field's type. unbind, run through
 * ButterKnife.unbind in MessagesFragment.onDestroyView, sets all three back to null so the
 * fragment holds no views after its view is gone.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

// Generated code from Butter Knife. Do not modify!
public class MessagesFragment$$ViewBinder<T extends MessagesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.maintenanceInfo, "field 'maintenanceView'");
    target.maintenanceView = finder.castView(view, R.id.maintenanceInfo, "field 'maintenanceView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.acknowledgeAllErrors, "field 'acknowledgeAllErrors'");
    target.acknowledgeAllErrors = finder.castView(view, R.id.acknowledgeAllErrors, "field 'acknowledgeAllErrors'");
  }

  @Override public void unbind(T target) {
    target.maintenanceView = null;
    target.recyclerView = null;
    target.acknowledgeAllErrors = null;
  }
}
