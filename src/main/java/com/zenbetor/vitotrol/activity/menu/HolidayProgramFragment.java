/*
 * Edits a holiday period, made of a departure day and an arrival day, and, when the heating
 * circuit reports one, a holiday operating level, all shown as rows in a RecyclerView. initView
 * reads the stored range through a SettingsHolder chosen by the program type from the launching
 * intent, and reads the circuit's level. The picker callbacks set the time of day, apply the date
 * rules in updateDates and call refreshView to rebuild the rows. The bottom button clears the
 * dates. save writes the range back through the holder and the level to the circuit, then shows a
 * toast on the UI thread. With a level, the year is ignored and 1970-01-01 marks an unset date.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HolidayProgramType;
import com.zenbetor.vitotrol.controller.data.OperatingProgram;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.ProgramSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.HolidayDateListener;
import com.zenbetor.vitotrol.view.dialog.HolidayDatePickerDialogFragment;
import com.zenbetor.vitotrol.view.dialog.HolidayDateType;
import com.zenbetor.vitotrol.view.dialog.VitotwinHolidayDatePickerDialogFragment;
import com.zenbetor.vitotrol.view.list.ListAdapter;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HolidayProgramFragment extends AbstractBoundFragment implements HolidayDateListener {

    /**
     * Created in onContentViewCreated around the rows list, so refreshView can only run after the
     * view exists.
     */
    private ListAdapter adapter;

    /**
     * Set in initView by createProgramAccessor. It targets either the matched heating circuit or
     * the ventilation settings.
     */
    private SettingsHolder programAccessor;
    /**
     * Working copies of the two dates. Null means no date is chosen; with a level, a date on
     * 1970-01-01 also counts as unset.
     */
    private Calendar departureDate;
    private Calendar arrivalDate;

    private HeatingProgramSettings heatingCircuit;
    /**
     * originalLevel keeps the level read in initView, so isLevelChanged can tell a level-only edit
     * in save.
     */
    private OperatingProgram selectedLevel;
    private OperatingProgram originalLevel;
    /**
     * The range as stored when initView ran; save compares the edited dates against it to skip
     * writes that change nothing.
     */
    private DateRange holidayPeriod;
    /**
     * The same list instance is shared with the adapter, so rebuildRows refills it in place rather
     * than replacing it.
     */
    private List<ListItem<ListItemType>> rows = new ArrayList<>();

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.bottomButton)
    Button bottomButton;

    private HolidayProgramType programType = null;

    @Override
    public int getTitleResId() {
        return R.string.holiday_program_screen;
    }

    @Override
    protected void initView() {
        // Matches the circuit by the deviceId and circuitId intent extras. Without a circuit,
        // selectedLevel stays null and the screen works on dates only, with no level row.
        heatingCircuit = findHeatingCircuit(getActivity().getIntent(), service.getHeatingDevice());
        programAccessor = createProgramAccessor(getActivity().getIntent(), service.getHeatingDevice(), getProgramType());
        holidayPeriod = programAccessor.getSettings();

        if (heatingCircuit != null) {
            selectedLevel = heatingCircuit.getHolidayProgram();
            originalLevel = selectedLevel;
        }

        // A missing or incomplete range leaves both dates null, which disables the bottom button
        // until a date is picked.
        if (holidayPeriod == null || holidayPeriod.isIncomplete()) {
            arrivalDate = departureDate = null;
        } else {
            // setTime overwrites the start-of-day time, so the stored time of day is kept. Because
            // the values live in fresh calendars, editing them does not touch holidayPeriod's Date
            // objects.
            this.departureDate = startOfDayCalendar();
            this.departureDate.setTime(holidayPeriod.start);
            this.arrivalDate = startOfDayCalendar();
            this.arrivalDate.setTime(holidayPeriod.end);
        }

        refreshView();
    }

    private void rebuildRows() {
        rows.clear();
        Calendar departure = departureDate;
        Calendar arrival = arrivalDate;
        // isSameDay is also true when both dates are null, so in that case, or when both fall on
        // one day, both rows show no date.
        if (isSameDay()) {
            departure = null;
            arrival = null;
        }
        rows.add(ListItemFactory.createImageValue(
                R.drawable.image_holidayprogram_icon_departure,
                R.string.VacationProgram_departureDay_title,
                UiHelper.formatCalendarDate(getActivity(), departure, !hasLevel()),
                this::showDeparturePicker));
        rows.add(ListItemFactory.createImageValue(
                R.drawable.image_holidayprogram_icon_arrival,
                R.string.VacationProgram_arrivalDay_title,
                UiHelper.formatCalendarDate(getActivity(), arrival, !hasLevel()),
                this::showArrivalPicker));

        // The level row appears only with a level; tapping it cycles through the levels via
        // selectNextLevel.
        if (selectedLevel != null) {
            rows.add(ListItemFactory.createImageValue(selectedLevel.getIconRes(), R.string.VacationProgram_edit_level, getString(selectedLevel.getTitleRes()), this::selectNextLevel));
        }
    }

    /**
     * After this call departureDate is non-null even if the dialog is cancelled. The dialog
     * receives a clone or a fresh calendar from departureOrDefault, never the field itself.
     */
    void showDeparturePicker(View view) {
        if (departureDate == null) {
            departureDate = startOfDayCalendar();
        }
        showDialog(createDatePicker(departureOrDefault(departureDate), HolidayDateType.HOLIDAY_DATE_DEPARTURE));
    }

    void showArrivalPicker(View view) {
        if (arrivalDate == null) {
            // A missing arrival starts as today at 23:59:59.
            arrivalDate = endOfDayCalendar();
        }
        showDialog(createDatePicker(arrivalOrDefault(arrivalDate), HolidayDateType.HOLIDAY_DATE_ARRIVAL));
    }

    void selectNextLevel(View view) {
        selectedLevel = selectedLevel.next();
        refreshView();
    }

    /**
     * Returns null when the type matches neither branch or when the heating item list is null.
     * Missing extras default to 0. If no descriptor matches, selected stays null and is passed to
     * findItem as is. Each holder ignores writes, and returns null on reads, when its target
     * settings are null.
     */
    private static SettingsHolder createProgramAccessor(Intent intent, final ModuleHub hub, HolidayProgramType type) {

        SettingsHolder ret = null;
        if(type.equals(HolidayProgramType.TYPE_HEATING)) {
            final int deviceId = intent.getIntExtra("deviceId", 0);
            final int circuitId = intent.getIntExtra("circuitId", 0);

            List<ValueDescriptor> list = hub.listItems(true);
            if (list != null) {
                ValueDescriptor selected = null;
                for (ValueDescriptor cur : list) {
                    if (cur.getSize() == deviceId && cur.getOffset() == circuitId) {
                        selected = cur;
                        break;
                    }
                }
                // Captured by the anonymous holder. The matching rule is the same as in
                // findHeatingCircuit.
                final HeatingProgramSettings circuit = hub.findItem(selected);
                ret = new SettingsHolder() {
                    @Override
                    public void setSettings(DateRange range) {
                        if(circuit != null) {
                            circuit.setRange(range);
                        }
                    }

                    @Override
                    public DateRange getSettings() {
                        return circuit != null ? circuit.getRange() : null;
                    }
                };
            }
        } else if(type.equals(HolidayProgramType.TYPE_VENTILATION)){
            ret = new SettingsHolder() {
                // Read once, when the holder is created.
                private ProgramSettings programSettings = hub.getVentilation();
                @Override
                public DateRange getSettings() {
                    return programSettings != null? programSettings.getRange(): null;
                }

                @Override
                public void setSettings(DateRange range) {
                    if(programSettings != null) {
                        programSettings.setRange(range);
                    }
                }
            };
        }

        return ret;
    }

    /**
     * Returns today at 00:00:01.000 local time. endOfDayCalendar below returns today at
     * 23:59:59.000.
     */
    private static Calendar startOfDayCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar endOfDayCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * These change an existing calendar in place and keep its date.
     */
    private static void setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Returns a copy, or today at 00:00:01 when the value is null or lies in the past. With a
     * level, isBefore is always false, so past dates are kept. Example: a stored departure of
     * yesterday opens the picker on today.
     */
    private Calendar departureOrDefault(Calendar calendar) {
        if (calendar == null || isBefore(calendar, Calendar.getInstance())) {
            return startOfDayCalendar();
        } else {
            return (Calendar) calendar.clone();
        }
    }

    /**
     * Works like departureOrDefault, except that the default is tomorrow at 00:00:01.
     */
    private Calendar arrivalOrDefault(Calendar calendar) {
        if (calendar == null || isBefore(calendar, Calendar.getInstance())) {
            Calendar arrival = startOfDayCalendar();
            arrival.add(Calendar.DAY_OF_YEAR, 1);
            return arrival;
        } else {
            return (Calendar) calendar.clone();
        }
    }

    private boolean isBefore(Calendar c1, Calendar c2) {
        return hasLevel() ? false : c1.before(c2);
    }

    /**
     * The bottom button is enabled exactly when a departure date exists. onBottomButtonClick
     * relies on this.
     */
    protected void refreshView() {
        if (hasLevel() && getProgramType() == HolidayProgramType.TYPE_HEATING) {
            setHelpAction(R.raw.html_help_menu_heating_vitotwin_vacation_program);
        }
        rebuildRows();
        adapter.notifyDataSetChanged();
        bottomButton.setEnabled(departureDate != null);
    }

    /**
     * Reads the serializable intent extra once and caches it. The call at the start of
     * onContentViewCreated fills the field that the next line reads directly.
     */
    private HolidayProgramType getProgramType(){
        if(programType == null) {
            programType = (HolidayProgramType) getActivity().getIntent().getSerializableExtra("holidayProgramType");
        }
        return programType;
    }

    /**
     * Clears the dates. With a level, both dates become 1970-01-01 and keep their time of day
     * instead of becoming null; a missing arrival first gets an end-of-day calendar so it can be
     * set.
     */
    @OnClick(R.id.bottomButton)
    protected void onBottomButtonClick() {
        // with a level, 1970-01-01 marks the dates as unset
        if (hasLevel()) {
            departureDate.set(1970, 0, 1);
            if (arrivalDate == null) {
                arrivalDate = endOfDayCalendar();
            }
            arrivalDate.set(1970, 0, 1);
        } else {
            departureDate = null;
            arrivalDate = null;
        }

        refreshView();
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        setContentLayout(R.layout.recycler_view_button_fragment, getProgramType().getHelpRes());
        setTitle(programType.getTitleRes(), true);
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ListAdapter(rows);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Returns early without a write or toast when the stored range was incomplete and a date is
     * missing, or when both dates and the level are unchanged. Date.equals compares milliseconds,
     * so the same day with a different time counts as a change. If either date is null while a
     * complete range was stored, an empty range is written with changed=false. The level is
     * written whenever the range is.
     */
    protected void save() {
        boolean changed = true;
        DateRange newRange = new DateRange();
        if (holidayPeriod == null || holidayPeriod.isIncomplete()) {
            if (departureDate == null || arrivalDate == null) {
                return;
            }
            newRange.start = departureDate.getTime();
            newRange.end = arrivalDate.getTime();
        } else if (departureDate != null && arrivalDate != null) {
            if (holidayPeriod.end.equals(arrivalDate.getTime()) && holidayPeriod.start.equals(departureDate.getTime()) && !isLevelChanged()) {
                return;
            }
            newRange.start = departureDate.getTime();
            newRange.end = arrivalDate.getTime();
        } else {
            changed = false;
            newRange.end = null;
            newRange.start = null;
        }

        programAccessor.setSettings(newRange);
        if(selectedLevel != null && heatingCircuit != null) {
            heatingCircuit.setHolidayProgram(selectedLevel);
        }

        // The flag is computed here, before the toast is posted.
        final boolean success = canSave(changed);
        // The result is fixed now; the toast is shown on the UI thread.
        runOnUi(() -> showSaveResult(success));
    }

    final void showSaveResult(boolean success) {
        UiHelper.showActivatedToast((ActivityHost) getActivity(), R.string.Holiday_program, success);
    }

    /**
     * With a level, the incoming flag is ignored. The result is true when either date is not
     * 1970-01-01; for example, after the bottom button sets both dates to 1970-01-01, it is false.
     */
    private boolean canSave(boolean changed) {
        if (hasLevel()) {
            changed = !isDepartureUnset() || !isArrivalUnset();
        }
        return changed;
    }

    /**
     * Calendar months start at 0, so MONTH == 0 means January.
     */
    private boolean isArrivalUnset() {
        return arrivalDate == null || (arrivalDate.get(Calendar.YEAR) == 1970 && arrivalDate.get(Calendar.MONTH) == 0 && arrivalDate.get(Calendar.DAY_OF_MONTH) == 1);
    }

    private boolean isDepartureUnset() {
        return departureDate == null || (departureDate.get(Calendar.YEAR) == 1970 && departureDate.get(Calendar.MONTH) == 0 && departureDate.get(Calendar.DAY_OF_MONTH) == 1);
    }

    /**
     * Keeps the dialog's calendar object itself. Departure is placed at 23:59:59 and arrival at
     * 00:00:01, so a departure lies before an arrival only when they fall on different days.
     */
    @Override
    public void onDepartureDateSet(DialogFragment dialog, Calendar date) {
        dialog.dismiss();
        this.departureDate = date;
        setEndOfDay(this.departureDate);

        updateDates(true);

        refreshView();
    }

    @Override
    public void onArrivalDateSet(DialogFragment dialog, Calendar date) {
        dialog.dismiss();
        this.arrivalDate = date;
        setStartOfDay(this.arrivalDate);

        updateDates(false);

        refreshView();
    }

    /**
     * The flag says which side was just picked, so the adjustment moves the other one.
     */
    private void updateDates(boolean departure) {
        if (hasLevel()) {
            adjustArrivalDate(departure);
        } else {
            adjustDateRange(departure);
        }
    }

    /**
     * This is the level rule. A new departure pushes the arrival to the next day when the arrival
     * is unset, earlier, or on the same month and day; the arrival takes the departure's time of
     * day. Example: departure 10 March 23:59:59 and arrival 10 March give an arrival of 11 March
     * 23:59:59. Otherwise, an unset, later or same-day departure is moved to the day before the
     * arrival.
     */
    private void adjustArrivalDate(boolean departure) {
        if (departure && (isArrivalUnset() || departureDate.after(arrivalDate) || isSameDay())) {
            arrivalDate = endOfDayCalendar();
            this.arrivalDate.setTime(departureDate.getTime());
            this.arrivalDate.add(Calendar.DAY_OF_YEAR, 1);
        } else if (isDepartureUnset() || arrivalDate.before(departureDate) || isSameDay()) {
            departureDate = startOfDayCalendar();
            departureDate.setTime(arrivalDate.getTime());
            departureDate.add(Calendar.DAY_OF_YEAR, -1);
        }
    }

    /**
     * This is the rule without a level. Missing dates are filled first. A departure before today
     * at 00:00:01 becomes today at 23:59:59; an arrival before tomorrow at 00:00:01 becomes
     * tomorrow at 00:00:01.
     */
    private void adjustDateRange(boolean departure) {
        if (departureDate == null) {
            departureDate = endOfDayCalendar();
        }
        if (arrivalDate == null) {
            arrivalDate = defaultArrivalDate();
        }

        Calendar currentTime = startOfDayCalendar();
        if (departure) {
            if (currentTime.after(departureDate)) {
                departureDate = endOfDayCalendar();
            }
        } else {
            currentTime.add(Calendar.DAY_OF_YEAR, 1);
            if (currentTime.after(arrivalDate)) {
                arrivalDate = startOfDayCalendar();
                arrivalDate.add(Calendar.DAY_OF_YEAR, 1);
            }
        }

        // Keeps the departure strictly before the arrival. Example: today is 5 May and departure
        // is 10 May 23:59:59. Picking arrival 8 May gives 8 May 00:00:01, which is not after the
        // departure. The departure becomes 8 May 23:59:59, which is after today's end, so one day
        // is taken off: 7 May 23:59:59.
        if (departure) {
            if (!departureDate.before(arrivalDate)) {
                arrivalDate = defaultArrivalDate();
            }
        } else {
            if (!arrivalDate.after(departureDate)) {
                departureDate = (Calendar) arrivalDate.clone();
                setEndOfDay(departureDate);
                currentTime = endOfDayCalendar();
                if (currentTime.before(departureDate)) {
                    departureDate.add(Calendar.DAY_OF_YEAR, -1);
                } else {
                    departureDate = endOfDayCalendar();
                    arrivalDate = defaultArrivalDate();
                }
            }
        }

        // check for 1 year
        long arrivalMilis = arrivalDate.getTimeInMillis();
        long departureMilis = departureDate.getTimeInMillis();
        long diffMilis = arrivalMilis - departureMilis;
        final long oneDay = 1000L * 24L * 60L * 60L;
        long diffInDays = diffMilis / oneDay;
        // The day count is truncated. Example: departure 1 March and arrival picked 5 March of the
        // next year is over 365 days. The arrival becomes one year minus one day after the
        // departure, the last day of February of the next year, with the departure's time.
        if (!hasLevel() && 365 < diffInDays) {
            arrivalDate.setTime(departureDate.getTime());
            arrivalDate.add(Calendar.YEAR, 1);
            arrivalDate.add(Calendar.DAY_OF_YEAR, -1);
        }
    }

    @Override
    protected void reloadContent() {
        refreshView();
    }

    /**
     * Without a level, a 1970-01-01 calendar is moved to today's date. With a level and a same-day
     * pair, only the month and day are set to today. The level decides which dialog class is
     * built.
     */
    private DialogFragment createDatePicker(Calendar calendar, HolidayDateType type) {
        if (!hasLevel() && isUnsetDate(calendar)) {
            calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
            calendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        } else if (hasLevel() && isSameDay()) {
            calendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        }
        return hasLevel()
                ? VitotwinHolidayDatePickerDialogFragment.newVitotwinInstance(this, type, departureOrDefault(calendar), startOfDayCalendar())
                : HolidayDatePickerDialogFragment.newInstance(this, type, departureOrDefault(calendar), startOfDayCalendar());
    }

    /**
     * Returns null only when the hub's item list is null; otherwise it returns whatever findItem
     * gives for the match, or for null when nothing matched.
     */
    private static HeatingProgramSettings findHeatingCircuit(Intent intent, final ModuleHub hub) {
        HeatingProgramSettings heatingProgramSettings = null;
        final int deviceId = intent.getIntExtra("deviceId", 0);
        final int circuitId = intent.getIntExtra("circuitId", 0);

        List<ValueDescriptor> list = hub.listItems(true);
        if (list != null) {
            ValueDescriptor selected = null;
            for (ValueDescriptor cur : list) {
                if (cur.getSize() == deviceId && cur.getOffset() == circuitId) {
                    selected = cur;
                    break;
                }
            }
            return hub.findItem(selected);
        }
        return heatingProgramSettings;
    }

    /**
     * Example: a departure of 10 May 23:59:59 gives 11 May 00:00:01. Without a departure it gives
     * today at 00:00:01.
     */
    private Calendar defaultArrivalDate() {
        Calendar newArrivalDate;
        if (departureDate != null) {
            newArrivalDate = Calendar.getInstance();
            newArrivalDate.setTimeInMillis(departureDate.getTimeInMillis());
            newArrivalDate.add(Calendar.DAY_OF_YEAR, 1);
            setStartOfDay(newArrivalDate);
        } else {
            newArrivalDate = startOfDayCalendar();
        }
        return newArrivalDate;
    }

    /**
     * This switch chooses between the level rules and the plain date rules everywhere in this
     * class.
     */
    private boolean hasLevel() {
        return selectedLevel != null;
    }

    // with a level the year is ignored
    private boolean isSameDay() {
        // Two null dates count as the same day, and exactly one null does not. With a level, 10
        // May 2024 and 10 May 1970 count as the same day.
        boolean sameDay = true;
        if (!(departureDate == null && arrivalDate == null)) {
            sameDay = departureDate != null && arrivalDate != null;
            if (sameDay) {
                if (hasLevel()) {
                    sameDay = departureDate.get(Calendar.MONTH) == arrivalDate.get(Calendar.MONTH)
                            && departureDate.get(Calendar.DAY_OF_MONTH) == arrivalDate.get(Calendar.DAY_OF_MONTH);
                } else {
                    sameDay = departureDate.get(Calendar.YEAR) == arrivalDate.get(Calendar.YEAR)
                            && departureDate.get(Calendar.MONTH) == arrivalDate.get(Calendar.MONTH)
                            && departureDate.get(Calendar.DATE) == arrivalDate.get(Calendar.DATE);
                }
            }
        }


        return sameDay;
    }

    private boolean isLevelChanged() {
        // Compares by identity. It is false when no level was read at start.
        return originalLevel != null && originalLevel != selectedLevel;
    }

    /**
     * Only the date counts here; the time of day is ignored.
     */
    private boolean isUnsetDate(Calendar calendar) {
        return calendar.get(Calendar.YEAR) == 1970 && calendar.get(Calendar.MONTH) == 0 && calendar.get(Calendar.DAY_OF_MONTH) == 1;
    }
}
