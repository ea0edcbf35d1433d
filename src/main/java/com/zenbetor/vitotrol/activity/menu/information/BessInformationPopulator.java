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

/**
 * Builds the one-line rows of the battery storage information screen from the energy flow of a
 * charge device.
 */
public class BessInformationPopulator {

	/**
	 * Rows are added in a fixed order, and only for values that are present. With no device or no
	 * energy flow, the list is left empty.
	 */
	public static void addBessItems(final ChargeDevice data, final Context context, List<ListItem<ListItemType>> list) {
		if (list == null) {
			list = new ArrayList<>();
		}
		// Clearing first makes repeated calls replace the rows instead of adding them a second
		// time.
		list.clear();
		if (data != null) {
			final EnergyFlow energyFlow = data.getEnergyFlow();
			if (energyFlow != null) {
				final Integer acp = energyFlow.getActivePower();
				if (acp != null) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_ActivePower, UiHelper.formatPower(acp)));
				}
				// grid power is shown as positive supply or as negative feed-in
				final Integer gs = energyFlow.getGridSupply();
				if (gs != null) {
					if (gs > 0) {
						list.add(ListItemFactory.createOneLine(R.string.BESS_Information_GridPower, UiHelper.formatPower(gs)));
					}
				}
				// Feed-in uses the same grid power label as supply. A value of zero in either one
				// adds no row.
				final Integer gfeed = energyFlow.getGridFeedIn();
				if (gfeed != null) {
					if (gfeed < 0) {
						list.add(ListItemFactory.createOneLine(R.string.BESS_Information_GridPower, UiHelper.formatPower(gfeed)));
					}
				}
				final Integer soc = energyFlow.getStateOfCharge();
				if (null != soc) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_StateOfCharge, UiHelper.formatPercent(soc)));
				}
				final Integer soh = energyFlow.getStateOfHealth();
				if (null != soh) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_StateOfHealth, UiHelper.formatPercent(soh)));
				}
				final RangedValue volt = energyFlow.getVoltage();
				if (null != volt) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_Voltage,
							UiHelper.formatVoltage(volt.getValue())));
				}
				final RangedValue curr = energyFlow.getCurrent();
				if (null != curr) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_Current,
							UiHelper.formatCurrent(curr.getValue())));
				}
				final Integer c = energyFlow.getNominalCapacity();
				if (null != c) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_NominalCapacity,
							UiHelper.formatCapacity(c.intValue())));
				}
				final Integer acharge = energyFlow.getAmpCharge();
				if (null != acharge) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_AmpCharge,
							UiHelper.formatVoltage(acharge)));
				}
				final Integer adischarge = energyFlow.getAmpDischarge();
				if (null != adischarge) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_AmpDischarge,
							UiHelper.formatVoltage(adischarge)));
				}
				// Status rows are skipped when the status is UNDEFINED. Any other status is turned
				// into text through the context.
				final OperationStatus master = energyFlow.getMasterStatus();
				if (master != OperationStatus.UNDEFINED) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_OperationStatusMaster,
							context.getString(master.getTextRes())));
				}
				final OperationStatus s1 = energyFlow.getSlaveOneStatus();
				if (s1 != OperationStatus.UNDEFINED) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_OperationStatusSlaveOne,
							context.getString(s1.getTextRes())));
				}
				final OperationStatus s2 = energyFlow.getSlaveTwoStatus();
				if (s2 != OperationStatus.UNDEFINED) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_OperationStatusSlaveTwo,
							context.getString(s2.getTextRes())));
				}
				final GridOperationStatus g = energyFlow.getGridStatus();
				if (g != GridOperationStatus.UNDEFINED) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_OperationStatusGrid,
							context.getString(g.getTextRes())));
				}
				// The maximum charge and discharge currents use formatMaxCurrent, not the
				// formatter used for the current reading above.
				final Integer mch = energyFlow.getMaxChargeCurrent();
				if (null != mch) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_MaxChargeCurrent,
							UiHelper.formatMaxCurrent(mch)));
				}
				final Integer mds = energyFlow.getMaxDischargeCurrent();
				if (null != mds) {
					list.add(ListItemFactory.createOneLine(R.string.BESS_Information_MaxDischargeCurrent,
							UiHelper.formatMaxCurrent(mds)));
				}
			}
		}
	}
}
