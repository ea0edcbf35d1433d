/*
 * Gives a home image a generation drawable state that depends on the power program, but only while
 * a reading is in automatic mode and operating. updateState just stores the state, and
 * refreshDrawableState must follow before the image changes.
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

public class VitoblocEngineRightImageView extends ImageView {

	private int[] drawableStates;

	public VitoblocEngineRightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VitoblocEngineRightImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override public int[] onCreateDrawableState(int extraSpace) {
		// The extra slot holds the single state merged below; the {0} default adds no custom
		// state.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if(drawableStates == null) {
			drawableStates = new int[] { 0 };
		}

		mergeDrawableStates(drawableState, drawableStates);
		return drawableState;
	}

	public void updateState(DataSet reading) {
		// Any reading not both in automatic mode and operating clears the state, whatever its
		// program.
		if(reading.getMode() == OperatingMode.MODE_2_AUTO &&
				reading.getSetting() == DeviceStatus.STATUS_3_OPERATION) {
			// Program 2 selects state_home_generation, programs 4 and 5 select
			// state_home_grid_generation, and any other program clears the state.
			if(reading.getStatus() == PowerProgram.PROGRAM_2_GRID_REPLACEMENT) {
				drawableStates = new int[] { R.attr.state_home_generation };
			} else if(reading.getStatus() == PowerProgram.PROGRAM_4_FULL_POWER ||
					reading.getStatus() == PowerProgram.PROGRAM_5_MODULATED_POWER) {
				drawableStates = new int[] { R.attr.state_home_grid_generation };
			} else {
				drawableStates = new int[] { 0 };
			}
		} else {
			drawableStates = new int[] { 0 };
		}
	}
}
