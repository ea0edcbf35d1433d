/*
 * Lists the fragment's selectable operation modes as radio-style checked rows, reading the mode
 * list, typeface and module from the fragment it holds. While drawing the row of the module's
 * current group, it records that row's CheckedTextView in the fragment, where the click listener
 * later unchecks it.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

class FCUOperationModeFragment$1 extends BaseAdapter {
	final FCUOperationModeFragment fragment;

	FCUOperationModeFragment$1(FCUOperationModeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// Reads modes on every call, so initView must have set it before the list asks for a
		// count.
		return fragment.modes.size();
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {

		// View
		View view = convertView;
		// A recycled row is reused as it is. The check state, text and typeface below are set on
		// every call, so nothing carries over from the row's previous position.
		if (view == null) {
			LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			view = inflater.inflate(R.layout.time_program_copy_dialog_item, parent, false);
		}

		UiHelper.applyListItemBackground(fragment.getActivity(), view, position);

		// View elements
		CheckedTextView checkedTextView = ButterKnife.findById(view, R.id.checkedTextView);
		checkedTextView.setCheckMarkDrawable(R.drawable.btn_radio);

		// Content
		OperationMode operationMode = fragment.modes.get(position);

		checkedTextView.setText(operationMode.getTextRes());
		checkedTextView.setTypeface(fragment.typeface);
		// The check mark comes from an identity comparison with the module's current group.
		if (operationMode == fragment.fcuModule.selectedGroup()) {
			checkedTextView.setChecked(true);
			fragment.selectedItemView = checkedTextView;
		} else {
			checkedTextView.setChecked(false);
		}

		return view;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
}
