/*
 * Holds the optional "errorData" part of an error body; parameter is null when the server sends
 * none.
 */
package com.zenbetor.vitotrol.comm.rest.error;

import com.google.gson.annotations.SerializedName;
import com.zenbetor.vitotrol.utils.Reflective;

public class ErrorExtras implements Reflective {
    @SerializedName("parameter")
    String parameter;

    public String getParameter() {
        return parameter;
    }
}
