/*
 * Implements VitoRestApi with bodies that do nothing: no request is sent, nothing is stored, and
 * neither the given DataController nor any RequestCallback is ever called. Code that waits for a
 * result from it therefore never gets one, neither success nor error.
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

public class EmptyVitoRestApi implements VitoRestApi {
	public static final String TAG = EmptyVitoRestApi.class.getSimpleName();

	/**
	 * Credentials, environment and controller passed to the setters are discarded, so later calls
	 * behave the same whatever was set.
	 */
	@Override
	public void setCredentials(String username, String password) {

	}

	@Override
	public void setEnvironment(Environment environment) {

	}

	@Override
	public void setConfigurationController(ConfigurationController managerData) {

	}

	/**
	 * The DataController's listeners are notified of neither data nor an error.
	 */
	@Override
	public void fetchMe(DataController<UserAccount> dataController) {

	}

	/**
	 * Every request method drops its callback, so onSuccess and onError never follow.
	 */
	@Override
	public void resetPassword(EmailData data, RequestCallback<SuccessData> callback) {

	}

	@Override
	public void registerUser(RegistrationData data, RequestCallback<SuccessData> callback) {

	}

	@Override
	public void addGateway(AddGatewayData data, RequestCallback<GatewayData> callback) {

	}

	@Override
	public void fetchFirmwareUpdateAvailable(int serial, RequestCallback<UpdateData> callback) {

	}

	@Override
	public void fetchFirmwareAutoUpdateStatus(int serial, RequestCallback<GatewayData> callback) {

	}

	@Override
	public void postAcceptUpdate(int serial, AcceptUpdate acceptUpdate, RequestCallback<SuccessData> callback) {

	}

	@Override
	public void fetchGateways(Boolean all, RequestCallback<List<GatewayData>> callback) {

	}

	@Override
	public void setEulaAcceptance(String serial, EulaAcceptanceData data, RequestCallback<UserData> callback) {

	}

	/**
	 * The update check likewise reports nothing, so a caller cannot tell whether an update is
	 * required.
	 */
	@Override
	public void checkUpdateRequired(RequestCallback<String> callback) {

	}
}
