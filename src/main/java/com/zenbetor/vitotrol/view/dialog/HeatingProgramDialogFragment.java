/*
 * Shows the heating programs that have an icon as a tap-to-pick list and reports the tapped one to
 * the target fragment. newInstance filters the supported programs and stores them, with the
 * default, in the arguments. onStart reads both back into fields before creating the adapter,
 * which reads those fields directly. The target fragment must implement HeatingProgramListener,
 * since onAttach casts it and the click handler calls it. Tapping the default program only closes
 * the dialog.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.utils.tracking.events.NamedEvent;

import java.util.ArrayList;
import java.util.List;

public class HeatingProgramDialogFragment extends BaseDialogFragment {
	
	@Bind(R.id.textView)
	TextView textView;
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.saveButton)
	Button saveButton;
	@Bind(R.id.cancelButton)
	Button cancelButton;
	
	HeatingProgramListener listener;
	/**
	 * Kept as Parcelable so it fits the arguments bundle; each element is a HeatingProgram and is
	 * cast back on use.
	 */
	ArrayList<Parcelable> selectablePrograms;
	HeatingProgram defaultProgram;
	/**
	 * Set in onCreateView and shared with the adapter, so rows use the same font as the heading.
	 */
	Typeface typeface;
	
	@Override
	public int getTitleId() {
		return R.string.heating_program_dialog_screen;
	}

	public static HeatingProgramDialogFragment newInstance(
			Fragment targetFragment, List<HeatingProgram> supportedPrograms,
			HeatingProgram defaultProgram) {
		// E.g. three supported programs, one of them with icon -1, give a two-item list.
		ArrayList<Parcelable> selectablePrograms = filterSelectablePrograms(supportedPrograms);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("selectableHeatingPrograms", selectablePrograms);
		bundle.putParcelable("defaultHeatingProgram", defaultProgram);
		HeatingProgramDialogFragment fragment = new HeatingProgramDialogFragment();
		fragment.setArguments(bundle);
		fragment.setTargetFragment(targetFragment, 0);
		return fragment;
	}
	
	// Programs without an icon are not offered for selection.
	private static ArrayList<Parcelable> filterSelectablePrograms(List<HeatingProgram> programs) {
		ArrayList<Parcelable> permittedPrograms = new ArrayList<>();
		for (HeatingProgram program : programs) {
			if (program.getIconRes() != -1) {
				permittedPrograms.add(program);
			}
		}
		return permittedPrograms;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A target fragment that is not a HeatingProgramListener throws ClassCastException here; a
		// null target leaves listener null.
		listener = (HeatingProgramListener) getTargetFragment();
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
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_dialog, container, false);
		ButterKnife.bind(this, view);
		
		typeface = UiHelper.getArialTypeface(view.getContext());
		 
		textView.setText(R.string.Operating_program);
		textView.setTypeface(typeface);
		
		// With both buttons hidden and no choice mode, a tap is the only way to pick, and it is
		// acted on at once rather than kept as list state.
		saveButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		
		
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The fields are filled here, on each start, and the adapter created next relies on them
		// being present.
		selectablePrograms = getArguments().getParcelableArrayList("selectableHeatingPrograms");
		defaultProgram = getArguments().getParcelable("defaultHeatingProgram");
		listView.setAdapter(new HeatingProgramDialogFragment$HeatingProgramAdapter(this));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dismissing first closes the dialog even when the tapped program is the default
				// and nothing else happens.
				dismiss();
				HeatingProgram selectedProgram = (HeatingProgram) selectablePrograms
						.get(position);
				if (!selectedProgram.equals(defaultProgram)) {
					listener.onHeatingProgramSelected(selectedProgram);
					// The event uses the resource entry name of the program's text, not the
					// translated text, so it is the same in every language.
					String programResEntryName = getResources().getResourceEntryName(selectedProgram.getTextRes());
					Analytics.addEvent(new NamedEvent("User selected operating program ",
							"operating program", programResEntryName));

				}
			}
		});
	}
	
	@Override
	protected void applyDialogStyle(Dialog dialog) {
		// Sizes the dialog to the height of its content.
		DialogSizer.setDialogSize(getDialog(), LayoutParams.WRAP_CONTENT);
	}

}
