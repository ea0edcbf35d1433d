/*
 * Maps the mode, setting and power program from the engine data set to one of seven display
 * states. Each state carries a fault flag, an active flag, an icon resource (0 for none) and a
 * label resource, which the home fragment reads.
 */
package com.zenbetor.vitotrol.activity.vitobloc;

import com.zenbetor.vitotrol.controller.data.DeviceStatus;
import com.zenbetor.vitotrol.controller.data.OperatingMode;
import com.zenbetor.vitotrol.controller.data.PowerProgram;
import com.zenbetor.vitotrol.plus.app.R;

enum VitoblocState {
	STATE_OFF( false, false, 0, R.string.Global_off ),
	STATE_READY( false, true, 0, R.string.Vitobloc_state_standby ),
	STATE_STARTING( false, true, 0, R.string.Start ),
	STATE_GRID_REPLACEMENT( false, true, R.drawable.icon_waermebetrieb, R.string.Vitobloc_state_netzersatzbetrieb ),
	STATE_FULL_POWER( false, true, R.drawable.icon_waermebetrieb, R.string.Vitobloc_state_warmbetrieb ),
	STATE_MODULATED_POWER( false, true, R.drawable.icon_modulationsbetrieb, R.string.Vitobloc_state_modulationsbetrieb ),
	STATE_FAULT( true, false, 0, R.string.Vitobloc_state_fault );

	/**
	 * Fields are set only by the constructor and read by the home fragment.
	 */
	boolean fault;
	boolean active;
	int iconRes;
	int labelRes;

	VitoblocState( boolean fault, boolean active, int iconRes, int labelRes ) {
		this.fault = fault;
		this.active = active;
		this.iconRes = iconRes;
		this.labelRes = labelRes;
	}

	/**
	 * Checks run in order: mode OFF with setting OFF gives OFF; AUTO mode picks a state by
	 * setting; any other mode gives FAULT only on a fault setting, else OFF. For example, AUTO
	 * with STATUS_3_OPERATION and PROGRAM_5_MODULATED_POWER gives STATE_MODULATED_POWER, while a
	 * non-AUTO mode with STATUS_1_READY gives STATE_OFF.
	 */
	static VitoblocState fromStatus( OperatingMode mode, DeviceStatus setting, PowerProgram status ) {

		VitoblocState state;
		if ( mode == OperatingMode.MODE_0_OFF && setting == DeviceStatus.STATUS_0_OFF ) {
			state = STATE_OFF;
		} else if ( mode == OperatingMode.MODE_2_AUTO ) {
			switch ( setting ) {
				case STATUS_1_READY:
					state = STATE_READY;
					break;
				case STATUS_2_STARTING:
					state = STATE_STARTING;
					break;
				case STATUS_3_OPERATION:
					if ( status == PowerProgram.PROGRAM_2_GRID_REPLACEMENT ) {
						state = STATE_GRID_REPLACEMENT;
					} else if ( status == PowerProgram.PROGRAM_4_FULL_POWER ) {
						state = STATE_FULL_POWER;
					} else if ( status == PowerProgram.PROGRAM_5_MODULATED_POWER ) {
						state = STATE_MODULATED_POWER;
					} else if ( setting == DeviceStatus.STATUS_3_OPERATION && status == PowerProgram.PROGRAM_2_GRID_REPLACEMENT ) {
						state = STATE_GRID_REPLACEMENT;
					} else {
						// During operation, any power program not matched above is shown as off.
						state = STATE_OFF;
					}
					break;
				case STATUS_4_FAULT:
					state = STATE_FAULT;
					break;
				default:
					state = STATE_OFF;
					break;
			}
		} else if ( setting == DeviceStatus.STATUS_4_FAULT ) {
			state = STATE_FAULT;
		} else {
			state = STATE_OFF;
		}

		return state;
	}
}
