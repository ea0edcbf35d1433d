/*
 * Exercises the account and registration REST calls through the service's controllers, with each
 * answer arriving by callback and awaited through AppHost.waitFor. Result collects one
 * RequestCallback answer. profile logs in as the seed user and waits until the module controller
 * holds a user id, which the profile, licence and added-installation tests need first.
 * installation and system build the registration payloads that the new-user and added-installation
 * tests share. Outcomes are checked on the returned data or error and also directly on the cloud
 * state: reset tokens, users, installations and their fields.
 */
package com.zenbetor.vitotrol.comm.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.comm.Environment;
import com.zenbetor.vitotrol.comm.rest.dto.SuccessData;
import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.comm.rest.error.ErrorScope;
import com.zenbetor.vitotrol.comm.rest.error.ErrorType;
import com.zenbetor.vitotrol.controller.BaseController;
import com.zenbetor.vitotrol.controller.EulaListener;
import com.zenbetor.vitotrol.controller.RequestCallback;
import com.zenbetor.vitotrol.controller.account.Salutation;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.database.SqliteDataSource;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.modules.registration.SystemData;
import com.zenbetor.vitotrol.modules.registration.UserAccountData;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudState;

/**
 * The REST side, through the service's controllers as the screens call them: password
 * reset, user profile, licence acceptance, registration of a new user with his system, a new
 * installation; and how an error answer reaches the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountRestTest {

	@Rule
	public final AppHost host = new AppHost();

	/** What a RequestCallback receives. */
	static final class Result<T> implements RequestCallback<T> {
		T data;
		DataError error;
		/**
		 * Both callbacks set done, so await ends on success and on error alike; a test then reads
		 * whichever of data or error it expects.
		 */
		boolean done;

		@Override public void onSuccess(T data) { this.data = data; done = true; }
		@Override public void onError(DataError error) { this.error = error; done = true; }

		Result<T> await() throws Exception {
			AppHost.waitFor("the REST answer", () -> done);
			return this;
		}
	}

	/**
	 * Logging in first makes the refresh fetch that user's profile; a non-null user id is what
	 * marks the fetched profile as having arrived.
	 */
	private BaseController profile() throws Exception {
		host.login(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		BaseController account = host.service.getModuleController();
		account.refresh();
		AppHost.waitFor("the profile", () -> account.getData().getUserId() != null);
		return account;
	}

	@Test
	public void passwordResetSendsTheTokenToTheUsersAddress() throws Exception {
		Result<SuccessData> result = new Result<>();
		// Success data alone does not show the cloud acted, so the test also checks that a reset
		// token is now held under the seed user's address.
		host.service.getModuleController().submitEmail(Environment.Production, CloudState.SEED_USER, result);
		assertNotNull(result.await().data);
		assertTrue(host.cloud.state().resetTokens.containsKey(CloudState.SEED_USER));
	}

	@Test
	public void errorAnswersBecomeTheAppsErrorWithTheMessageOfTheScreen() throws Exception {
		Result<SuccessData> unknown = new Result<>();
		// An unknown address comes back as UNKNOWN_RESOURCE, and the same error gives a
		// scope-specific message for the reset-password screen and a generic one when no scope is
		// given.
		host.service.getModuleController().submitEmail(Environment.Production, "nobody@example.com", unknown);
		assertEquals(ErrorType.UNKNOWN_RESOURCE, unknown.await().error.getErrorType());
		assertEquals(R.string.RESET_UNKNOWN_RESOURCE, unknown.error.getDisplayMessageResourceId(ErrorScope.RESET_PASSWORD));
		assertEquals(R.string.UNKNOWN_RESOURCE, unknown.error.getDisplayMessageResourceId());

		// No answer body: the service could not be reached.
		host.cloud.state().setUnreachable(true);
		Result<SuccessData> lost = new Result<>();
		host.service.getModuleController().submitEmail(Environment.Production, CloudState.SEED_USER, lost);
		// With the cloud unreachable, the error type is CONNECTION_ERROR rather than one taken
		// from an answer.
		assertEquals(ErrorType.CONNECTION_ERROR, lost.await().error.getErrorType());
	}

	@Test
	public void profileIsFetchedAndStored() throws Exception {
		UserAccount user = profile().getData();
		assertEquals(String.valueOf(host.cloud.state().user(CloudState.SEED_USER).id), user.getUserId());
		assertEquals("Mustermann", user.getSurname());
		assertEquals(Salutation.SALUTATION_MALE, user.getSalutation());
		// Stored: the next start reads it back.
		assertEquals(user.getUserId(), UserAccount.ofEmail(CloudState.SEED_USER, SqliteDataSource.getInstance()).getUserId());

		// The login's placeholder account, saved under another user id, leaves the stored profile as it is.
		UserAccount placeholder = new UserAccount();
		// Id "0" differs from the stored user's id, so updateData must leave the row read back by
		// email untouched, with the same id and the same surname.
		placeholder.setUserId("0");
		placeholder.setName("Vito");
		host.service.getModuleController().updateData(placeholder);
		UserAccount stored = UserAccount.ofEmail(CloudState.SEED_USER, SqliteDataSource.getInstance());
		assertEquals(user.getUserId(), stored.getUserId());
		assertEquals("Mustermann", stored.getSurname());
	}

	@Test
	public void licenceIsAcceptedForTheLoggedInUser() throws Exception {
		BaseController account = profile();
		CloudState.User seed = host.cloud.state().user(CloudState.SEED_USER);
		// The seed user's flag is cleared first, so the later true can only come from this
		// acceptance.
		seed.eulaAccepted = false;
		// A one-element array lets the anonymous listener set a result that the waiting lambda can
		// read.
		final String[] outcome = {null};
		account.acceptEula(new EulaListener() {
			@Override public void onAccepted() { outcome[0] = "accepted"; }
			@Override public void onRejected() { outcome[0] = "rejected"; }
		});
		AppHost.waitFor("the licence answer", () -> outcome[0] != null);
		assertEquals("accepted", outcome[0]);
		assertTrue(seed.eulaAccepted);
	}

	@Test
	public void registrationCreatesTheUserWithHisSystem() throws Exception {
		UserAccountData user = new UserAccountData();
		user.setSalutation(0);
		user.setName("Erika");
		user.setSurname("Musterfrau");
		user.setEmail("erika@example.com");
		user.setPassword("Sommer2024!");
		user.setLanguage("de");
		Result<SuccessData> result = new Result<>();
		// The user, the installation and the gateway system go out in one call; afterwards the
		// cloud must authenticate the new address with the given password.
		host.service.getPrimaryController().registerInstallation(user, installation("Ferienhaus"), system("7571381573112225"), result);
		assertNotNull(result.await().data);
		CloudState state = host.cloud.state();
		CloudState.User created = state.authenticate("erika@example.com", "Sommer2024!");
		assertNotNull(created);
		assertEquals("Musterfrau", created.lastName);
		// The new user's first installation must carry the gateway serial, the installation name
		// and the postcode from the payload.
		CloudState.Installation system = state.installationsOf(created).get(0);
		assertEquals("7571381573112225", system.gatewaySerial);
		assertEquals("Ferienhaus", system.name);
		assertEquals("35066", system.zip);
	}

	@Test
	public void addedInstallationBelongsToTheUser() throws Exception {
		BaseController account = profile();
		// Two slots hold the success flag and the message; the wait ends once the flag is set,
		// which is why it is reset to null before the second request.
		final Object[] outcome = {null, null};
		host.service.getConfigurationController().getInstallationFetcher().requestInstallation(account.getData().getUserId(),
				installation("Werkstatt"), system("7571381573112226"), (success, message) -> {
					outcome[0] = success;
					outcome[1] = message;
				});
		AppHost.waitFor("the answer", () -> outcome[0] != null);
		assertEquals(Boolean.TRUE, outcome[0]);
		CloudState state = host.cloud.state();
		// Index 1, because the seed user's existing installation stays first and the new one comes
		// second.
		assertEquals("Werkstatt", state.installationsOf(state.user(CloudState.SEED_USER)).get(1).name);

		// The same gateway a second time: refused, with the message for the screen.
		outcome[0] = null;
		// The same gateway serial a second time is refused: the callback gets false together with
		// a non-null message.
		host.service.getConfigurationController().getInstallationFetcher().requestInstallation(account.getData().getUserId(),
				installation("Werkstatt"), system("7571381573112226"), (success, message) -> {
					outcome[0] = success;
					outcome[1] = message;
				});
		AppHost.waitFor("the answer", () -> outcome[0] != null);
		assertFalse((Boolean) outcome[0]);
		assertNotNull(outcome[1]);
	}

	/**
	 * Every installation gets the same address and an accepted licence; only the name varies
	 * between tests.
	 */
	static InstallationData installation(String name) {
		InstallationData data = new InstallationData();
		data.setInstallationName(name);
		data.setStreet("Lindenstraße");
		data.setHouseNumber("1");
		data.setPostcode("35066");
		data.setTown("Lindenfels (Eder)");
		data.setCountry("Deutschland");
		data.setCountryCode("DE");
		data.setEulaAcceptance(true);
		data.setEulaVersion("1.0");
		data.setOptIn(false);
		return data;
	}

	/**
	 * Only the serial and the device password are set; the two tests pass different serials, and
	 * the added-installation test repeats its own to provoke the refusal.
	 */
	static SystemData system(String serial) {
		SystemData data = new SystemData();
		data.setSerialNumber(serial);
		data.setDevicePassword("geheim12");
		return data;
	}
}
