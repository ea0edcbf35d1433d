/*
 * Builds and wires one row of the time phase editor list for a single TimePhase kind: begin time,
 * end time or level. bindView first prepares the row view, reusing a recycled view's ViewHolder
 * from its tag or inflating a new one. It then fills the label, value text and icon from the
 * editor fragment's current phase, and finally attaches a click listener. Clicks go back to the
 * fragment, which opens a time dialog or cycles the level. The row keeps no phase data of its own
 * and reads everything from the fragment on each bind.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class TimePhaseEditorFragment$TimePhaseListViewCellAdapter
{

    final TimePhaseEditorFragment fragment;
    private TimePhase phaseType;
    private Typeface typeface;
    private View itemView;
    /**
     * Row position, passed to the background helper so the row's background can depend on where it
     * sits.
     */
    private int index;

    TimePhaseEditorFragment$TimePhaseListViewCellAdapter(
            final TimePhaseEditorFragment fragment,
            final TimePhase phaseType, final int index) {
        this.fragment = fragment;
        this.phaseType = phaseType;
        this.index = index;
        this.typeface = UiHelper.getArialTypeface(fragment.getActivity());
    }

    /**
     * Must run before getView, which otherwise returns null; the listener is attached after
     * inflation because it goes on the view that inflateView returns.
     */
    final void bindView(final View convertView, final ViewGroup parent) {
        this.itemView = this.inflateView(convertView, parent);
        this.attachClickListener();
    }

    final View getView() {
        return this.itemView;
    }

    private View inflateView(final View convertView, final ViewGroup parent) {
        TimePhaseEditorFragment$TimePhaseListViewCellAdapter$ViewHolder holder;
        View _convertView;
        // A recycled view is expected to carry a ViewHolder in its tag, as the else branch sets
        // it; a view with a different tag makes this cast throw.
        if (convertView != null) {
            holder = (TimePhaseEditorFragment$TimePhaseListViewCellAdapter$ViewHolder) convertView.getTag();
            _convertView = convertView;
        } else {
            LayoutInflater inflater = this.fragment.getActivity()
                    .getLayoutInflater();
            // Passing false applies the parent's layout params but leaves attaching the row to the
            // list.
            _convertView = inflater.inflate(
                    R.layout.image_value_list_item, parent, false);
            holder = new TimePhaseEditorFragment$TimePhaseListViewCellAdapter$ViewHolder(this, _convertView);
            _convertView.setTag(holder);
        }
        UiHelper.applyListItemBackground(_convertView.getContext(),
                _convertView, this.index);
        holder.label.setTypeface(this.typeface);
        holder.label.setText(this.phaseType.titleRes);
        holder.value.setTypeface(this.typeface);
        // Example: a begin row with no start time shows the placeholder text and the not-set icon,
        // and once a start is set it shows that time and the selected icon.
        switch (this.phaseType) {
            case TIME_PHASE_BEGIN:
                holder.value.setText(this.getBeginText());
                holder.image
                        .setImageResource(this
                                .getIconResource(this.fragment
                                        .hasBeginTime()));
                break;
            case TIME_PHASE_END:
                holder.value.setText(this.getEndText());
                holder.image.setImageResource(this
                        .getIconResource(this.fragment
                                .hasEndTime()));
                break;
            case TIME_PHASE_LEVEL:
                holder.value.setText(this.getLevelText());
                holder.image
                        .setImageResource(R.drawable.image_timeprogram_level);
                break;
            default:
                break;
        }
        return _convertView;
    }

    private int getIconResource(final boolean selected) {
        return selected ? R.drawable.image_hc_timeprogram_dhw_icon
                : R.drawable.image_timeprogram_phase_notset;
    }

    private CharSequence getBeginText() {
        return this.fragment.hasBeginTime() ? this.fragment.timePhase
                .getStart().toString() : TimeOfDay.placeholderText();
    }

    private CharSequence getEndText() {
        // The end time goes through toEndOfDay before it is formatted, the same step adjustEndTime
        // applies when it moves the end.
        return this.fragment.hasEndTime() ? this.fragment.timePhase
                .getEnd().toEndOfDay().toString() : TimeOfDay
                .placeholderText();
    }

    private String getLevelText() {
        return this.fragment.hasTimePhase() ? this.fragment
                .getString(this.fragment.timePhase.getLevel().getLabel(
                        this.fragment.type)) : "";
    }

    private void attachClickListener() {
        this.itemView.setOnClickListener(this::handleClick);
    }

    /**
     * A level click does nothing until the fragment holds a phase, because cycleLevel checks
     * hasTimePhase first.
     */
    void handleClick(final View v) {
        switch (this.phaseType) {
            case TIME_PHASE_BEGIN:
                this.fragment.showBeginTimeDialog();
                break;
            case TIME_PHASE_END:
                this.fragment.showEndTimeDialog();
                break;
            case TIME_PHASE_LEVEL:
                this.fragment.cycleLevel();
                break;
            default:
                break;
        }
    }
}
