/*
 * Looks up the four views of the time program editor by id, casts each to the type of the matching
 * fragment field and stores it there, and sets those fields back to null on unbind. bind has to
 * run on an inflated layout that contains every id, because each lookup is a required one, and the
 * fragment reads these fields only between bind and unbind.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zenbetor.vitotrol.plus.app.R;

public class TimeProgramEditorFragment$$ViewBinder<T extends com.zenbetor.vitotrol.activity.menu.TimeProgramEditorFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field only for the failure message that a missing view would
        // produce.
        view = finder.findRequiredView(source, R.id.tp_weekdaySpinner, "field 'weekdaySpinner'");
        target.weekdaySpinner = finder.castView(view, R.id.tp_weekdaySpinner, "field 'weekdaySpinner'");
        view = finder.findRequiredView(source, R.id.tp_timesheetView, "field 'timesheetView'");
        target.timesheetView = finder.castView(view, R.id.tp_timesheetView, "field 'timesheetView'");
        view = finder.findRequiredView(source, R.id.tp_RecyclerVIew, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.tp_RecyclerVIew, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tp_copyToWeekdaysButton, "field 'copyButton'");
        target.copyButton = finder.castView(view, R.id.tp_copyToWeekdaysButton, "field 'copyButton'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null. getSelectedWeekday checks weekdaySpinner for exactly
        // this case.
        target.weekdaySpinner = null;
        target.timesheetView = null;
        target.recyclerView = null;
        target.copyButton = null;
    }
}
