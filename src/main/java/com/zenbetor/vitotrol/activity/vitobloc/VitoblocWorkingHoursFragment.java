/*
 * Lists one row per WorkingHourItemType value, taking each row's value text from the device
 * controller Reading. initView builds the adapter from the bound service, and reloadContent asks
 * the list to redraw. The adapter reads the Reading again in every getView call, so a redraw picks
 * up its current values.
 */
package com.zenbetor.vitotrol.activity.vitobloc;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.reading.Reading;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class VitoblocWorkingHoursFragment extends AbstractBoundFragment {

	@Bind( R.id.listView ) ListView listView;
	/**
	 * Null until initView runs.
	 */
	private WorkingHoursListAdapter adapter;

	@Override
	public int getTitleResId() {
		return R.string.vitobloc_working_hours_screen;
	}

	@Override
	protected void initView() {
		// Creation de l'adapter de la liste
		adapter = new WorkingHoursListAdapter( service.getWaterDevice().getDeviceController() );
		listView.setAdapter( adapter );
	}

	@Override
	protected void reloadContent() {
		// Does nothing until initView has created the adapter. After that, notifying makes the
		// list call getView again, which reads fresh values.
		if ( adapter != null ) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onContentViewCreated( View view, Bundle savedInstanceState ) {
		setContentLayout( R.layout.list_fragment, -1 );
		setTitle( R.string.GenerallInfo_hours_of_operation, true );
		ButterKnife.bind( this, view );
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind( this );
	}

	public class WorkingHoursListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Reading workingHours;
		private List<WorkingHourItemType> items = null;
		private Typeface typeface;

		WorkingHoursListAdapter( Reading workingHours ) {
			super();
			this.workingHours = workingHours;
			final Activity activity = getActivity();
			typeface = UiHelper.getArialTypeface( activity );
			inflater = activity.getLayoutInflater();
		}

		/**
		 * Built once, on first use, in the enum's declaration order; the row count is the number
		 * of enum values.
		 */
		private List<WorkingHourItemType> getItems() {
			if ( items == null ) {
				items = new LinkedList<>( Arrays.asList( WorkingHourItemType.values() ) );
			}
			return items;
		}

		@Override
		public int getCount() {
			return getItems().size();
		}

		@Override
		public Object getItem( int position ) {
			// Rows are addressed only by position, so no item object or stable ID is given.
			return null;
		}

		@Override
		public long getItemId( int position ) {
			return 0;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent ) {

			final ViewHolder holder;
			// Recycled rows carry their holder in the view tag, so inflation and binding happen
			// only for new rows.
			if ( convertView != null ) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate( R.layout.vitobloc_infomation_item, parent, false );
				holder = new ViewHolder( convertView );
				convertView.setTag( holder );
			}

			WorkingHourItemType item = getItems().get( position );

			holder.titleTextView.setText( item.titleRes );
			holder.valueTextView.setTypeface( typeface );
			holder.titleTextView.setTypeface( typeface );

			switch ( item ) {
				case WORKING_HOUR_ITEM_TYPE_WORK_HOURS:
					// "%.0f" rounds to a whole number, so 1234.6 is shown as "1235 h".
					holder.valueTextView.setText( String.valueOf( String.format( "%.0f h", workingHours.getValue().getValue() ) ) );
					break;
				case WORKING_HOUR_ITEM_TYPE_HOURS_TO_SERVICE:
					holder.valueTextView.setText( workingHours.getPrimary().toString() + " h" );
					break;
				case WORKING_HOUR_ITEM_TYPE_STARTS_COUNT:
					// The third row type shows a plain count, with no unit.
					holder.valueTextView.setText( workingHours.getSecondary().toString() );
					break;
			}

			return convertView;
		}

		/**
		 * Holds a row's two text views so a recycled row skips the view lookups.
		 */
		class ViewHolder {
			@Bind( R.id.titleTextView ) TextView titleTextView;
			@Bind( R.id.valueTextView ) TextView valueTextView;

			ViewHolder( View view ) {
				ButterKnife.bind( this, view );
			}
		}
	}

}
