/*
 * Shows electric energy readings as a RecyclerView list: a clickable time program row followed by
 * four one-line values. onContentViewCreated sets the layout and the RecyclerView. initView then
 * loads the energy data from the heating device, fills items and attaches the adapter.
 * reloadContent refills the same list and notifies the adapter. Tapping the first row goes through
 * ElectricEnergyClickListener to openTimeProgram, which starts TimeProgramActivity for the
 * electric energy program.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.model.ParameterView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.ListAdapter;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class ElectricEnergyFragment extends AbstractBoundFragment {

	private ParameterView energyData;

	/**
	 * One list instance is shared with the adapter for the fragment's whole life; populateItems
	 * clears and refills it in place rather than replacing it.
	 */
	private List<ListItem<ListItemType>> items = new ArrayList<>();
	private RecyclerView recyclerView;
	private ListAdapter adapter;

	@Override
	public int getTitleResId() {
		return R.string.electric_energy_screen;
	}

	@Override
	protected void initView() {
		// recyclerView is assigned only in onContentViewCreated, so onContentViewCreated must have run before this. The
		// items are filled before the adapter is built on them.
		energyData = service.getHeatingDevice().getEnergy();
		populateItems(items);
		adapter = new ListAdapter(items);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onContentViewCreated(View view, Bundle savedInstanceState) {
		setContentLayout(R.layout.recycler_view_fragment, R.raw.html_help_vitotwin_electric_energy_production);
		setTitle(R.string.Menu_electric_energy_title, true);
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(linearLayoutManager);
	}

	private void populateItems(final List<ListItem<ListItemType>> items) {
		// Clearing first keeps the rows from doubling each time reloadContent runs.
		items.clear();

		items.add(ListItemFactory.createClickable(R.drawable.image_timeprogram_settings, R.string.Time_program, ElectricEnergyClickListener.create(this)));
		// Power and voltage are formatted with %d, so precision() and step() must return an
		// integral type, or format throws IllegalFormatConversionException. Current uses %.2f, so
		// scale() must be floating point; for example, 1.5 gives 1.50 A, with the default locale's
		// decimal separator.
		items.add(ListItemFactory.createOneLine(R.string.Electric_power, String.format("%d W", energyData.precision())));
		items.add(ListItemFactory.createOneLine(R.string.Electric_current, String.format("%.2f A", energyData.scale())));
		items.add(ListItemFactory.createOneLine(R.string.Electric_voltage, String.format("%d V", energyData.step())));
		items.add(ListItemFactory.createOneLine(R.string.Electric_total_produced_energy, UiHelper.formatWholeKilowattHours(energyData.offset())));
	}

	void openTimeProgram(final View view) {
		final Intent loadProgramIntent = new Intent(getActivity(), TimeProgramActivity.class);
		// The extra key matches the one the DHW listener uses; only the type value differs.
		loadProgramIntent.putExtra("timeProgramType", TimeProgramType.TIME_PROGRAM_ELECTRIC_ENERGY);
		startActivity(loadProgramIntent);
	}

	@Override
	protected void reloadContent() {
		// Depends on initView having run, since it reuses both adapter and the energyData read
		// there without fetching it again.
		populateItems(items);
		adapter.notifyDataSetChanged();
	}
}
