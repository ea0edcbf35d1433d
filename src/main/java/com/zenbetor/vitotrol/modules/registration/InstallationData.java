/*
 * Holds an installation's name, address, coordinates, opt-in and licence-acceptance state while it
 * is passed between Android components as a Parcelable. setAddress fills the location fields from
 * a LocationData. toRegistrationData and toAddGatewayData copy the fields into the two REST
 * request objects. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two methods must change together.
 */
package com.zenbetor.vitotrol.modules.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbetor.vitotrol.comm.data.Transferable;
import com.zenbetor.vitotrol.comm.rest.dto.AddGatewayData;
import com.zenbetor.vitotrol.comm.rest.dto.GatewayAddress;
import com.zenbetor.vitotrol.comm.rest.dto.RegistrationData;

public class InstallationData implements Parcelable, Transferable {

	/**
	 * Both coordinates start at -1 until setAddress or a setter replaces them.
	 */
	private float latitude = -1;
	private float longitude = -1;
	private String installationName = "";
	private String Street = "";
	private String houseNumber = "";
	private String postcode = "";
	private String town = "";
	private String countryCode = "";
	private String country = "";
	/**
	 * optIn is boxed and may be set to null; the parcel format keeps that null apart from false.
	 */
	private Boolean optIn = false;
	private Boolean eulaAcceptance = false;
	/**
	 * This is the only string left null by default; the other strings start empty.
	 */
	private String eulaVersion;

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public String getInstallationName() {
		return installationName;
	}

	public void setInstallationName(String installationName) {
		this.installationName = installationName;
	}

	public String getStreet() {
		return Street;
	}

	public void setStreet(String street) {
		Street = street;
	}

	public String getHouseNumber() {
		return houseNumber;
	}

	public void setHouseNumber(String houseNumber) {
		this.houseNumber = houseNumber;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getTown() {
		return town;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Boolean getOptIn() {
		return optIn;
	}

	public void setOptIn(Boolean optIn) {
		this.optIn = optIn;
	}

	public Boolean getEulaAcceptance() {
		return eulaAcceptance;
	}

	public void setEulaAcceptance(Boolean eulaAcceptance) {
		this.eulaAcceptance = eulaAcceptance;
	}

	public String getEulaVersion() {
		return eulaVersion;
	}

	public void setEulaVersion(String eulaVersion) {
		this.eulaVersion = eulaVersion;
	}
	
	/**
	 * Copies every location field but leaves the name, opt-in and licence fields unchanged. A null
	 * value throws NullPointerException on the first field read.
	 */
	public void setAddress(LocationData value) {
		this.latitude = value.latitude;
		this.longitude = value.longitude;
		this.Street = value.street;
		this.houseNumber = value.houseNumber;
		this.postcode = value.postcode;
		this.town = value.town;
		this.countryCode = value.countryCode;
		this.country = value.country;
	}

	/**
	 * The address goes out twice, once as flat fields on the dto and once in a nested
	 * GatewayAddress. Both copies send countryCode as the country; the country name is not sent.
	 */
	public void toRegistrationData(RegistrationData dto) {
		dto.setGatewayName(getInstallationName());
		dto.setAdvertisementAgreement(getOptIn());
		dto.setEulaAcceptance(getEulaAcceptance());
		dto.setEulaVersion(getEulaVersion());
		dto.setStreet(getStreet());
		dto.setHouseNumber(getHouseNumber());
		dto.setZip(getPostcode());
		dto.setCity(getTown());
		dto.setCountry(getCountryCode());
		GatewayAddress address = new GatewayAddress();
		address.setStreet(getStreet());
		address.setHouseNumber(getHouseNumber());
		address.setZip(getPostcode());
		address.setCity(getTown());
		address.setCountry(getCountryCode());
		dto.setGatewayAddress(address);
	}

	/**
	 * Reads the fields directly instead of through the getters. Of the address, only the
	 * countryCode is sent as the country, and no opt-in or licence fields are sent.
	 */
	public void toAddGatewayData(AddGatewayData dto) {
		dto.setLatitude(latitude);
		dto.setLongitude(longitude);
		dto.setName(installationName);
		dto.setStreet(Street);
		dto.setHouseNumber(houseNumber);
		dto.setZip(postcode);
		dto.setCity(town);
		dto.setCountry(countryCode);
	}

	public InstallationData() {
	}

	/**
	 * Order must mirror writeToParcel: two floats, eight strings, one byte for opt-in, then an int
	 * for licence acceptance.
	 */
	protected InstallationData(Parcel in) {
		latitude = in.readFloat();
		longitude = in.readFloat();
		installationName = in.readString();
		Street = in.readString();
		houseNumber = in.readString();
		postcode = in.readString();
		town = in.readString();
		countryCode = in.readString();
		country = in.readString();
		eulaVersion = in.readString();
		// 2 marks a null opt-in, otherwise 0/1
		byte tmpOptIn = in.readByte();
		// For example, byte 1 gives true, 0 gives false and 2 gives null.
		optIn = tmpOptIn == 2 ? null : tmpOptIn != 0;
		// Written as an int, not a byte; any non-zero value reads as true.
		eulaAcceptance = in.readInt() != 0;
	}

	/**
	 * Android uses this field to rebuild instances from a Parcel.
	 */
	public static final Creator<InstallationData> CREATOR = new Creator<InstallationData>() {
		@Override
		public InstallationData createFromParcel(Parcel in) {
			return new InstallationData(in);
		}

		@Override
		public InstallationData[] newArray(int size) {
			return new InstallationData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(latitude);
		dest.writeFloat(longitude);
		dest.writeString(installationName);
		dest.writeString(Street);
		dest.writeString(houseNumber);
		dest.writeString(postcode);
		dest.writeString(town);
		dest.writeString(countryCode);
		dest.writeString(country);
		dest.writeString(eulaVersion);
		// A null opt-in is written as 2; the reader maps 2 back to null.
		if (optIn == null) {
			dest.writeByte((byte) (2));
		} else {
			dest.writeByte((byte) (optIn ? 1 : 0));
		}
		// Unboxed here, so eulaAcceptance must not be null when the object is parcelled.
		dest.writeInt(eulaAcceptance ? 1 : 0);
	}

}
