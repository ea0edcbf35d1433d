/*
 * A maintenance countdown item whose acknowledgement is stored in the app's private
 * SharedPreferences. Only one interval ordinal is stored at a time. Reading the state for an
 * interval that differs from the stored one erases what is stored, so acknowledgement effectively
 * belongs to the latest interval that was checked or set.
 */
package com.zenbetor.vitotrol.controller.data.maintenance;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbetor.vitotrol.controller.data.MaintenanceCountdown;

public class MaintenanceItem extends BaseDataItem {
	
	private Context context;
	private MaintenanceCountdown interval;

	public MaintenanceItem(Context context, Integer code, MaintenanceCountdown interval) {
		this.context = context;
		this.code = code;
		this.interval = interval;
		this.title = context.getString(interval.getTitleRes());
		this.description = context.getString(interval.getLabelRes());
		
		// This reads preferences during construction, so building an item can already clear stored
		// state. Only the two nearest intervals can need attention, and only while they are
		// unacknowledged.
		switch (interval) {
		case Immediately:
		case In4Weeks:
			this.needsAttention = !isAcknowledged();
			break;
		default:
			this.needsAttention = false;
		}
	}
	
	@Override
	public boolean isAcknowledged() {
        final SharedPreferences prefs = context.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE);
        // Acknowledgement counts only when the stored ordinal matches this interval and the stored
        // flag is true.
        super.acknowledged = (prefs.getInt("fcuMaintenanceOrdinal", -1) == interval.ordinal())
                          && prefs.getBoolean("fcuMaintenanceAcknowledged", false);
		// Drop stored state that does not acknowledge this interval
		if (!super.acknowledged) {
			prefs.edit().remove("fcuMaintenanceOrdinal").remove("fcuMaintenanceAcknowledged").apply();
		}
		return super.acknowledged;
	}

	@Override
	public void setAcknowledged(boolean flag) {
		super.acknowledged = flag;
        final SharedPreferences.Editor prefs = context.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE).edit();
        // The ordinal is written together with the flag, so a later interval change makes
        // isAcknowledged treat the item as unacknowledged.
        prefs.putInt("fcuMaintenanceOrdinal", interval.ordinal());
        prefs.putBoolean("fcuMaintenanceAcknowledged", flag);
		prefs.apply();
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		// Equality depends on the countdown interval alone, so two items with different codes are
		// equal if their intervals match.
		return interval == ((MaintenanceItem) o).interval;
	}
}
