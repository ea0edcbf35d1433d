package com.zenbetor.vitotrol.activity.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;

/**
 * Adapter for the view with list cells to select editing the parts of a time phase
 * (begin, end, level).
 *
 */
class TimePhaseAdapter extends BaseAdapter {
    final TimePhaseEditorFragment fragment;

    TimePhaseAdapter(final TimePhaseEditorFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        /*
         * a boiler may or may not have different levels, if NOT there is only
         * one level and thus only begin and end can be modified -> shorten the
         * list accordingly
         */
        final int count = TimePhase.values().length;
        // This drops the last enum value, so TIME_PHASE_LEVEL must stay last in TimePhase. With
        // three values, boiler mode shows two rows.
        return isBoilerMode() ? count - 1 : count;
    }

    private boolean isBoilerMode() {
        return fragment.config.getLevelSet() == TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER;
    }

    @Override
    public Object getItem(int position) {
        // There are no backing items, so getItem and getItemId return constants.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Rows map to TimePhase by position, so enum order is row order.
        final TimePhase part = TimePhase.values()[position];
        final TimePhaseEditorFragment$TimePhaseListViewCellAdapter phase =
                new TimePhaseEditorFragment$TimePhaseListViewCellAdapter(fragment, part, position);
        phase.bindView(convertView, parent);
        return phase.getView();
    }
}
