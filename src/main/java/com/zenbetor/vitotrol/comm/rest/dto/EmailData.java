/*
 * Request body for resetPassword holding one email address, which is set only in the constructor.
 */
package com.zenbetor.vitotrol.comm.rest.dto;

import com.zenbetor.vitotrol.comm.data.Transferable;

public class EmailData implements Transferable {
    public static final String TAG = EmailData.class.getSimpleName();

    String email;

    public EmailData(String email) {
        this.email = email;
    }
}
