/*
 * Keeps the push token registered in the notification contacts of each installation in the
 * repository. onStart and token changes call registerPushToken, which starts a ContactFetcher for
 * the installations not yet stored with that token. onFetchComplete decides per installation
 * whether to add or replace the token and starts a ContactUploader. onUploadComplete then stores
 * the token per installation in the TokenStore and refreshes the observer and configuration. At
 * most one fetcher and one uploader are tracked, and a new registration or onStop interrupts and
 * drops them.
 */
package com.zenbetor.vitotrol.controller.push;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zenbetor.vitotrol.cloud.GcmManager;
import com.zenbetor.vitotrol.cloud.TokenStore;
import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.controller.notifications.CloudNotificationChannels;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PushManager implements PushHandler {

	public static final String TAG = PushManager.class.getSimpleName();

	private Context context;
	private GcmManager cloudService;
	private TokenStore tokenStore;
	private DataRepository installationRepository;
	private ControllerRegistry deviceSession;
	private UserAccountManager pushConfigProvider;

	private ConfigurationController configuration = null;
	private NotificationChannels observer = null;

	private ContactFetcher contactFetcher = null;
	private ContactUploader contactUploader = null;

	/**
	 * The constructor registers this object as token and message listener; onStop removes both
	 * registrations.
	 */
	public PushManager(Context context, UserAccountManager pushProvider, DataRepository installationRepo, ControllerRegistry deviceSession) {
		this.context = context;
		this.pushConfigProvider = pushProvider;
		this.installationRepository = installationRepo;
		this.deviceSession = deviceSession;
		this.tokenStore = new TokenStore(context);
		this.cloudService = GcmManager.getInstance(context);
		this.cloudService.addTokenListener(this);
		this.cloudService.addMessageListener(this);
	}

	@Override
	public void onStart() {
		// Passing the stored token as both old and new means only first-login installations
		// change: with stored token T, an installation lacking T and with no key token gets T
		// added, while one lacking T but having a key token is skipped, since it cannot contain T
		// as the old token.
		String appToken = tokenStore.getToken();
		registerPushToken(appToken, appToken);
	}

	@Override
	public void onStop() {
		cloudService.removeTokenListener(this);
		cloudService.removeMessageListener(this);
		cancelPendingUpdates();
	}

	@Override
	public boolean handleActivity(Activity activity) {
		return cloudService.checkPlayServices(activity);
	}

	@Override
	public void onToken(String oldToken, String newToken) {
		AppLog.info(TAG, "Cloud: App token has been created/changed");
		registerPushToken(oldToken, newToken);
	}

	@Override
	public boolean onMessage(String from, Bundle data) {
		AppLog.info(TAG, "Cloud: Push notification has been received");
		// Only logs; false is returned for every message.
		return false;
	}

	@Override
	public void setConfiguration(ConfigurationController configuration) {
		this.configuration = configuration;
	}

	@Override
	public void setObserver(NotificationChannels observer) {
		this.observer = observer;
	}

	/*
	 * -------------------------------------------------------------------------------------
	 * Update push configuration of installations
	 * -------------------------------------------------------------------------------------
	 */

	protected void registerPushToken(final String oldToken, final String newToken) {
		// A null token starts nothing and leaves running workers untouched.
		if (newToken != null) {
			// Earlier workers are interrupted and dropped first, so only the newest run is
			// tracked.
			cancelPendingUpdates();
			List<Installation> installationList = getInstallationsToUpdate(newToken);
			AppLog.info(TAG, "Cloud: Detected " + installationList.size() + " installations needing update of push configuration");

			// One factory serves both the fetch and the upload stage.
			final DefaultPushSessionFactory sessionFactory = new DefaultPushSessionFactory(context, installationRepository, deviceSession);
			contactFetcher = new ContactFetcher(installationList, sessionFactory);
			contactFetcher.startFetch(fetcher -> onFetchComplete(newToken, oldToken, sessionFactory, fetcher));
		}
	}

	final void onFetchComplete(String newToken, String oldToken, PushSessionFactory sessionFactory, ContactFetcher fetcher) {
		// Clears the field only if it still refers to this fetcher.
		clearFetcher(fetcher);

		Map<Installation, List<NotificationContact>> pushContactUp = new HashMap<>();
		for (Installation installation : fetcher.getSuccessfulInstallations()) {
			// Copied into a LinkedList so adding or replacing contacts leaves the fetcher's list
			// unchanged.
			List<NotificationContact> pushContacts = new LinkedList<>(fetcher.getPushContacts(installation));
			// Three outcomes: if the new token is present, nothing is done; if it is absent and no
			// token is stored for this account and installation, a new device contact is appended;
			// if it is absent but the old token is present, the old one is swapped out.
			// Installations that match none of these are not uploaded.
			if (!containsToken(pushContacts, newToken)) {
				if (isFirstLogin(installation)) {
					AppLog.info(TAG, "Cloud: Detected first login for installationId: " + installation.getId() + ", push notifications will be enabled for this installation");
					pushContacts.add(CloudNotificationChannels.createDevice(newToken));
					pushContactUp.put(installation, pushContacts);
				} else if (containsToken(pushContacts, oldToken)) {
					AppLog.info(TAG, "Cloud: Detected installationId: " + installation.getId() + ", registered for push with previous token, token will be updated");
					replaceToken(pushContacts, oldToken, newToken);
					pushContactUp.put(installation, pushContacts);
				}
			} else {
				AppLog.info(TAG, "Cloud: Detected installationId: " + installation.getId() + ", registered for push with valid token, nothing to be done");
			}
		}

		// Started even when the map is empty, so the observer reload and GUI update below still
		// happen.
		contactUploader = new ContactUploader(pushContactUp, sessionFactory);
		contactUploader.startUpload(uploader -> onUploadComplete(newToken, uploader));
	}

	private void onUploadComplete(String newToken, ContactUploader uploader) {
		clearUploader(uploader);

		for (Installation installation : uploader.getSuccessfulInstallations()) {
			AppLog.info(TAG, "Cloud: Successfully updated push configuration of installationId: " + installation.getId());
			// Storing the token makes getInstallationsToUpdate skip this installation next time;
			// failed uploads store nothing and are tried again on the next registration.
			tokenStore.putTokenForKey(newToken, buildTokenKey(installation));
		}

		// Both targets are optional and are refreshed only if they were set.
		if (observer != null) observer.reload();
		if (configuration != null) configuration.notifyNeedGUIUpdate();
	}

	/**
	 * Drops installations whose stored token equals appToken: with token A stored for installation
	 * 1 and none for installation 2, appToken A leaves only 2. appToken must be non-null, which
	 * registerPushToken ensures.
	 */
	protected List<Installation> getInstallationsToUpdate(String appToken) {
		List<Installation> installationList = installationRepository.getInstallationList();
		// remove installations which are already updated with current appToken
		Iterator<Installation> iter = installationList.iterator();
		while (iter.hasNext()) {
			Installation i = iter.next();
			String installationToken = tokenStore.getTokenForKey(buildTokenKey(i));
			if (appToken.equals(installationToken)) {
				iter.remove();
			}
		}
		return installationList;
	}

	protected void cancelPendingUpdates() {
		if (contactFetcher != null) {
			contactFetcher.interrupt();
			contactFetcher = null;
		}
		if (contactUploader != null) {
			contactUploader.interrupt();
			contactUploader = null;
		}
	}

	protected void clearFetcher(ContactFetcher fetcher) {
		// The identity check keeps a replaced worker that finishes late from clearing the newer
		// reference.
		if (fetcher == contactFetcher) {
			contactFetcher = null;
		}
	}

	protected void clearUploader(ContactUploader uploader) {
		if (uploader == contactUploader) {
			contactUploader = null;
		}
	}

	/*
	 * -------------------------------------------------------------------------------------
	 * Method to handle Push Cloud service
	 * -------------------------------------------------------------------------------------
	 */

	protected boolean isFirstLogin(Installation installation) {
		String installationToken = tokenStore.getTokenForKey(buildTokenKey(installation));
		// Null means no token was ever stored for this account and installation.
		return installationToken == null;
	}

	protected boolean containsToken(List<NotificationContact> channels, String token) {
		return NotificationContact.containsAddress(channels, token);
	}

	protected void replaceToken(List<NotificationContact> channels, String oldToken, String newToken) {
		// The replacement keeps the old contact's language code; a null newToken only removes the
		// old contact, and a missing old token changes nothing.
		NotificationContact oldContact = NotificationContact.findByAddress(channels, oldToken);
		if (oldContact != null) {
			channels.remove(oldContact);
			if (newToken != null) {
				NotificationContact newContact = new NotificationContact(newToken, oldContact.getLanguageCode());
				channels.add(newContact);
			}
		}
	}

	protected String buildTokenKey(Installation i) {
		// Keys combine account email and installation id, so the same installation under another
		// account is tracked separately; id 42 gives the email followed by _42.
		return pushConfigProvider.getEmail() + "_" + i.getId();
	}

}
