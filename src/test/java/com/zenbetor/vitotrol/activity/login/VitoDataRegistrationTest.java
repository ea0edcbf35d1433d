package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertFalse;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The registration form of the Classic flavour, which BuildFlags rules out here
 * (nothing opens it in this build). Its checks run; the send reaches this flavour's backend, which
 * has no SOAP registration, so the form reports the registration as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class VitoDataRegistrationTest {
	@Rule public final AppHost host = new AppHost();

	@Test public void checksTheFormThenSendsToTheFlavoursBackend() throws Exception {
		// Launched with no intent, since nothing in this build starts the form.
		VitoDataRegistrationActivity form = AppHost.launch(VitoDataRegistrationActivity.class, null).get();
		Screens.type(form, R.id.r_nameEditText, "Erika");
		Screens.type(form, R.id.r_surnameEditText, "Musterfrau");
		Screens.type(form, R.id.r_emailEditText, "erika@example.com");
		Screens.type(form, R.id.r_passwordEditText, "Sicher-2024");
		Screens.type(form, R.id.r_confirmPasswordEditText, "Sicher-2024");
		Screens.type(form, R.id.r_serialNumberEditText, "7571381573112224");
		Screens.click(form, R.id.r_registerButton);
		Screens.awaitMessage(form, R.string.Login_alert_error_serial_wrong);   // check digit

		// Only the serial changes; the other fields keep the text typed above.
		Screens.type(form, R.id.r_serialNumberEditText, "7571381573112225");
		Screens.click(form, R.id.r_registerButton);
		Screens.awaitMessage(form, R.string.Register_alert_error_message);
		assertFalse(host.cloud.state().actions().contains("Register"));
	}
}
