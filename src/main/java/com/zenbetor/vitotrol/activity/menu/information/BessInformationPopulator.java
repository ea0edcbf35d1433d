/*
 * Fills a list with one-line rows describing a battery storage system, read from the energy flow
 * returned by the device's getChargeController. The list is cleared first. Each reading or status
 * is then appended in a fixed order, but only when it is present: numbers when non-null, statuses
 * when not UNDEFINED. Numbers go through UiHelper formatters, and statuses are turned into text
 * through the given Context.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.GridOperationStatus;
import com.zenbetor.vitotrol.controller.data.OperationStatus;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.modules.device.ChargeDevice;
import com.zenbetor.vitotrol.modules.energyflow.EnergyFlow;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class BessInformationPopulator {

	public static void addBessItems(final ChargeDevice data, final Context context, List<ListItem<ListItemType>> list) {
		// A null argument is replaced by a local list, so the clear and the adds below never hit a
		// null reference.
		if (list == null) {
			list = new ArrayList<>();
		}
		// Clearing first makes each call replace the rows rather than append to those from an
		// earlier call; with null data or no energy flow the list ends empty.
		list.clear();
		if (data != null) {
			final EnergyFlow energyFlow = data.getChargeController();
			if (energyFlow != null) {
				// Battery power is listed under the active power label.
				final Integer acp = energyFlow.getBatteryPower();
				if (acp != null) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_ActivePower, UiHelper.formatWattsInt(acp)));
				}
				// grid power is shown as positive supply or as negative feed-in
				final Integer gs = energyFlow.getGridSupply();
				// Both grid checks share one label. A supply of 500 adds a row for 500 and a feed
				// of -300 adds a row for -300; if both hold, two grid rows appear, and a zero from
				// either adds nothing.
				if (gs != null) {
					if (gs > 0) {
						list.add(ListItemFactory.createOneLine(R.string.BESS_Information_GridPower, UiHelper.formatWattsInt(gs)));
					}
				}
				final Integer gfeed = energyFlow.getGridFeed();
				if (gfeed != null) {
					if (gfeed < 0) {
						list.add(ListItemFactory.createOneLine(R.string.BESS_Information_GridPower, UiHelper.formatWattsInt(gfeed)));
					}
				}
				// From here on each reading is added only when non-null, and the order of the adds
				// below is the order of the rows in the list.
				final Integer soc = energyFlow.getStateOfCharge();
				if (null != soc) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_StateOfCharge, UiHelper.formatPercent(soc)));
				}
				final Integer soh = energyFlow.getStateOfHealth();
				if (null != soh) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_StateOfHealth, UiHelper.formatPercent(soh)));
				}
				// Only the value of the ranged reading is shown; its range is not used here.
				final RangedValue volt = energyFlow.getBatteryVoltage();
				if (null != volt) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_Voltage,
							UiHelper.formatVoltsDecimal(volt.getValue())));
				}
				final RangedValue curr = energyFlow.getBatteryCurrent();
				if (null != curr) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_Current,
							UiHelper.formatAmps(curr.getValue())));
				}
				final Integer c = energyFlow.getNominalCapacity();
				if (null != c) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_NominalCapacity,
							UiHelper.formatIntKilowattHours(c.intValue())));
				}
				final Integer acharge = energyFlow.getChargeAmpHours();
				if (null != acharge) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_AmpCharge,
							UiHelper.formatAmpHours(acharge)));
				}
				final Integer adischarge = energyFlow.getDischargeAmpHours();
				if (null != adischarge) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_AmpDischarge,
							UiHelper.formatAmpHours(adischarge)));
				}
				// Status rows are skipped when UNDEFINED, and their text comes from the status's
				// resource id through context, which this method uses only for these rows.
				final OperationStatus master = energyFlow.getMasterOperationStatus();
				if (master != OperationStatus.UNDEFINED) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_OperationStatusMaster,
							context.getString(master.getTextResId())));
				}
				final OperationStatus s1 = energyFlow.getSlave1OperationStatus();
				if (s1 != OperationStatus.UNDEFINED) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_OperationStatusSlaveOne,
							context.getString(s1.getTextResId())));
				}
				final OperationStatus s2 = energyFlow.getSlave2OperationStatus();
				if (s2 != OperationStatus.UNDEFINED) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_OperationStatusSlaveTwo,
							context.getString(s2.getTextResId())));
				}
				final GridOperationStatus g = energyFlow.getGridMode();
				if (g != GridOperationStatus.UNDEFINED) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_OperationStatusGrid,
							context.getString(g.getTextResId())));
				}
				// The maximum charge and discharge currents use formatAmpsInt, not the
				// formatter used for the current reading above.
				final Integer mch = energyFlow.getMaxChargeCurrent();
				// Each maximum current row is skipped when its value is null.
				if (null != mch) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_MaxChargeCurrent,
							UiHelper.formatAmpsInt(mch)));
				}
				final Integer mds = energyFlow.getMaxDischargeCurrent();
				if (null != mds) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_MaxDischargeCurrent,
							UiHelper.formatAmpsInt(mds)));
				}
			}
		}
	}
}
