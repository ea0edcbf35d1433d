/*
 * Wraps a LocationData so it can travel through an Android Parcel via Parceler's ParcelWrapper
 * interface. writeData and readData define one field order that both sides must keep. A set of
 * identity hashes on write and a map on read mean an instance seen a second time is written only
 * as its identity and is resolved back from the map.
 */
package com.zenbetor.vitotrol.modules.registration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LocationData$$Parcelable implements Parcelable, ParcelWrapper<LocationData> {

    private LocationData data;
    
    public LocationData$$Parcelable(LocationData dto) {
        this.data = dto;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeData(data, parcel, flags, new HashSet<Integer>());
    }

    // Each instance is written once, keyed by its identity hash
    public static void writeData(LocationData dto, Parcel parcel, int flags, Set<Integer> seen) {
		int identity = System.identityHashCode(dto);
		// The identity is written before anything else, so a repeated instance costs a single int.
		parcel.writeInt(identity);
		if (!seen.contains(identity)) {
			seen.add(identity);
			if (dto == null) {
				// A -1 flag marks null. A null dto has identity 0, so a second null writes only
				// the 0.
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				// This field order must match the reads in readData exactly.
				parcel.writeString(dto.country);
				parcel.writeString(dto.town);
				parcel.writeString(dto.street);
				parcel.writeString(dto.countryCode);
				parcel.writeFloat(dto.latitude);
				parcel.writeString(dto.houseNumber);
				parcel.writeString(dto.postcode);
				parcel.writeFloat(dto.longitude);
			}
		}
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public LocationData getParcel() {
        return getData();
    }

    public LocationData getData() {
        return data;
    }

    public static LocationData readData(Parcel parcel, Map<Integer, Object> seen) {
        LocationData data;
		int messyIdentity = parcel.readInt();
		// An identity already in the map is answered from the map. A null entry under identity 0
		// is a null that was written earlier and is returned without error.
		if (seen.containsKey(messyIdentity)) {
			data = (LocationData) seen.get(messyIdentity);
			if (data == null && messyIdentity != 0) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
		} else if (parcel.readInt() == -1) {
			seen.put(messyIdentity, null);
			data = null;
		} else {
			// The placeholder goes in before construction and is replaced straight after by the
			// new object.
			seen.put(messyIdentity, null);
			data = new LocationData();
			seen.put(messyIdentity, data);
			data.country = parcel.readString();
			data.town = parcel.readString();
			data.street = parcel.readString();
			data.countryCode = parcel.readString();
			data.latitude = parcel.readFloat();
			data.houseNumber = parcel.readString();
			data.postcode = parcel.readString();
			data.longitude = parcel.readFloat();
		}
		return data;
	}

    public static final LocationDataCreator CREATOR = new LocationDataCreator();
}
