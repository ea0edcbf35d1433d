/*
 * Handles taps and long presses on a row of the time program editor list. A tap, when the editor
 * fragment allows it, opens a TimePhaseEditorFragment for the schedule entry at the selected
 * weekday and this row's position. A long press opens a DeleteTimePhaseDialogFragment for the same
 * entry. All state is read through adapter.fragment.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.view.dialog.DeleteTimePhaseDialogFragment;

class TimeProgramItemListener extends TimeProgramEditorFragment.TimeProgramEditorAdapter.TimeProgramViewHolder implements View.OnLongClickListener {
    final TimeProgramEditorFragment.TimeProgramEditorAdapter adapter;

    TimeProgramItemListener(final TimeProgramEditorFragment.TimeProgramEditorAdapter adapter, final View itemView) {
        // TimeProgramViewHolder is an inner class of the adapter, so its constructor needs the
        // adapter as its enclosing instance.
        adapter.super(itemView);
        this.adapter = adapter;
        itemView.setOnLongClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // rowClickEnabled is cleared after every tap, allowed or not, so further taps do nothing
        // until the fragment sets it again.
        if (adapter.fragment.rowClickEnabled) {
            // getAdapterPosition is the row's current index, used as the entry index within the
            // selected weekday.
            TimeProgramEntry tpe = adapter.fragment.activity.getSchedule().getEntry(adapter.fragment.getSelectedWeekday(), getAdapterPosition());
            TimePhaseEditorFragment fragment = TimePhaseEditorFragment.newInstanceWithTimePhase(adapter.fragment.activity.getSchedule().getProfile(), tpe,
                    adapter.fragment.timeProgramType, adapter.fragment.getSelectedWeekday(), getAdapterPosition());
            FragmentNavigator.of(adapter.fragment).showFragment(fragment, "TAG_TimePhaseFragment", null);
        }
        adapter.fragment.rowClickEnabled = false;
    }

    @Override
    public boolean onLongClick(View view) {
        TimeProgramEntry tpe = adapter.fragment.activity.getSchedule().getEntry(adapter.fragment.getSelectedWeekday(), getAdapterPosition());
        DeleteTimePhaseDialogFragment dialog = DeleteTimePhaseDialogFragment.newInstance(adapter.fragment.getSelectedWeekday(), tpe, getAdapterPosition());
        adapter.fragment.showDialog(dialog);
        // Returning true consumes the long press.
        return true;
    }
}
