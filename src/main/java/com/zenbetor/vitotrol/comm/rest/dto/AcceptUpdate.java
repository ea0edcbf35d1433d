/*
 * Request body for postAcceptUpdate that holds the user's firmware update choice.
 */
package com.zenbetor.vitotrol.comm.rest.dto;

import com.google.gson.annotations.SerializedName;
import com.zenbetor.vitotrol.comm.data.Transferable;

public class AcceptUpdate implements Transferable {
    private UpdateResponse updatePreference;

    public enum UpdateResponse implements Transferable {
        /**
         * Gson writes and reads each constant by its annotated string, so NO goes over the wire as
         * "1" rather than its name; getValue gives the same number as an int.
         */
        @SerializedName("1")
        NO(1),
        @SerializedName("2")
        YES(2),
        @SerializedName("3")
        ALWAYS(3);

        private int value;

        private UpdateResponse(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };

    public UpdateResponse getUpdatePreference() {
        return updatePreference;
    }

    public void setUpdatePreference(UpdateResponse updatePreference) {
        this.updatePreference = updatePreference;
    }
}
