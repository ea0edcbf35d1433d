package com.zenbetor.vitotrol.comm;

import android.content.Context;

import com.zenbetor.vitotrol.comm.data.NoopStatusCommand;
import com.zenbetor.vitotrol.comm.soap.BodyWriter;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;

public class RegistrationClient extends AbstractBackend {
	public RegistrationClient(Context context, UserAccountManager userAccountManager) {
		super(context, userAccountManager);
	}

	@Override
	protected void initialize() {
		// Adds these action names to the inherited refreshActions collection.
		refreshActions.add("RequestRefreshStatus");
		refreshActions.add("RefreshErrorHistory");
		refreshActions.add("GetErrorHistory");
		refreshActions.add("RefreshData");
		refreshActions.add("GetTimesheetData");
		refreshActions.add("GetData");
		refreshActions.add("GetTypeInfo");
	}

	@Override
	public NoopStatusCommand register(String username, String password, String secretQuestion, String serverEndpoint, String lastName, String firstName, String gender, String language) throws BackendException {
		// The server receives the full endpoint, while the registration body gets it with its
		// prefix removed by Environment.stripPrefix.
		setServer(serverEndpoint);
		BodyWriter body = RequestBodyFactory.registrationParams(username, password, secretQuestion, Environment.stripPrefix(serverEndpoint), lastName, firstName, gender, language);
		SoapRequest r = SoapRequest.create("Register", body);
		// A ClassCastException is thrown if the "Register" response does not resolve to a
		// NoopStatusCommand.
		return (NoopStatusCommand) send(r);
	}
}
