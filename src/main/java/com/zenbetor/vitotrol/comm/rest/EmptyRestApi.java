/*
 * Implements the REST API contract with methods that all do nothing: no request is sent, no value
 * is stored, and no callback or data controller is ever invoked. Any caller that waits for a
 * callback before it continues will wait indefinitely, since neither a result nor an error is ever
 * delivered.
 */
package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.comm.Environment;
import com.zenbetor.vitotrol.comm.rest.dto.AcceptUpdate;
import com.zenbetor.vitotrol.comm.rest.dto.AddGatewayData;
import com.zenbetor.vitotrol.comm.rest.dto.EmailData;
import com.zenbetor.vitotrol.comm.rest.dto.EulaAcceptanceData;
import com.zenbetor.vitotrol.comm.rest.dto.GatewayData;
import com.zenbetor.vitotrol.comm.rest.dto.RegistrationData;
import com.zenbetor.vitotrol.comm.rest.dto.SuccessData;
import com.zenbetor.vitotrol.comm.rest.dto.UpdateData;
import com.zenbetor.vitotrol.comm.rest.dto.UserData;
import com.zenbetor.vitotrol.controller.DataController;
import com.zenbetor.vitotrol.controller.RequestCallback;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;

import java.util.List;

/**
 * Holds no state, so instances are interchangeable, and setters such as setCredentials or
 * setEnvironment have no effect on any later fetch.
 */
public class EmptyRestApi implements VitoRestApi {

    @Override
    public void setCredentials(String username, String password) {

    }

    @Override
    public void setEnvironment(Environment environment) {

    }

    @Override
    public void setConfigurationController(ConfigurationController configurationController) {

    }

    /**
     * Leaves the data controller untouched, so no user account is ever delivered through it.
     */
    @Override
    public void fetchMe(DataController<UserAccount> dataController) {

    }

    @Override
    public void resetPassword(EmailData email, RequestCallback<SuccessData> callback) {

    }

    @Override
    public void registerUser(RegistrationData accountDataCallback, RequestCallback<SuccessData> callback) {

    }

    @Override
    public void addGateway(AddGatewayData gatewayData, RequestCallback<GatewayData> callback) {

    }

    @Override
    public void fetchFirmwareUpdateAvailable(int gatewayId, RequestCallback<UpdateData> dataController) {

    }

    @Override
    public void fetchFirmwareAutoUpdateStatus(int gatewayId, RequestCallback<GatewayData> dataController) {

    }

    @Override
    public void postAcceptUpdate(int gateway, AcceptUpdate acceptUpdate, RequestCallback<SuccessData> dataController) {

    }

    /**
     * The invalidate flag is ignored, and the callback never receives a list, not even an empty
     * one.
     */
    @Override
    public void fetchGateways(Boolean invalidate, RequestCallback<List<GatewayData>> dataController) {

    }

    @Override
    public void setEulaAcceptance(String userId, EulaAcceptanceData eulaData, RequestCallback<UserData> callback) {

    }

    /**
     * Returns without calling back, so the caller gets neither a result nor an error.
     */
    @Override
    public void checkUpdateRequired(RequestCallback<String> dataController) {

    }
}
