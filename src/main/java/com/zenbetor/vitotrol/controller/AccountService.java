/*
 * Account operations: registering a user together with a device's serial number and password,
 * logging in, logging out, and registering an installation. The first three return their result
 * directly (StateFlags, ValueEntry, LogoutResult) or throw ControllerException, while
 * registerInstallation returns nothing and reports a SuccessData or a DataError later through its
 * RequestCallback.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.rest.dto.SuccessData;
import com.zenbetor.vitotrol.controller.data.LogoutResult;
import com.zenbetor.vitotrol.controller.data.StateFlags;
import com.zenbetor.vitotrol.controller.data.ValueEntry;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.modules.registration.SystemData;
import com.zenbetor.vitotrol.modules.registration.UserAccountData;

public interface AccountService {
    StateFlags register(String salutation, String firstName, String lastName, String email, String password,
                        String country, String serialNumber, String devicePassword)
        throws ControllerException;
    ValueEntry login(String eMail, String password) throws ControllerException;
    LogoutResult logout() throws ControllerException;
    void registerInstallation(UserAccountData userAccountData,
                                     InstallationData installationData,
                                     SystemData systemData,
                                     RequestCallback<SuccessData> callback);
}
