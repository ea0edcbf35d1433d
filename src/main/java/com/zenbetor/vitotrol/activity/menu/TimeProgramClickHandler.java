/*
 * Handles taps on a row of the time program editor's list. When row clicks are enabled and the
 * selected weekday still has room for another entry, it opens a TimePhaseEditorFragment for that
 * weekday at the tapped row's position. The editor starts at the hour that computeNextHour derives
 * from the day's entries. When the day is full, a toast is shown instead. After an editor is
 * opened, rowClickEnabled is cleared, so further taps do nothing until it is enabled again.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;
import android.widget.Toast;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.Map;

class TimeProgramClickHandler extends TimeProgramEditorFragment.TimeProgramEditorAdapter.TimeProgramViewHolder {

    final TimeProgramEditorFragment.TimeProgramEditorAdapter adapter;

    TimeProgramClickHandler(final TimeProgramEditorFragment.TimeProgramEditorAdapter adapter, final View itemView) {
        // adapter.super(itemView) is the Java syntax for calling the constructor of an inner class
        // when its enclosing adapter instance has to be given explicitly.
        adapter.super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        // Acts only while rowClickEnabled is set. The early returns below leave it set; only
        // reaching the end clears it.
        if (adapter.fragment.rowClickEnabled) {
            final TimeProgramSchedule schedule = adapter.fragment.activity.getSchedule();
            final Weekday weekday = adapter.fragment.getSelectedWeekday();
            final Map<Integer, TimeProgramEntry> entries = schedule.getEntries(weekday);
            // A weekday with no entry map opens nothing and leaves row clicks enabled.
            if (entries == null) {
                return;
            }
            // Example: with a max switching count of 4, a day with 3 entries opens the editor and
            // a day with 4 entries shows the toast.
            if (entries.size() < schedule.getProfile().getMaxSwitchingCount()) {
                final TimePhaseEditorFragment timePhaseFragment = TimePhaseEditorFragment
                        .newInstanceWithHour(schedule.getProfile(), adapter.fragment.timeProgramType, weekday, getAdapterPosition(),
                                adapter.fragment.computeNextHour(entries.values()));
                FragmentNavigator.of(adapter.fragment).showFragment(timePhaseFragment, "TAG_TimePhaseFragment", null);
            } else {
                UiHelper.showToast((ActivityHost) adapter.fragment.getActivity(),
                        "No more positions can be configured for that day", Toast.LENGTH_SHORT);
                return;
            }
        }
        adapter.fragment.rowClickEnabled = false;
    }
}
