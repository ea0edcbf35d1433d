/*
 * Parcelable.Creator for the LocationData wrapper. It returns LocationData$$Parcelable objects,
 * not bare LocationData.
 */
package com.zenbetor.vitotrol.modules.registration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public final class LocationDataCreator
		implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		return this.readLocation(parcel);
	}

	public final Object[] newArray(int size) {
		return this.newLocationArray(size);
	}

	public LocationData$$Parcelable readLocation(Parcel parcel) {
		// Each read gets a fresh identity map, so repeated-instance lookup never spans two
		// separate reads.
		return new LocationData$$Parcelable(LocationData$$Parcelable
				.readData(parcel, new HashMap()));
	}

	public LocationData$$Parcelable[] newLocationArray(int size) {
		return new LocationData$$Parcelable[size];
	}

}
