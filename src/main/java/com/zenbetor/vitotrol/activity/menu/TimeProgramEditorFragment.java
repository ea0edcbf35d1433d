/*
 * Shows and edits one weekday of a heating time program that TimeProgramActivity holds. A spinner
 * selects the weekday, and its position maps directly to a Weekday. Below it, a RecyclerView shows
 * one row per switching slot of the schedule's profile, and each row reads its entry from the
 * activity's schedule for that day. The fragment registers itself as a data listener of the
 * activity when its view is created and removes itself when the view is destroyed. Each data
 * change refreshes the list and then reloadPrograms, while updateTimesheet redraws the day bar and
 * warns when phases overlap that the profile does not allow to overlap.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.utils.tracking.events.NamedEvent;
import com.zenbetor.vitotrol.view.TimesheetView;
import com.zenbetor.vitotrol.view.dialog.TimeProgramCopyDialogFragment;

import java.util.Calendar;
import java.util.Collection;

public class TimeProgramEditorFragment extends AbstractBoundFragment implements DataChangeListener {
    /**
     * Set in onContentViewCreated, so the weekday listener, the adapter and updateTimesheet all
     * expect the view to have been created first.
     */
    TimeProgramActivity activity;

    @Bind(R.id.tp_weekdaySpinner)
    Spinner weekdaySpinner;
    @Bind(R.id.tp_timesheetView)
    TimesheetView timesheetView;
    @Bind(R.id.tp_RecyclerVIew)
    RecyclerView recyclerView;
    @Bind(R.id.tp_copyToWeekdaysButton)
    Button copyButton;

    /**
     * Read from the launching intent and used for the help page, the title and the level labels on
     * each row.
     */
    TimeProgramType timeProgramType;

    Typeface typeface;
    /**
     * Created together with the fragment but attached to the list only in initView.
     */
    private TimeProgramEditorAdapter adapter = new TimeProgramEditorAdapter(this);
    /**
     * Whether a tap on a row may open a phase editor. Starts true; enableRowClick only sets it
     * while the fragment is visible.
     */
    boolean rowClickEnabled = true;

    /**
     * Attached to copyButton in onContentViewCreated.
     */
    private View.OnClickListener copyClickListener = TimeProgramEditClickListener.create(this);

    private AdapterView.OnItemSelectedListener weekdayListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Reloads only when getSchedule returns a schedule and the service is
            // present. Otherwise a day change leaves the list showing the previous data.
            if (activity.getSchedule() != null && service != null) {
                reloadPrograms();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public int getTitleResId() {
        return R.string.time_program_editor_screen;
    }

    @Override
    protected void initView() {
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onContentViewCreated(View v, Bundle savedInstanceState) {
        // The host must be a TimeProgramActivity, otherwise this cast throws.
        activity = (TimeProgramActivity) getActivity();
        activity.addListener(this);
        // The extra is required: if it is absent, the null value fails on the next line.
        timeProgramType = (TimeProgramType) activity.getIntent().getSerializableExtra("timeProgramType");
        setContentLayout(R.layout.time_program_fragment, timeProgramType.getHelpResId());
        // The bound view fields are null until this call, and every line below uses them.
        ButterKnife.bind(this, v);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        typeface = UiHelper.getArialTypeface(v.getContext());
        setTitle(timeProgramType.getTitleResId(), false);
        copyButton.setOnClickListener(copyClickListener);

        // Seven labels in Monday-to-Sunday order, so a spinner position equals a Weekday ordinal.
        // getSelectedWeekday and selectCurrentWeekday rely on this order.
        ArrayAdapter<CharSequence> weekdayAdapter = new ArrayAdapter<CharSequence>(getActivity(), android.R.layout.simple_spinner_item,
                new CharSequence[]{
                        getString(R.string.Monday),
                        getString(R.string.Tuesday),
                        getString(R.string.Wednesday),
                        getString(R.string.Thursday),
                        getString(R.string.Friday),
                        getString(R.string.Saturday),
                        getString(R.string.Sunday)
                }) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                ((TextView) convertView).setTypeface(typeface);
                return convertView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                convertView = super.getDropDownView(position, convertView, parent);
                ((TextView) convertView).setTypeface(typeface);
                return convertView;
            }
        };
        weekdayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        weekdaySpinner.setAdapter(weekdayAdapter);
        // Starts the spinner on today instead of position 0, which is Monday.
        selectCurrentWeekday();
        weekdaySpinner.setOnItemSelectedListener(weekdayListener);

        getFragmentManager().addOnBackStackChangedListener(BackStackListener.create(this));
    }

    /**
     * Only the fragment's visible state can turn the flag on, and a hidden fragment leaves the
     * flag unchanged.
     */
    final void enableRowClick() {
        if (isVisible())
            rowClickEnabled = true;
    }

    private void selectCurrentWeekday() {
        Weekday currentDay = Weekday.fromCalendarDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        // The Weekday ordinal is used as the spinner position, which works only because the labels
        // are in Monday-first order.
        weekdaySpinner.setSelection(currentDay.ordinal());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the addListener call in onContentViewCreated so that the activity no longer
        // notifies a fragment whose views are gone.
        activity.removeListener(this);
        // After this call the fields are null, so getSelectedWeekday falls back to MONDAY.
        ButterKnife.unbind(this);
    }

    @Override
    protected void reloadContent() {
    }

    @Override
    public void onDataChanged() {
        // Refreshes the rows at once, then queues the reload that comes after it.
        adapter.notifyDataSetChanged();
        reloadPrograms();
    }

    final void reloadPrograms() {
        // The reload work runs through runOnUi rather than inline.
        runOnUi(TimeProgramRunnable.create(this));
    }

    final void updateTimesheet() {
        TimeProgramSchedule s = activity.getSchedule();
        // Skips the work while the fragment is not attached, because the schedule cannot be drawn
        // without an activity and bound views.
        if (s != null && isAdded()) {
            timesheetView.setData(s.getEntries(getSelectedWeekday()), s.getProfile());
            adapter.notifyDataSetChanged();
            // The toast is only a warning: the schedule stays as it is.
            if (!s.getProfile().isOverlappingAllowed() && overlaps(s.getEntries(getSelectedWeekday()).values())) {
                UiHelper.showToast((ActivityHost) getActivity(), "Overlapping is not allowed", Toast.LENGTH_SHORT);
            }
        }
    }

    final Weekday getSelectedWeekday() {
        return weekdaySpinner == null ?
                Weekday.MONDAY : Weekday.values()[weekdaySpinner.getSelectedItemPosition()];
    }

    // True when two phases of the day share time; an end of 00:00 counts as 24:00
    static boolean overlaps(Collection<TimeProgramEntry> s) {
        // Compares every ordered pair of distinct entry objects, so an empty or single-entry day
        // gives false. The check is strict, so phases that only touch do not count: 08:00-10:00
        // and 10:00-12:00 give a comparison of 0, which is not greater than 0. By contrast,
        // 22:00-00:00 and 23:00-23:30 do overlap, because the end of 00:00 compares as 24:00,
        // which is after 23:00.
        for (TimeProgramEntry a : s) {
            for (TimeProgramEntry b : s) {
                if (a != b && a.getEnd().compareAsEndOfDay(b.getStart()) > 0 && b.getEnd().compareAsEndOfDay(a.getStart()) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // Hour after the latest phase end, wrapped into the day
    int computeNextHour(Collection<TimeProgramEntry> s) {
        // Starting from 0, an empty day gives hour 0. For example, ends of 10:30 and 17:00 give
        // max(11, 18) = 18, and a last end at 23:15 gives 24, which wraps to 0.
        int maxHour = 0;
        for (TimeProgramEntry e : s) {
            maxHour = Math.max(maxHour, e.getEnd().getHour() + 1);
        }
        return maxHour % 24;
    }

    void onCopyClicked(View v) {
        // The dialog receives the weekday currently shown as its source day, and the analytics
        // event is recorded after the dialog is shown.
        TimeProgramCopyDialogFragment f = TimeProgramCopyDialogFragment.newInstance(getSelectedWeekday());
        showDialog(f);
        Analytics.addEvent(new NamedEvent("User clicked copy program button"));
    }

    /**
     * A non-static inner class that also keeps an explicit reference to the fragment, and reads
     * the schedule, the weekday, the typeface and the program type through that reference.
     */
    public class TimeProgramEditorAdapter extends RecyclerView.Adapter<TimeProgramEditorAdapter.TimeProgramViewHolder> {
        final TimeProgramEditorFragment fragment;

        public TimeProgramEditorAdapter(TimeProgramEditorFragment f) {
            this.fragment = f;
        }

        /**
         * Abstract because onClick is left to the two concrete holders that onCreateViewHolder
         * chooses between.
         */
        abstract class TimeProgramViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.item_image)
            ImageView imageView;

            @Bind(R.id.item_label)
            TextView timeTextView;

            @Bind(R.id.item_value)
            TextView modeTextView;

            TimeProgramViewHolder(View v) {
                super(v);
                v.setOnClickListener(this);
                ButterKnife.bind(this, v);

                UiHelper.applyListItemBackground(fragment.getActivity(), v, getAdapterPosition());
            }
        }

        @Override
        public TimeProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = fragment.getActivity().getLayoutInflater().inflate(
                    R.layout.image_value_list_item, parent, false);
            // View type 0 (empty slot) gets a TimeProgramClickHandler, and view type 1 (slot with
            // a phase) gets a TimeProgramItemListener.
            return (viewType == 0) ? new TimeProgramClickHandler(this, v) : new TimeProgramItemListener(this, v);
        }

        @Override
        public void onBindViewHolder(TimeProgramViewHolder viewHolder, int position) {
            // The row position is the slot key for the selected day. Rows exist only when
            // getItemCount found a schedule, and this call relies on that schedule still being
            // present.
            TimeProgramEntry e = fragment.activity.getSchedule().getEntry(fragment.getSelectedWeekday(),
                    Integer.valueOf(position));
            viewHolder.timeTextView.setTypeface(fragment.typeface);
            viewHolder.modeTextView.setTypeface(fragment.typeface);
            if (e != null) {
                viewHolder.timeTextView.setText(e.toString());
                viewHolder.modeTextView.setText(e.getLevel().getLabel(fragment.timeProgramType));
                viewHolder.imageView.setImageResource(R.drawable.image_hc_timeprogram_dhw_icon);
            } else {
                // Placeholder text and icon for a slot that has no phase.
                viewHolder.timeTextView.setText("––:––" + " - " + "––:––");
                viewHolder.modeTextView.setText("");
                viewHolder.imageView.setImageResource(R.drawable.image_timeprogram_phase_notset);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            TimeProgramSchedule s = fragment.activity.getSchedule();
            // Every slot becomes a row whether or not it is set: a profile that allows 4
            // switchings always shows 4 rows, and a missing schedule shows none.
            return s == null ? 0 : s.getProfile().getMaxSwitchingCount();
        }

        // 0 for an empty phase slot, 1 for a set phase
        @Override
        public int getItemViewType(int position) {
            // Uses the same slot lookup as onBindViewHolder, so the view type and the bound
            // content agree for the same position.
            return (fragment.activity.getSchedule().getEntry(fragment.getSelectedWeekday(),
                    Integer.valueOf(position)) == null) ? 0 : 1;
        }
    }
}
