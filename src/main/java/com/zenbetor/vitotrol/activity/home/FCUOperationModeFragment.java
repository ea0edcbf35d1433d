/*
 * Lets the user pick the operating mode of the heating device's fuel-cell module. Once the content
 * view is bound, initView loads the module and its selectable modes from the service and attaches
 * the adapter and the click listener, which read and write this fragment's fields. Choosing a mode
 * stores it on the module, shows a toast naming it and pops the back stack. Service mode first
 * goes through a confirmation dialog, and cancelling that dialog posts a refresh runnable onto the
 * list.
 */
package com.zenbetor.vitotrol.activity.home;

import android.app.FragmentManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.model.ZoneView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.ServicePreparationListener;

import java.util.List;

public class FCUOperationModeFragment extends AbstractBoundFragment implements ServicePreparationListener {

	/**
	 * fcuModule and modes are set in initView and are null before it runs, so the adapter and
	 * listener depend on it having run.
	 */
	ZoneView fcuModule;

	List<OperationMode> modes;

	@Bind(R.id.listView) ListView listView;

	Typeface typeface;
	/**
	 * This is the row last drawn as checked by the adapter, and it may be null.
	 */
	CheckedTextView selectedItemView;

	@Override
	protected void onContentViewCreated(View view, Bundle savedInstanceState) {
		setContentLayout(R.layout.list_fragment, R.raw.html_help_operation_mode);
		setTitle(R.string.Operating_program, true);

		ButterKnife.bind(this, view);

		// With CHOICE_MODE_NONE the list keeps no selection of its own, so the adapter and the
		// click listener set each row's check state themselves.
		listView.setChoiceMode(ListView.CHOICE_MODE_NONE);

		typeface = UiHelper.getArialTypeface(getActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbinding, listView is null until onContentViewCreated binds it again.
		ButterKnife.unbind(this);
	}

	@Override public int getTitleResId() {
		return R.string.fcu_operation_mode_screen;
	}

	@Override
	protected void initView() {
		fcuModule = service.getHeatingDevice().getFuelCell();
		// Only the modes passing filterSelectable are shown, and list positions index straight
		// into this list.
		modes = OperationMode.filterSelectable(fcuModule.groups());

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void reloadContent() {
		refreshAdapter();
	}

	private void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}

	// Listeners

	private BaseAdapter adapter = new FCUOperationModeFragment$1(this);

	/**
	 * Both listeners are created with the fragment, so they exist when initView attaches them.
	 * They read fcuModule and modes only when called.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new FCUOperationModeFragment$2(this);

	/**
	 * The toast is built before the back stack is popped, while the fragment is still attached for
	 * getString and getActivity.
	 */
	void applyMode(OperationMode selectedMode) {
		fcuModule.setSelectedGroup(selectedMode);
		showTransferAlert(selectedMode);
		closeBackStack();
	}

	private void showTransferAlert(OperationMode selectedMode) {
		// The toast has two lines: the mode's name, then the transferring notice.
		StringBuilder msgBuilder = new StringBuilder(getString(selectedMode.getTextRes()))
				.append("\n")
				.append(getString(R.string.Alert_info_transferring));
		UiHelper.showToast((ActivityHost) getActivity(), msgBuilder.toString(), Toast.LENGTH_LONG);
	}

	private void closeBackStack() {
		// Pops up to and including the entry named "BackStack_fcuDiagrams". The name must
		// match the one used when this screen was added.
		getFragmentManager().popBackStack("BackStack_fcuDiagrams", FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	final void refreshModeList() {
		refreshAdapter();
	}

	@Override
	public void onConfirmed() {
		// A confirmed service dialog applies service mode on the same path as any other mode.
		applyMode(OperationMode.SERVICE_MODE);
	}

	@Override
	public void onCancelled() {
		// After a cancel, the tapped service row is still checked even though the module's group
		// is unchanged. Calling refreshAdapter re-derives every row's check mark from the module.
		listView.post(FCUModeRefreshRunnable.create(this));
	}
}
