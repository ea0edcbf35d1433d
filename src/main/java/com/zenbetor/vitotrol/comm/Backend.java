/*
 * Declares how the app talks to the server: login and registration with account data, sending any
 * Controller as a request, logout, and reading the set of refresh actions. AbstractBackend leaves
 * register to its subclasses.
 */
package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.comm.data.ContactDetails;
import com.zenbetor.vitotrol.comm.data.NoopStatusCommand;
import com.zenbetor.vitotrol.comm.data.SettingFlagCommand;
import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.controller.Controller;

import java.util.Set;

public interface Backend {

    ContactDetails login(String username, String password) throws BackendException;
    NoopStatusCommand register(String salutation, String firstName, String lastName, String email, String password, String country, String serialNumber, String devicePassword) throws BackendException;

    ResponseBase send(Controller command) throws BackendException;
    SettingFlagCommand logout() throws BackendException;

    Set<String> getRefreshActions();
    /**
     * May return null, as AbstractBackend does when session.hasCredentials() is false.
     */
    Controller getLoginController();

}
