package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.CloudState;

/** Job 3: reset the password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
	AppHost host;

	@Before public void setUp() throws Exception { host = AppHost.start(); }
	@After public void tearDown() { host.stop(); }

	@Test public void sendsTheResetLinkForAKnownAddressAndTellsWhyNotOtherwise() throws Exception {
		LoginActivity login = LoginTest.openLogin(AppHost.launch(LoadingActivity.class, null).get());
		Screens.click(login, R.id.lo_resetTextView);
		ResetPasswordActivity reset = Screens.follow(login, ResetPasswordActivity.class);

		Screens.type(reset, R.id.resetPasswordFragment_email_ET, "no address");
		Screens.click(reset, R.id.resetPasswordFragment_reset_BTN);
		Screens.awaitMessage(reset, R.string.Login_alert_error_mail_invalid);

		Screens.type(reset, R.id.resetPasswordFragment_email_ET, CloudState.SEED_USER);
		Screens.click(reset, R.id.resetPasswordFragment_reset_BTN);
		AppHost.waitFor("the confirmation", () -> ShadowToast.getLatestToast() != null);
		String toast = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
		assertTrue(toast, toast.endsWith(reset.getString(R.string.Email_with_reset_link)));
		assertTrue(host.cloud.state().resetTokens.containsKey(CloudState.SEED_USER));

		Screens.type(reset, R.id.resetPasswordFragment_email_ET, "nobody@example.com");
		Screens.click(reset, R.id.resetPasswordFragment_reset_BTN);
		AppHost.waitFor("the error", () -> Screens.dialog(reset) != null
				&& Screens.dialog(reset).getArguments().getString("messageText") != null);
		assertEquals(reset.getString(R.string.RESET_UNKNOWN_RESOURCE), Screens.dialog(reset).getArguments().getString("messageText"));
	}
}
