/*
 * Screen for creating or editing one time phase of a weekday's time program. The factory methods
 * pack the config, type, weekday, list position and either a starting hour or an existing phase
 * into the arguments. onContentViewCreated reads them, sets a TimePhaseAdapter on the list, and
 * turns the bottom button into Add or Delete. Time dialogs report back through the
 * TimePhaseCallback methods, which create the phase on first use, update it and refresh the list.
 * A new phase reaches TimeProgramActivity only when Add is pressed, while an existing phase is
 * changed in place and the activity is marked changed on each refresh.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramConfig;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class TimePhaseEditorFragment extends AbstractBoundFragment implements
        TimePhaseCallback {

    TimeProgramActivity activity;

    TimeProgramConfig config;
    TimeProgramEntry timePhase;
    TimeProgramType type;
    Weekday weekday;

    /**
     * Hour used for the default times of a new phase and as the dialogs' starting point when no
     * time is set; it stays 0 when the arguments carry none, as with newInstanceWithTimePhase.
     */
    private int hour;
    /**
     * Position of the phase in the weekday's list, passed unchanged to addTimePhase or
     * removeTimePhase.
     */
    int order;
    /**
     * Set only by readArguments when a phase was passed in; it decides between the Add and Delete
     * buttons.
     */
    private boolean existing;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.bottomButton)
    Button bottomButton;

    public static final TimePhaseEditorFragment newInstanceWithHour(
            final TimeProgramConfig config, final TimeProgramType type,
            final Weekday day, final int order, final int hour) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        bundle.putSerializable("type", type);
        bundle.putSerializable("weekday", day);
        bundle.putInt("hour", hour);
        bundle.putInt("order", order);
        return createFragment(bundle);
    }

    public static final TimePhaseEditorFragment newInstanceWithTimePhase(
            final TimeProgramConfig config, final TimeProgramEntry timePhase,
            final TimeProgramType type, final Weekday day, final int order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        bundle.putSerializable("timePhase", timePhase);
        bundle.putSerializable("type", type);
        bundle.putSerializable("weekday", day);
        bundle.putInt("order", order);
        return createFragment(bundle);
    }

    private static TimePhaseEditorFragment createFragment(final Bundle bundle) {
        final TimePhaseEditorFragment fragment = new TimePhaseEditorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onContentViewCreated(final View view, final Bundle state) {
        // Arguments are read first because setTitle needs weekday and the button choice needs the
        // existing flag.
        readArguments(getArguments());
        setContentLayout(R.layout.list_button_fragment, -1);
        this.setTitle(this.weekday.getLabelResId(), true);
        // The views must be bound before the list and the button are used below.
        ButterKnife.bind(this, view);
        this.listView.setAdapter(new TimePhaseAdapter(this));
        if (this.isNew()) {
            this.configureAddButton();
        } else {
            this.configureDeleteButton();
        }
    }

    @Override
    protected void reloadContent() {
    }

    @Override
    protected void initView() {
    }

    @Override
    public int getTitleResId() {
        return R.string.time_phase_editor_screen;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void readArguments(final Bundle bundle) {
        this.config = (TimeProgramConfig) bundle.getSerializable("config");
        this.timePhase = (TimeProgramEntry) bundle
                .getSerializable("timePhase");
        this.order = bundle.getInt("order", 0);
        if (this.timePhase != null) {
            this.existing = true;
        }
        this.type = (TimeProgramType) bundle.getSerializable("type");
        this.weekday = (Weekday) bundle.getSerializable("weekday");
        if (bundle.containsKey("hour")) {
            this.hour = bundle.getInt("hour");
        }
        // The host activity is cast without a check, so this fragment must be shown inside a
        // TimeProgramActivity or this line throws.
        this.activity = (TimeProgramActivity) this.getActivity();
    }

    private void configureAddButton() {
        this.bottomButton.setText(R.string.TimeProgram_addTimePhase_title);
        // Add stays disabled until a begin or end time is chosen, and both callbacks create the
        // phase first, so timePhase is non-null when onClick runs.
        this.bottomButton.setEnabled(false);
        this.bottomButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                TimePhaseEditorFragment.this.activity.addTimePhase(
                        TimePhaseEditorFragment.this.order,
                        TimePhaseEditorFragment.this.timePhase,
                        TimePhaseEditorFragment.this.weekday);
                // The screen closes right after the change has been handed to the activity.
                TimePhaseEditorFragment.this.activity.getFragmentManager()
                        .popBackStack();
            }
        });
    }

    private void configureDeleteButton() {
        this.bottomButton.setText(R.string.Deleting_time_phase);
        this.bottomButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View view) {
                TimePhaseEditorFragment.this.activity.removeTimePhase(
                        TimePhaseEditorFragment.this.order,
                        TimePhaseEditorFragment.this.weekday);
                TimePhaseEditorFragment.this.activity.getFragmentManager()
                        .popBackStack();
            }
        });
    }

    final boolean hasTimePhase() {
        return this.timePhase != null;
    }

    final boolean hasBeginTime() {
        // Both checks return false while no phase exists, so rows and dialogs fall back to
        // placeholders or to the hour.
        return this.hasTimePhase() && this.timePhase.getStart() != null;
    }

    final boolean hasEndTime() {
        return this.hasTimePhase() && this.timePhase.getEnd() != null;
    }

    @Override
    public void onBeginTimeSet(final TimeOfDay time) {
        // The phase is created before setting the start because a new screen begins without one;
        // adjustEndTime must follow setStart because it reads the new start.
        this.ensureTimePhase();
        this.timePhase.setStart(time);
        this.adjustEndTime();
        this.refresh();
        if (this.isNew()) {
            this.enableBottomButton();
        }
    }

    // Moves the end time forward when it lies before the start plus the minimum duration.
    private void adjustEndTime() {
        // The start plus the minute accuracy, passed through toEndOfDay, is the earliest allowed
        // end; for example, start 08:00 and accuracy 10 give 08:10 as the input to toEndOfDay, and
        // any end before the result is replaced by it.
        TimeOfDay newEnd = this.timePhase.getStart()
                .plusMinutes(this.config.getMinuteAccuracy()).toEndOfDay();
        if (this.timePhase.getEnd().isBefore(newEnd)) {
            this.timePhase.setEnd(newEnd);
        }
    }

    // A phase passed in through the arguments is edited in place; otherwise a new one is added.
    private boolean isNew() {
        return !(this.existing);
    }

    private boolean isEditing() {
        return this.existing;
    }

    private void enableBottomButton() {
        this.bottomButton.setEnabled(true);
    }

    private void refresh() {
        // A new phase is not in the activity's program until Add is pressed, so only edits of an
        // existing phase mark it changed.
        if (this.isEditing()) {
            this.activity.markChanged();
        }
        // The list view is null after onDestroyView unbinds, so a late dialog callback only
        // updates the phase.
        if (this.listView != null) {
            ((BaseAdapter) this.listView.getAdapter())
                    .notifyDataSetChanged();
        }
    }

    @Override
    public void onEndTimeSet(final TimeOfDay time) {
        this.ensureTimePhase();
        // Unlike setting the begin time, setting the end does not adjust the start.
        this.timePhase.setEnd(time);
        this.refresh();
        if (this.isNew()) {
            this.enableBottomButton();
        }
    }

    public void showBeginTimeDialog() {
        this.launchBeginTimeDialog(this.currentBeginTime());
    }

    private TimeOfDay currentBeginTime() {
        // Without a start, the dialog opens at the requested hour; for example, hour 14 gives
        // 14:00.
        return this.hasBeginTime() ? this.timePhase.getStart() : TimeOfDay
                .of(this.hour, 0);
    }

    private void launchBeginTimeDialog(final TimeOfDay time) {
        this.showDialog(TimeSelectionDialogFragment.newInstance(this,
                TimeDialogType.DIALOG_TYPE_BEGINNING_TIME, time, null,
                this.config.getMinuteAccuracy()));
    }

    public void showEndTimeDialog() {
        this.launchEndTimeDialog(this.currentBeginTime(),
                this.currentEndTime());
    }

    private TimeOfDay currentEndTime() {
        return this.hasEndTime() ? this.timePhase.getEnd() : TimeOfDay.of(
                this.hour, 0);
    }

    private void launchEndTimeDialog(final TimeOfDay begin,
                                     final TimeOfDay end) {
        // The end dialog gets the end time as its initial value and the begin time as the extra
        // argument, where the begin dialog passes null.
        this.showDialog(TimeSelectionDialogFragment.newInstance(this,
                TimeDialogType.DIALOG_TYPE_END_TIME, end, begin,
                this.config.getMinuteAccuracy()));
    }

    public void cycleLevel() {
        // Without a phase there is no level to advance, so the click is ignored and nothing
        // refreshes.
        if (this.hasTimePhase()) {
            this.advanceLevel();
            this.refresh();
        }
    }

    private void advanceLevel() {
        this.timePhase.setLevel(this.timePhase.getLevel().next());
    }

    private void ensureTimePhase() {
        if (this.timePhase == null) {
            this.timePhase = this.createTimePhase();
        }
    }

    private TimeProgramEntry createTimePhase() {
        TimeProgramEntry timePhase = new TimeProgramEntry();
        // Example: hour 7 with a minute accuracy of 15 gives a phase from 07:00 to 07:15 at the
        // config's default level.
        timePhase.setLevel(this.config.getDefaultLevel());
        timePhase.setStart(TimeOfDay.of(this.hour, 0));
        timePhase.setEnd(TimeOfDay.of(this.hour, this.config.getMinuteAccuracy()));
        return timePhase;
    }

}
