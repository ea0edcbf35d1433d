/*
 * Holds the gateway type, serial number and device password while they are passed between Android
 * components. It copies the serial and password into both REST request objects, and its Parcel
 * constructor reads the three fields in the order writeToParcel writes them.
 */
package com.zenbetor.vitotrol.modules.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbetor.vitotrol.comm.data.Transferable;
import com.zenbetor.vitotrol.comm.data.dto.VitocomType;
import com.zenbetor.vitotrol.comm.rest.dto.AddGatewayData;
import com.zenbetor.vitotrol.comm.rest.dto.RegistrationData;

public class SystemData implements Parcelable, Transferable {

    /**
     * The type starts as LAN_CARD; the serial number and password start empty.
     */
    private VitocomType vitocomType = VitocomType.LAN_CARD;
    private String serialNumber = new String();
    private String devicePassword = new String();

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public VitocomType getVitocomType() {
        return vitocomType;
    }

    public void setVitocomType(VitocomType vitocomType) {
        this.vitocomType = vitocomType;
    }

    /**
     * Only the serial and password are copied; the gateway type is not sent.
     */
    public void toRegistrationData(RegistrationData dto) {
        dto.setGatewaySerial(getSerialNumber());
        dto.setGatewayPassword(getDevicePassword());
    }

    public void toAddGatewayData(AddGatewayData dto) {
        dto.setGatewaySerial(getSerialNumber());
        dto.setGatewayPassword(getDevicePassword());
    }

    public SystemData() {
    }

    protected SystemData(Parcel in) {
        // The write side stores getValue() and this side uses it as an index into values(). The
        // two agree only while each constant's getValue() equals its declaration position, and an
        // out-of-range number throws ArrayIndexOutOfBoundsException.
        vitocomType = VitocomType.values()[in.readInt()];
        serialNumber = in.readString();
        devicePassword = in.readString();
    }

    public static final Creator<SystemData> CREATOR = new Creator<SystemData>() {
        @Override
        public SystemData createFromParcel(Parcel in) {
            return new SystemData(in);
        }

        @Override
        public SystemData[] newArray(int size) {
            return new SystemData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null vitocomType throws NullPointerException here.
        dest.writeInt(vitocomType.getValue());
        dest.writeString(serialNumber);
        dest.writeString(devicePassword);
    }

}
