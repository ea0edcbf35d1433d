/*
 * Declares the REST operations the app uses, plus setters for credentials, environment and a
 * configuration controller that VitoRestClient applies to later requests. Results come back
 * asynchronously: fetchMe through the listeners of a DataController, every other call through a
 * RequestCallback. VitoRestClient posts RequestCallback results to the main thread, while
 * EmptyVitoRestApi never delivers any.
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

public interface VitoRestApi {

    /**
     * In VitoRestClient a null username or password clears the credentials and resets the
     * environment to the default.
     */
    void setCredentials(String username, String password);

    void setEnvironment(Environment environment);

    void setConfigurationController(ConfigurationController managerData);

    void fetchMe(DataController<UserAccount> dataController);

    void resetPassword(EmailData data, RequestCallback<SuccessData> callback);

    void registerUser(RegistrationData data, RequestCallback<SuccessData> callback);

    void addGateway(AddGatewayData data, RequestCallback<GatewayData> callback);

    void fetchFirmwareUpdateAvailable(int serial, RequestCallback<UpdateData> callback);

    void fetchFirmwareAutoUpdateStatus(int serial, RequestCallback<GatewayData> callback);

    void postAcceptUpdate(int serial, AcceptUpdate acceptUpdate, RequestCallback<SuccessData> callback);

    /**
     * The parameter name differs in the implementations; VitoRestClient forwards the value
     * unchanged.
     */
    void fetchGateways(Boolean forUpdatedGateways, RequestCallback<List<GatewayData>> callback);

    void setEulaAcceptance(String gatewaySerial, EulaAcceptanceData data, RequestCallback<UserData> callback);


    void checkUpdateRequired(RequestCallback<String> callback);
}
