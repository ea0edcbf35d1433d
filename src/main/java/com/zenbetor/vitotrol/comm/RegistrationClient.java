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
	public NoopStatusCommand register(String salutation, String firstName, String lastName, String email, String password, String country, String serialNumber, String devicePassword) throws BackendException {
		// The server is chosen from the full email, while the registration body gets it with its
		// prefix removed by Environment.stripPrefix.
		setServer(email);
		BodyWriter body = RequestBodyFactory.registrationParams(salutation, firstName, lastName, Environment.stripPrefix(email), password, country, serialNumber, devicePassword);
		SoapRequest r = SoapRequest.create("Register", body);
		// A ClassCastException is thrown if the "Register" response does not resolve to a
		// NoopStatusCommand.
		return (NoopStatusCommand) send(r);
	}
}
