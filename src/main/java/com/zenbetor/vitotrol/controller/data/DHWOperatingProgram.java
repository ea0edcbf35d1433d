/*
 * Two hot-water program choices, each carrying a string resource for its label and a drawable for
 * its icon; values cross Android parcels as their ordinal, and getModes lists both for a picker.
 */
package com.zenbetor.vitotrol.controller.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbetor.vitotrol.plus.app.R;

import java.util.ArrayList;

public enum DHWOperatingProgram implements Parcelable {
	MODE_DISABLED(R.string.Dhw_operating_program_off, R.drawable.icon_betriebsprogramm_ab),
	MODE_ENABLED(R.string.Dhw_operating_program_on, R.drawable.icon_betriebsprogramm_normal);

	private int iconRes = -1;
	private int textRes = -1;

	public int getIconRes() {
		return this.iconRes;
	}

	public int getTextRes() {
		return this.textRes;
	}

	DHWOperatingProgram(int textRes) {
		this.textRes = textRes;
	}

	DHWOperatingProgram(int textRes, int iconRes) {
		this(textRes);
		this.iconRes = iconRes;
	}

	public static final Parcelable.Creator<DHWOperatingProgram> CREATOR = new Parcelable.Creator<DHWOperatingProgram>() {
		@Override
		public DHWOperatingProgram createFromParcel(Parcel parcel) {
			// Reads back the ordinal that writeToParcel wrote, so the constant order must be the
			// same on both sides; an index outside 0..1 throws ArrayIndexOutOfBoundsException.
			return DHWOperatingProgram.values()[parcel.readInt()];
		}

		@Override
		public DHWOperatingProgram[] newArray(int size) {
			return new DHWOperatingProgram[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeInt(ordinal());
	}

	/**
	 * Builds a new list on each call, disabled first, then enabled.
	 */
	public static ArrayList<DHWOperatingProgram> getModes() {
		ArrayList<DHWOperatingProgram> modes = new ArrayList<>();
		modes.add(MODE_DISABLED);
		modes.add(MODE_ENABLED);
		return modes;
	}
}
