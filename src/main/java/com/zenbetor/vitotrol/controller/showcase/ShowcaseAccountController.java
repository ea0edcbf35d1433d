/*
 * Answers every account call without using its arguments. login, register and logout all return
 * the one SampleProfile held in stubApi, so that class has to be usable as ValueEntry, StateFlags
 * and LogoutResult alike. registerInstallation does nothing.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.comm.rest.dto.SuccessData;
import com.zenbetor.vitotrol.controller.AccountService;
import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.controller.RequestCallback;
import com.zenbetor.vitotrol.controller.data.LogoutResult;
import com.zenbetor.vitotrol.controller.data.StateFlags;
import com.zenbetor.vitotrol.controller.data.ValueEntry;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.modules.registration.SystemData;
import com.zenbetor.vitotrol.modules.registration.UserAccountData;

public class ShowcaseAccountController implements AccountService {

    /**
     * Created once per controller and returned by all three answering methods, so every caller
     * gets this same object.
     */
    private SampleProfile stubApi = new SampleProfile();

    @Override
    public ValueEntry login(String email, String password) throws ControllerException {
        return stubApi;
    }

    @Override
    public StateFlags register(String salutation, String firstName, String lastName, String email, String password, String country, String serialNumber, String devicePassword) throws ControllerException {
        return stubApi;
    }

    /**
     * The callback is left untouched, so no success or failure is ever reported through it.
     */
    @Override
    public void registerInstallation(UserAccountData userAccount, InstallationData installation, SystemData system, RequestCallback<SuccessData> callback) {

    }

    @Override
    public LogoutResult logout() throws ControllerException {
        return stubApi;
    }
}
