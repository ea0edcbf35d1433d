/*
 * Supplies an eight-row list for the time-program information screen, with no row clickable. Row 0
 * is a header that draws only the hour scale. Rows 1 to 7 cover Monday to Sunday and draw that
 * day's entries as a chart. Each row reads the time program and profile from the owning fragment
 * when it is bound, so the fragment's timeProgram must be set before the list is shown.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.TimesheetView;

class TimeProgramWeekdayAdapter extends BaseAdapter {

	final TimeProgramInformationFragment fragment;

	private final CharSequence[] weekdayNames;

	TimeProgramWeekdayAdapter(TimeProgramInformationFragment fragment) {
		this.fragment = fragment;
		// Names are resolved once from the fragment's resources. Index i here must match
		// Weekday.values()[i], since getView uses the same position - 1 for both arrays.
		weekdayNames = new CharSequence[] {
				fragment.getString(R.string.Monday),
				fragment.getString(R.string.Tuesday),
				fragment.getString(R.string.Wednesday),
				fragment.getString(R.string.Thursday),
				fragment.getString(R.string.Friday),
				fragment.getString(R.string.Saturday),
				fragment.getString(R.string.Sunday) };
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	// header row plus one row per weekday
	@Override
	public int getCount() {
		return 8;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			// Position 0 uses the header layout and positions 1 to 7 use the day layout. Both
			// layouts must contain the weekday text and timesheet views looked up below.
			if(position == 0) {
				convertView = inflater.inflate(R.layout.time_program_information_header_item, parent, false);
			} else {
				convertView = inflater.inflate(R.layout.time_program_information_item, parent, false);
			}
		}

		Typeface typeface = UiHelper.getArialTypeface(fragment.getActivity());

		TextView weekdayTextView = ButterKnife.findById(convertView, R.id.hitp_weekdayTextView);
		weekdayTextView.setTypeface(typeface);
		TimesheetView timesheetView = ButterKnife.findById(convertView, R.id.hitp_timesheetView);

		if(position == 0) {
			weekdayTextView.setText("");
			timesheetView.setShouldDrawChart(false);
			timesheetView.setShouldDrawHours(true);
		} else {
			// Only the first two characters of each name are shown; for example, position 3 gives
			// the first two characters of the Wednesday string.
			weekdayTextView.setText(weekdayNames[position - 1].subSequence(0, 2));
			timesheetView.setData(fragment.timeProgram.getEntries(Weekday.values()[position - 1]), fragment.timeProgram.getProfile());
			timesheetView.setShouldDrawChart(true);
			timesheetView.setShouldDrawHours(false);
		}

		return convertView;
	}
}
