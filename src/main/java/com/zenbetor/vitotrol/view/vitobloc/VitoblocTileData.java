/*
 * Holds what VitoblocHomeButton.bind reads for one tile: the title resource id in index, the text
 * shown under each value, the click listener, whether values are converted as temperatures, and
 * zero or more sensor values.
 */
package com.zenbetor.vitotrol.view.vitobloc;

import android.view.View;

import com.zenbetor.vitotrol.controller.data.SensorValue;

public class VitoblocTileData {

	String title;
	int index;
	View.OnClickListener clickListener;
	SensorValue[] values;
	boolean convertValue;

	public VitoblocTileData(int index, String title,
			View.OnClickListener clickListener, boolean convertValue,
			SensorValue... values) {

		this.index = index;
		this.title = title;
		this.clickListener = clickListener;
		this.convertValue = convertValue;
		this.values = values;
	}
}
