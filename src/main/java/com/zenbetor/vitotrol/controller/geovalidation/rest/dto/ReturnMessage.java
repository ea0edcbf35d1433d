/*
 * Holds the status entry returned with an address check. AddressDataDeserializer fills it through
 * the setters, reading by hand the same keys that the SerializedName annotations name, so the
 * annotations and those reads must stay in step when a key changes.
 */
package com.zenbetor.vitotrol.controller.geovalidation.rest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReturnMessage {
    /**
     * The fields are public as well as having setters, so code that reads the message uses the
     * fields directly.
     */
    @Expose
    @SerializedName("TYPE")
    public String type;

    @Expose
    @SerializedName("ID")
    public String id;

    @Expose
    @SerializedName("NUMBER")
    public String number;

    @Expose
    @SerializedName("MESSAGE")
    public String message;

    @Expose
    @SerializedName("LOG_NO")
    public String logNo;

    @Expose
    @SerializedName("LOG_MSG_NO")
    public String logMsgNo;

    @Expose
    @SerializedName("MESSAGE_V1")
    public String messageV1;

    @Expose
    @SerializedName("MESSAGE_V2")
    public String messageV2;

    @Expose
    @SerializedName("MESSAGE_V3")
    public String messageV3;

    @Expose
    @SerializedName("MESSAGE_V4")
    public String messageV4;

    @Expose
    @SerializedName("PARAMETER")
    public String parameter;

    /**
     * This is the only numeric field; the deserializer reads ROW with getAsInt, which turns "3"
     * into 3 and throws on non-numeric text.
     */
    @Expose
    @SerializedName("ROW")
    public Integer row;

    @Expose
    @SerializedName("FIELD")
    public String field;

    @Expose
    @SerializedName("SYSTEM")
    public String system;

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLogNo(String logNo) {
        this.logNo = logNo;
    }

    public void setLogMsgNo(String logMsgNo) {
        this.logMsgNo = logMsgNo;
    }

    public void setMessageV1(String messageV1) {
        this.messageV1 = messageV1;
    }

    public void setMessageV2(String messageV2) {
        this.messageV2 = messageV2;
    }

    public void setMessageV3(String messageV3) {
        this.messageV3 = messageV3;
    }

    public void setMessageV4(String messageV4) {
        this.messageV4 = messageV4;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * The int from getAsInt is boxed on the way in, so after parsing this holds a value and is not
     * null.
     */
    public void setRow(Integer row) {
        this.row = row;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
