/*
 * Request body for setEulaAcceptance; both fields stay null until their setters are called, and
 * nothing checks that both are set.
 */
package com.zenbetor.vitotrol.comm.rest.dto;

import com.zenbetor.vitotrol.comm.data.Transferable;

public class EulaAcceptanceData implements Transferable {
    Boolean eulaAcceptance;
    String eulaVersion;

    public void setEulaAcceptance(Boolean eulaAcceptance) {
        this.eulaAcceptance = eulaAcceptance;
    }

    public void setEulaVersion(String eulaVersion) {
        this.eulaVersion = eulaVersion;
    }
}
