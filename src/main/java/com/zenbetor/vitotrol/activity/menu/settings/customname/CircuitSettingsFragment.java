/*
 * A settings screen that lists the heating device's circuits, lets each be renamed, and lets the
 * user choose which are active. initView fills circuits and the parallel selected array before
 * setting the adapter, because CircuitAdapter and CircuitNameCell read both. When paused, the
 * screen writes every circuit's flag back to the device by index.
 */
package com.zenbetor.vitotrol.activity.menu.settings.customname;

import android.os.Bundle;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.plus.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircuitSettingsFragment extends CustomNameFragment {

	List<ValueDescriptor> circuits;
	protected boolean[] selected;

	public static CircuitSettingsFragment newInstance() {
		return new CircuitSettingsFragment();
	}

	@Override
	public int getTitleResId() {
		return R.string.circuit_settings_screen;
	}

	@Override
	protected void initView() {
		loadCircuits();
		setupAdapter();
	}

	/**
	 * selected runs parallel to circuits: index i holds the checkbox state of circuits.get(i),
	 * seeded from isActiveInApp. Rebuild it whenever circuits changes.
	 */
	private void loadCircuits() {
		installationsController = service.getConfigurationController().getInstallationsController();
		circuits = service.getHeatingDevice().listItems(false);
		selected = new boolean[circuits.size()];
		for (int i = 0; i < circuits.size(); i++) {
			selected[i] = circuits.get(i).isActiveInApp();
		}
	}

	private void setupAdapter() {
		adapterScrollView.setAdapter(new CircuitAdapter(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saving is skipped when the service is not bound, since saveSelection reaches the heating
		// device through service.
		if (isServiceBound()) {
			saveSelection();
		}
	}

	private void saveSelection() {
		Map<ValueDescriptor, Boolean> selectedMap = new HashMap<>();

		// Every listed circuit is written, changed or not, so the map holds one entry per circuit,
		// keyed by its ValueDescriptor.
		for (int i = 0; i < circuits.size(); i++) {
			selectedMap.put(circuits.get(i), selected[i]);
		}
		service.getHeatingDevice().setItemStates(selectedMap);
	}

	@Override
	protected void onContentViewCreated(View view, Bundle savedInstanceState) {
		super.onContentViewCreated(view, savedInstanceState);
		setTitle(R.string.Settings_circuits_title, true);
	}

	/**
	 * CircuitNameCell calls this right after a toggle. It returns false for an empty array, for
	 * example when no circuits were listed.
	 */
	final boolean hasSelectedCircuit() {
		for (boolean b : selected) {
			if (b) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void reloadContent() {

	}

}
