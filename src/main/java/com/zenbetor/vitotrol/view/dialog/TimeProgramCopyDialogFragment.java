/*
 * Shows a dialog where the user picks the other weekdays that a source day's time program should
 * be copied to. The source day arrives in the arguments bundle. The picks are kept in a boolean
 * array indexed by weekday ordinal. The list leaves out the source day, so both the adapter and
 * the item click listener map a list position to an ordinal by stepping over it. Save passes the
 * source day and the array to the hosting activity, which must implement ValuesSelectedListener;
 * cancel only dismisses.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.utils.tracking.events.NamedEvent;

public class TimeProgramCopyDialogFragment extends BaseDialogFragment {

    /**
     * Filled in onAttach by casting the activity, which throws ClassCastException if it does not
     * implement the listener; cleared again in onDetach.
     */
    private ValuesSelectedListener callback;

    Weekday sourceDay;
    /**
     * One flag per weekday, indexed by ordinal and not by list position; the click mapping never
     * yields the source day's ordinal, so that slot stays false.
     */
    boolean[] selectedDays;
    /**
     * Set in onCreateView and read by the adapter for every row, so the rows use the same font as
     * the dialog's text and buttons.
     */
    Typeface typeface;

    @Bind(R.id.textView)
    TextView textView;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.saveButton)
    Button saveButton;

    @Bind(R.id.cancelButton)
    Button cancelButton;

    public static TimeProgramCopyDialogFragment newInstance(Weekday sourceDay) {
        Bundle args = new Bundle();
        // onCreate reads the day back under this same key; keeping it in the arguments lets it
        // survive the fragment being recreated.
        args.putSerializable("sourceDay", sourceDay);

        TimeProgramCopyDialogFragment fragment = new TimeProgramCopyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleId() {
        return R.string.time_program_copy_dialog_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);

        sourceDay = (Weekday)getArguments().getSerializable("sourceDay");
        // Not restored from savedInstanceState, so the picks start empty each time the fragment is
        // created.
        selectedDays = new boolean[7];
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (ValuesSelectedListener)activity;
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    @Override
    protected void applyDialogStyle(Dialog dialog) {
        DialogSizer.setDialogSize(getDialog(), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.saveButton)
    void onSaveButtonClick() {
        // Hands over the array itself and does not dismiss, so closing the dialog after saving is
        // left to the listener.
        callback.onValuesSelected(this, sourceDay, selectedDays);
        Analytics.addEvent(new NamedEvent("User copied program"));
    }

    @OnClick(R.id.cancelButton)
    void onCancelButtonClick() {
        dismiss();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_dialog, container, false);
        ButterKnife.bind(this, view);
        // Back presses and outside taps do not close the dialog; only the two buttons end it.
        setCancelable(false);

        // The ListView does not track choices; the click listener below toggles each row's check
        // and records it by hand.
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);

        Context context = view.getContext();
        typeface = UiHelper.getArialTypeface(context);
        textView.setTypeface(typeface);
        saveButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);

        listView.setAdapter(new TimeProgramAdapter(this, inflater));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckedTextView checkedTextView = ButterKnife.findById(view, R.id.checkedTextView);
                // Flip the visible check first, then store its new state.
                checkedTextView.setChecked(!checkedTextView.isChecked());

                // The source day is not listed, so positions from it onwards are shifted by one
                int index = position >= sourceDay.ordinal() ? position + 1 : position;
                // Example: with a source ordinal of 2, position 1 writes index 1 and position 2
                // writes index 3.
                selectedDays[index] = checkedTextView.isChecked();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * Lists every weekday except sourceDay, which it reads straight from the enclosing fragment;
     * the font comes through the passed fragment.
     */
    public class TimeProgramAdapter extends BaseAdapter {

        final TimeProgramCopyDialogFragment fragment;
        private LayoutInflater inflater;

        public TimeProgramAdapter(TimeProgramCopyDialogFragment fragment, LayoutInflater inflater) {
            this.fragment = fragment;
            this.inflater = inflater;
        }

        @Override public long getItemId(int position) { return 0; }
        @Override public Object getItem(int position) { return null; }

        @Override
        public int getCount() {
            // One row fewer than there are weekdays, because the source day is left out.
            return Weekday.values().length - 1;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;

            // A recycled row already carries its holder in its tag; a new row is inflated and
            // tagged once.
            if (view != null) {
                holder = (ViewHolder)view.getTag();
            }
            else {
                view = inflater.inflate(R.layout.time_program_copy_dialog_item, parent, false);
                holder = new ViewHolder(this, view);
                view.setTag(holder);
            }

            // The background depends on the position, so it is applied again on every bind.
            UiHelper.applyListItemBackground(view.getContext(), view, position);

            // Skip the source day
            int index = position >= sourceDay.ordinal() ? position + 1 : position;
            // Example: with source ordinal 0, position 0 shows Weekday.values()[1]; the click
            // listener uses the same mapping, so a row's label matches the flag it sets.
            holder.checkedTextView.setText(Weekday.values()[index].getLabelResId());
            holder.checkedTextView.setTypeface(fragment.typeface);

            return view;
        }

        class ViewHolder {
            final TimeProgramAdapter adapter;

            @Bind(R.id.checkedTextView)
            CheckedTextView checkedTextView;

            ViewHolder(TimeProgramAdapter adapter, View view) {
                this.adapter = adapter;
                ButterKnife.bind(this, view);
            }
        }
    }
}
