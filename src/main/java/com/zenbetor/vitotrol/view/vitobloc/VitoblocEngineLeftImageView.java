/*
 * Gives an engine image one of two custom drawable states, or none, based on a reading's operating
 * mode, device status and power program. updateState only stores the chosen state. The caller must
 * then call refreshDrawableState so that onCreateDrawableState merges the state into what the
 * drawable sees.
 */
package com.zenbetor.vitotrol.view.vitobloc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenbetor.vitotrol.controller.data.DeviceStatus;
import com.zenbetor.vitotrol.controller.data.OperatingMode;
import com.zenbetor.vitotrol.controller.data.PowerProgram;
import com.zenbetor.vitotrol.modules.reading.DataSet;
import com.zenbetor.vitotrol.plus.app.R;

public class VitoblocEngineLeftImageView extends ImageView {

	private int[] drawableStates;

	public VitoblocEngineLeftImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VitoblocEngineLeftImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved for the single custom state merged below; before any
		// updateState call the array is {0}, which adds no custom state.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if(drawableStates == null) {
			drawableStates = new int[] { 0 };
		}

		mergeDrawableStates(drawableState, drawableStates);
		return drawableState;
	}

	public void updateState(DataSet reading) {
		// Starting in automatic mode gives state_engine_on, and operating in automatic mode under
		// program 2, 4 or 5 gives state_engine_generator_on. Every other combination clears the
		// custom state.
		if(reading.getMode() == OperatingMode.MODE_2_AUTO &&
				reading.getSetting() == DeviceStatus.STATUS_2_STARTING) {
			drawableStates = new int[] { R.attr.state_engine_on };
		} else if(reading.getMode() == OperatingMode.MODE_2_AUTO &&
				reading.getSetting() == DeviceStatus.STATUS_3_OPERATION &&
				(reading.getStatus() == PowerProgram.PROGRAM_2_GRID_REPLACEMENT ||
				reading.getStatus() == PowerProgram.PROGRAM_4_FULL_POWER ||
				reading.getStatus() == PowerProgram.PROGRAM_5_MODULATED_POWER)) {
			drawableStates = new int[] { R.attr.state_engine_generator_on };
		} else {
			drawableStates = new int[] { 0 };
		}
	}
}
