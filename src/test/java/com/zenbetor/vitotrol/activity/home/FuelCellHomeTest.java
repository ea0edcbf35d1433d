/*
 * Exercises the fuel-cell screens against a showcase device that AppHost loads by name, so
 * expected figures come from the device model the service holds rather than from a server. The
 * first test moves the home screen from heating to the energy balance and then to the cockpit
 * page. It checks that values disappear when an update lacks them and come back on refresh. The
 * second opens the operation status screen and its mode picker, picks a selectable mode other than
 * the current one and the service mode, and expects the model changed and the status fragment
 * back.
 */
package com.zenbetor.vitotrol.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.menu.information.FCUOperationStatusActivity;
import com.zenbetor.vitotrol.activity.menu.information.FCUOperationStatusFragment;
import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDeviceInfoHandler;
import com.zenbetor.vitotrol.modules.model.ZoneView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The fuel-cell home screen and its operation-mode picker, in showcase mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FuelCellHomeTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void energyBalanceAndCockpitPages() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitovalor 300-P", 0));
		ZoneView fuelCell = host.service.getHeatingDevice().getFuelCell();

		// The heating home's electricity button flips to the fuel-cell home.
		Screens.click(home, R.id.electricityImageButton);
		assertTrue(home.getContentFragment() instanceof VitotrolElectricityHomeFragment);
		TextView title = home.findViewById(R.id.titleTextView);
		assertEquals(home.getString(R.string.Energy_balance), title.getText().toString());
		// The balance shows thresholdLimit as current production and lowerLimit as own usage, both
		// through UiHelper.formatFloat, so the expected strings use the same formatting.
		assertEquals(UiHelper.formatFloat(fuelCell.thresholdLimit().getValue()),
				((TextView) home.findViewById(R.id.current_production_home_value)).getText().toString());
		assertEquals(UiHelper.formatFloat(fuelCell.lowerLimit().getValue()),
				((TextView) home.findViewById(R.id.own_usage_home_value)).getText().toString());

		Screens.click(home, R.id.rightArrowImageButton);
		// The page change is animated and only advances when frames are drawn, so the title is
		// read after frames.
		Screens.frames(home);
		assertEquals(home.getString(R.string.Energy_cockpit), title.getText().toString());
		assertEquals(UiHelper.formatWatts(fuelCell.thresholdLimit().getValue()),
				((TextView) home.findViewById(R.id.cockpitFcuPowerTextView)).getText().toString());
		assertEquals(home.getString(R.string.active),
				((TextView) home.findViewById(R.id.cockpitFcuActiveTextView)).getText().toString());

		// An update lacking the fuel cell's figures hides them; the next update with them shows them again.
		VitotrolElectricityHomeFragment electricity = (VitotrolElectricityHomeFragment) home.getContentFragment();
		// With its refresh emptied, this handler stands for an update without the fuel cell's
		// figures: the values a refresh would load stay unset.
		ZoneView missing = new ShowcaseDeviceInfoHandler() { @Override public void refresh() { } };
		electricity.updateEnergyBalance(missing);
		electricity.updateEnergyCockpit(missing, host.service.getHeatingDevice().getOperatingData(),
				host.service.getHeatingDevice().getDhw(), host.service.getAppStateController().getTemperatureUnit());
		// Absence shows differently per page. The balance container is GONE, while the cockpit
		// power text is INVISIBLE and so keeps its space in the layout.
		assertEquals(View.GONE, home.findViewById(R.id.current_production_container).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.cockpitFcuPowerTextView).getVisibility());
		// refreshData reads the service's own fuel cell again, so both views become VISIBLE.
		electricity.refreshData();
		assertEquals(View.VISIBLE, home.findViewById(R.id.current_production_container).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.cockpitFcuPowerTextView).getVisibility());

		// And back to heating.
		Screens.click(home, R.id.heatingImageButton);
		assertTrue(home.getContentFragment() instanceof VitotrolHeatingHomeFragment);
	}

	@Test
	public void operationModePickerSetsTheModeAndCloses() throws Exception {
		host.showcase("Vitovalor 300-P", 0);
		ZoneView fuelCell = host.service.getHeatingDevice().getFuelCell();
		// The menu's fuel-cell tile opens the status screen; its first row opens the picker.
		FCUOperationStatusActivity status = AppHost.launch(FCUOperationStatusActivity.class,
				new Intent(host.app, FCUOperationStatusActivity.class)).get();
		RecyclerView rows = status.findViewById(R.id.recycler_view);
		rows.getChildAt(0).performClick();
		AppHost.idle();
		assertTrue(status.getContentFragment() instanceof FCUOperationModeFragment);

		// The picker lists exactly the modes filterSelectable returns, in the same order, so list
		// positions index into modes.
		List<OperationMode> modes = OperationMode.filterSelectable(fuelCell.groups());
		ListView list = status.findViewById(R.id.listView);
		assertEquals(modes.size(), list.getAdapter().getCount());
		int pick = 0;
		// Skips the current mode, which would change nothing, and SERVICE_MODE. With modes
		// [current, SERVICE_MODE, X], pick ends at 2. At least one other mode must exist.
		while (modes.get(pick) == fuelCell.selectedGroup() || modes.get(pick) == OperationMode.SERVICE_MODE) {
			pick++;
		}
		OperationMode before = fuelCell.selectedGroup();
		// The row view comes from the adapter, and its position doubles as the item id.
		list.performItemClick(list.getAdapter().getView(pick, null, list), pick, pick);
		AppHost.idle();
		assertEquals(modes.get(pick), fuelCell.selectedGroup());
		assertNotEquals(before, fuelCell.selectedGroup());
		assertTrue(status.getContentFragment() instanceof FCUOperationStatusFragment);
	}
}
