/*
 * Drives the information screen. getSpinnerItems builds the list of sections the device offers.
 * When a section is chosen, onCircuitSelected records an analytics event, hands the shared
 * listItems to the matching builder and tells the adapter to redraw. The fragment also handles
 * confirmation from the working-hours reset dialog: it applies the reset and rebuilds the current
 * section. Inherited state such as deviceController, listItems, adapter, spinnerItems,
 * selectedType and selectedCircuit is shared by these paths.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.activity.menu.VitotrolListFragment;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.WorkingHoursCounter;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.utils.tracking.events.SectionSelectedEvent;
import com.zenbetor.vitotrol.view.dialog.WorkingHoursResetDialogFragment;
import com.zenbetor.vitotrol.view.dialog.WorkingHoursResetListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class InformationFragment extends VitotrolListFragment implements WorkingHoursResetListener {

	@Override
	public int getTitleResId() {
		return R.string.information_screen;
	}

	@Override
	public int getHeaderTitleResId() {
		return R.string.Information;
	}

	/**
	 * circuitDesc is read only in the CIRCUIT branch, so other sections may pass null. BATTERY has
	 * no branch and only triggers the adapter refresh. Each builder fills listItems in place, and
	 * the final notify redraws the list with whatever the builder left.
	 */
	@Override
	protected void onCircuitSelected(final InformationType type, final ValueDescriptor circuitDesc) {

		switch (type) {
			case GENERAL:
				Analytics.addEvent(new SectionSelectedEvent("general"));
				GeneralInfoBuilder.addGeneralInfo(getActivity(), this, service.getAppStateController(), deviceController, listItems);
				break;
			case VITOTWIN:
				Analytics.addEvent(new SectionSelectedEvent("vitotwin info"));
				ElectricEnergyItems.populateElectricEnergyItems(getActivity(), deviceController, listItems);
				break;
			case CIRCUIT:
				Analytics.addEvent(new SectionSelectedEvent("heating circuit info " + circuitDesc.getFlags()));
				HeatingInformationItems.populateHeatingItems(getActivity(), service.getAppStateController(), deviceController, circuitDesc, listItems);
				break;
			case DHW:
				// Clearing here empties the list even when fillItems returns early for a missing
				// device controller or settings, so no rows from an earlier section remain.
				listItems.clear();
				Analytics.addEvent(new SectionSelectedEvent("hot water info"));
				DhwInformation.fillItems(getActivity(), service.getAppStateController(), deviceController, listItems);
				break;
			case SOLAR:
				Analytics.addEvent(new SectionSelectedEvent("solar info"));
				SolarInformation.fillItems(getActivity(), service.getAppStateController(), deviceController.getSolar(), listItems);
				break;
			case VENTILATION:
				Analytics.addEvent(new SectionSelectedEvent("ventilation info"));
				VentilationInformation.fillItems(getActivity(), service.getAppStateController(), deviceController.getVentilation(), listItems);
				break;
			case BOILER:
				Analytics.addEvent(new SectionSelectedEvent("boiler info"));
				BoilerInfoBuilder.addBoilerInfo(getActivity(), service.getAppStateController(), deviceController, listItems);
				break;
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResetConfirmed(final WorkingHoursResetDialogFragment dialog, final WorkingHoursCounter counter) {
		dialog.dismiss();
		counter.applyTo(deviceController.getOperatingData());
		String message;
		// Only the burner counter gets the firing message; every other counter gets the
		// compressor-hours message.
		if(counter == WorkingHoursCounter.WORKING_HOURS_BURNER) {
			message = getString(R.string.GeneralInformation_reset_firing_title);
		} else {
			message = getString(R.string.GeneralInformation_reset_compressor_hours);
		}

		onCircuitSelected(selectedType, selectedCircuit);

		UiHelper.showToast((ActivityHost) getActivity(), message, 1);

	}


	@Override
	public List<Map<String, Object>> getSpinnerItems() {
		// Entries are built once and reused while spinnerItems is set. A null deviceController on
		// the first call caches an empty list.
		if (spinnerItems != null) {
			return spinnerItems;
		}
		spinnerItems = new LinkedList<>();
		// Entry order sets the spinner order: general, Vitotwin if present, one entry per circuit,
		// then hot water, ventilation, solar and boiler. Each later entry appears only when the
		// controller returns its module. Every map holds a display name under "name" and an
		// InformationType under "type"; circuit entries also carry their ValueDescriptor under
		// "circuit".
		if (deviceController != null) {
			Map<String, Object> item = new HashMap<>();
			item.put("name", this.getString(R.string.General_information));
			item.put("type", InformationType.GENERAL);
			spinnerItems.add(item);

			if (deviceController.getVitotwin() != null) {
				item = new HashMap<>();
				item.put("name", this.getString(R.string.VitotwinInformation_title));
				item.put("type", InformationType.VITOTWIN);
				spinnerItems.add(item);
			}

			// The result of listItems(true) is kept in the circuits field. findItem must resolve
			// each returned descriptor, because its result is dereferenced without a check.
			this.circuits = deviceController.listItems(true);
			for (ValueDescriptor circut : circuits) {
				item = new HashMap<>();
				item.put("name", deviceController.findItem(circut).getConfiguration().getDisplayName(getActivity()));
				item.put("type", InformationType.CIRCUIT);
				item.put("circuit", circut);
				spinnerItems.add(item);
			}

			if (deviceController.getDhw() != null) {
				item = new HashMap<>();
				item.put("name", this.getString(R.string.DHW));
				item.put("type", InformationType.DHW);
				spinnerItems.add(item);
			}

			if (deviceController.getVentilation() != null) {
				item = new HashMap<>();
				item.put("name", this.getString(R.string.VentilationInformation_title));
				item.put("type", InformationType.VENTILATION);
				spinnerItems.add(item);
			}

			if (deviceController.getSolar() != null) {
				item = new HashMap<>();
				item.put("name", this.getString(R.string.Solar));
				item.put("type", InformationType.SOLAR);
				spinnerItems.add(item);
			}

			if (deviceController.getBoiler() != null) {
				item = new HashMap<>();
				item.put("name", this.getString(R.string.Boiler_name));
				item.put("type", InformationType.BOILER);
				spinnerItems.add(item);
			}
		}
		return spinnerItems;
	}

}
