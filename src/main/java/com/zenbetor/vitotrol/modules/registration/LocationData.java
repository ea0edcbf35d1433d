/*
 * Plain address and coordinate holder whose public fields are read and written directly by the
 * parcel and installation classes.
 */
package com.zenbetor.vitotrol.modules.registration;

import com.zenbetor.vitotrol.comm.data.Transferable;

public class LocationData implements Transferable {
	public float latitude;
	public float longitude;
	public String street;
	public String houseNumber;
	public String postcode;
	public String town;
	public String countryCode;
	public String country;
	
	/**
	 * Strings start empty rather than null; the coordinates stay at 0.
	 */
	public LocationData() {
		street = "";
		houseNumber= "";
		postcode = "";
		town = "";
		country = "";
		countryCode = "";
	}
	
	/**
	 * The parameter order puts country before countryCode.
	 */
	public LocationData(float latitude, float longitude, String street, String houseNumber, String postcode, String town, String country, String countryCode) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.street = street;
		this.houseNumber = houseNumber;
		this.postcode = postcode;
		this.town = town;
		this.country = country;
		this.countryCode = countryCode;
	}
}
