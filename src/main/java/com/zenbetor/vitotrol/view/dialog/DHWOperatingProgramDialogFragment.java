/*
 * Lists the modes from DHWOperatingProgram.getModes and checks the row that matches the enabled
 * flag given to newInstance. The target fragment is cast to the result listener on attach and
 * dropped on detach. The item click listener is built from this fragment, and onProgramItemClick
 * closes the dialog and reports only a real change.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetor.vitotrol.controller.data.DHWOperatingProgram;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.List;

/**
 * Lists the hot water operating programs (off, on) with the current one checked, as
 * HeatingProgramDialogFragment does for heating programs. A tap always dismisses the dialog; only
 * a program other than the current one is reported to the target fragment, which must implement
 * BooleanResultListener (true for on).
 */
public class DHWOperatingProgramDialogFragment extends BaseDialogFragment {

	/**
	 * Null while the dialog is detached or when no target fragment was set, and results are then
	 * dropped.
	 */
	private BooleanResultListener listener;
	private List<DHWOperatingProgram> modes;
	private boolean enabled;
	private Typeface typeface;

	public static DHWOperatingProgramDialogFragment newInstance(Fragment targetFragment, boolean enabled) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("dhwProgramEnabled", enabled);
		DHWOperatingProgramDialogFragment fragment = new DHWOperatingProgramDialogFragment();
		fragment.setArguments(bundle);
		fragment.setTargetFragment(targetFragment, 0);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A target that does not implement BooleanResultListener makes this cast throw
		// ClassCastException; a null target only leaves listener null.
		listener = (BooleanResultListener) getTargetFragment();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.DialogTheme);
		// enabled is assigned only here, from the arguments, so both the checkmark and the change
		// check compare against the state when the dialog opened.
		modes = DHWOperatingProgram.getModes();
		enabled = getArguments().getBoolean("dhwProgramEnabled");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_dialog, container, false);
		typeface = UiHelper.getArialTypeface(view.getContext());

		TextView textView = (TextView) view.findViewById(R.id.textView);
		textView.setText(R.string.Operating_program);
		textView.setTypeface(typeface);

		// Save and cancel are hidden because a tap takes effect at once.
		view.findViewById(R.id.saveButton).setVisibility(View.GONE);
		view.findViewById(R.id.cancelButton).setVisibility(View.GONE);

		ListView listView = (ListView) view.findViewById(R.id.listView);
		// CHOICE_MODE_NONE leaves the checkmark to the adapter, which derives it from enabled.
		listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		listView.setAdapter(new ModeAdapter(inflater));
		listView.setOnItemClickListener(DHWOperatingProgramItemClickListener.create(this));

		return view;
	}

	final void onProgramItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		// Any mode other than MODE_ENABLED counts as off. Example: with enabled true, tapping the
		// off row gives selected false, which differs, so onResult(false) is sent; tapping the on
		// row gives true, equal to enabled, so nothing is sent.
		boolean selected = modes.get(position) == DHWOperatingProgram.MODE_ENABLED;
		if (selected != enabled && listener != null) {
			listener.onResult(selected);
		}
	}

	@Override
	protected void applyDialogStyle(Dialog dialog) {
		DialogSizer.setDialogSize(getDialog(), LayoutParams.WRAP_CONTENT);
	}

	private class ModeAdapter extends BaseAdapter {
		private final LayoutInflater inflater;

		ModeAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			return modes.size();
		}

		@Override
		public Object getItem(int position) {
			return modes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused, so every view is reset below, including the background, which
			// depends on position.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.heating_program_dialog_item, parent, false);
			}
			UiHelper.applyListItemBackground(convertView.getContext(), convertView, position);

			DHWOperatingProgram mode = modes.get(position);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
			CheckedTextView checkedTextView = (CheckedTextView) convertView.findViewById(R.id.checkedTextView);
			imageView.setImageResource(mode.getIconRes());
			// A row is checked when whether it is the on mode equals enabled. With enabled false,
			// the off row gives false == false and is checked, while the on row gives true ==
			// false and is not.
			checkedTextView.setChecked((mode == DHWOperatingProgram.MODE_ENABLED) == enabled);
			checkedTextView.setText(mode.getTextRes());
			checkedTextView.setTypeface(typeface);
			return convertView;
		}
	}
}
