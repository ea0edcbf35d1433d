/*
 * Opens the password reset screen from the login screen, starting at LoadingActivity. It sends
 * three addresses: a malformed one, the seeded user's, and an unknown one, and checks the message,
 * toast or error dialog that each one produces. The second test holds CloudState's monitor while
 * clicking reset and leaving the screen, so the answer reaches a screen that is already gone. That
 * test passes if nothing throws afterwards.
 */
package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.CloudState;

/** Reset the password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
	@Rule public final AppHost host = new AppHost();

	@Test public void sendsTheResetLinkForAKnownAddressAndTellsWhyNotOtherwise() throws Exception {
		// Launching with a null intent starts at the loading screen, and LoginTest.openLogin takes
		// it on to the login screen.
		LoginActivity login = LoginTest.openLogin(AppHost.launch(LoadingActivity.class, null).get());
		Screens.click(login, R.id.lo_resetTextView);
		ResetPasswordActivity reset = Screens.follow(login, ResetPasswordActivity.class);

		Screens.type(reset, R.id.resetPasswordFragment_email_ET, "no address");
		Screens.click(reset, R.id.resetPasswordFragment_reset_BTN);
		Screens.awaitMessage(reset, R.string.Login_alert_error_mail_invalid);

		Screens.type(reset, R.id.resetPasswordFragment_email_ET, CloudState.SEED_USER);
		Screens.click(reset, R.id.resetPasswordFragment_reset_BTN);
		// The confirmation is a toast, so the test waits until one exists before reading it.
		// endsWith allows text before the message.
		AppHost.waitFor("the confirmation", () -> Screens.toast() != null);
		String toast = Screens.toast();
		assertTrue(toast, toast.endsWith(reset.getString(R.string.Email_with_reset_link)));
		// The request must also have left a reset token for the seeded user in CloudState.
		assertTrue(host.cloud.state().resetTokens.containsKey(CloudState.SEED_USER));

		Screens.type(reset, R.id.resetPasswordFragment_email_ET, "nobody@example.com");
		Screens.click(reset, R.id.resetPasswordFragment_reset_BTN);
		// The error dialog can appear before its argument is set, so the wait requires both, and
		// the next line reads messageText from the dialog's arguments.
		AppHost.waitFor("the error", () -> Screens.dialog(reset) != null
				&& Screens.dialog(reset).getArguments().getString("messageText") != null);
		assertEquals(reset.getString(R.string.RESET_UNKNOWN_RESOURCE), Screens.dialog(reset).getArguments().getString("messageText"));
	}

	@Test public void leavingBeforeTheAnswerArrivesIsHarmless() throws Exception {
		LoginActivity login = LoginTest.openLogin(AppHost.launch(LoadingActivity.class, null).get());
		Screens.click(login, R.id.lo_resetTextView);
		ActivityController<ResetPasswordActivity> reset = Screens.followScreen(login, ResetPasswordActivity.class);

		Screens.type(reset.get(), R.id.resetPasswordFragment_email_ET, CloudState.SEED_USER);
		// The stand-in answers only once the monitor is free, so the screen is gone by then.
		synchronized (host.cloud.state()) {
			Screens.click(reset.get(), R.id.resetPasswordFragment_reset_BTN);
			Screens.leave(reset);
		}
		// The token shows that the request was served. The sleep and idle then let the late answer
		// reach the main thread, where it meets the destroyed screen.
		AppHost.waitFor("the request", () -> host.cloud.state().resetTokens.containsKey(CloudState.SEED_USER));
		Thread.sleep(200);
		AppHost.idle();
	}
}
