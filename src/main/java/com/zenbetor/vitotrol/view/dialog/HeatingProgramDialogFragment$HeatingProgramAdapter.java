/*
 * Feeds the dialog's list from the fragment's selectablePrograms and reads that list,
 * defaultProgram and typeface straight from the fragment on each call, so all three must be set
 * before the list first draws. getView reuses a recycled row through the holder kept in its tag,
 * or else inflates a new row and attaches a fresh holder to it.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class HeatingProgramDialogFragment$HeatingProgramAdapter extends BaseAdapter {
		
		final HeatingProgramDialogFragment fragment;
		LayoutInflater inflater;
		
		public HeatingProgramDialogFragment$HeatingProgramAdapter(HeatingProgramDialogFragment fragment) {
			this.fragment = fragment;
			// The fragment must already be attached when the adapter is built, because the
			// inflater comes from its activity.
			inflater = fragment.getActivity().getLayoutInflater();
		}
		
		@Override
		public int getCount() {
			return fragment.selectablePrograms.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are looked up by position in fragment.selectablePrograms, both here and in the
			// fragment's click handler, not through getItem.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HeatingProgramDialogFragment$HeatingProgramAdapter$ViewHolder vh;
			// A recycled row always carries the holder set in the else branch, so its tag can be
			// cast without checks.
			if (convertView != null) {
				vh = (HeatingProgramDialogFragment$HeatingProgramAdapter$ViewHolder) convertView.getTag();
			} 
			else {
				convertView = inflater.inflate(R.layout.heating_program_dialog_item, parent, false);
				vh = new HeatingProgramDialogFragment$HeatingProgramAdapter$ViewHolder(this, convertView);
				convertView.setTag(vh);
			}
			UiHelper.applyListItemBackground(convertView.getContext(), convertView, position);
			
			HeatingProgram program = (HeatingProgram) fragment.selectablePrograms.get(position); 
			// -1 means no icon; filterSelectablePrograms already drops such programs, so each
			// listed row sets its image here.
			if (program.getIconRes() != -1) {
				vh.imageView.setImageResource(program.getIconRes());
			}
			// Only rows whose program equals defaultProgram show as checked; with a null default,
			// no row is checked.
			vh.checkedTextView.setChecked(program.equals(fragment.defaultProgram));
			vh.checkedTextView.setText(program.getTextRes());
			vh.checkedTextView.setTypeface(fragment.typeface);
			return convertView;
		}
		
	}
