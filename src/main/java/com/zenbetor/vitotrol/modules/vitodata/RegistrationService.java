/*
 * Implements AccountService by passing login, logout and register unchanged to the Backend.
 * registerInstallation builds one RegistrationData and sends it through the REST client, whose
 * result arrives at the given callback.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.Backend;
import com.zenbetor.vitotrol.comm.Environment;
import com.zenbetor.vitotrol.comm.rest.VitoRestApi;
import com.zenbetor.vitotrol.comm.rest.dto.RegistrationData;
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

public class RegistrationService implements AccountService {
	private Backend client;
	private VitoRestApi restClient;

	public RegistrationService(Backend client, VitoRestApi restClient) {
		this.client = client;
		this.restClient = restClient;
	}

	@Override
	public ValueEntry login(String email, String password) throws ControllerException {
		return this.client.login(email, password);
	}

	@Override
	public LogoutResult logout() throws ControllerException {
		return this.client.logout();
	}

	@Override
	public StateFlags register(String salutation, String firstName, String lastName, String email, String password, String country, String serialNumber, String devicePassword) throws ControllerException {
		return this.client.register(salutation, firstName, lastName, email, password, country, serialNumber, devicePassword);
	}

	@Override
	public void registerInstallation(UserAccountData account, InstallationData installation, SystemData system, RequestCallback<SuccessData> callback) {
		RegistrationData registrationData = new RegistrationData();
		// Account, installation and system data each write their fields into the same object in
		// this order, so a later writer can overwrite a field that an earlier one set.
		account.toRegistrationData(registrationData);
		installation.toRegistrationData(registrationData);
		system.toRegistrationData(registrationData);
		// Set after the three writers, so this stripped email is the one sent. The raw email both
		// selects the Environment below and, through stripPrefix, becomes the sent address.
		registrationData.setEmail(Environment.stripPrefix(account.getEmail()));
		Environment environment = Environment.fromUrl(account.getEmail());
		// The environment is applied to the client before the request is issued.
		this.restClient.setEnvironment(environment);
		this.restClient.registerUser(registrationData, callback);
	}
}
