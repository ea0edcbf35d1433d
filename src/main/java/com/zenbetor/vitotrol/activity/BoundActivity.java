/*
 * Base activity that binds to the app service and drives everything from that connection. The
 * order is onCreate, then createController, then initialize, which calls onCreateContent and
 * bindToService; onServiceConnected comes later. Once connected, it either logs out for a relogin
 * or registers for controller errors, reads the launching notification, refreshes and shows
 * notification popups. Dialog requests made while paused are queued and flushed in onPostResume.
 * Logout runs as a DataLoadTask that survives configuration changes; when it finishes, the task
 * stack is restarted at LoadingActivity.
 */
package com.zenbetor.vitotrol.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import com.zenbetor.vitotrol.activity.login.InstallationChoiceActivity;
import com.zenbetor.vitotrol.activity.login.LoadingActivity;
import com.zenbetor.vitotrol.activity.login.LoginActivity;
import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.controller.RefreshCallbacks;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.data.StateFlags;
import com.zenbetor.vitotrol.database.SqliteDataSource;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.fragment.TransitionType;
import com.zenbetor.vitotrol.notification.Notification;
import com.zenbetor.vitotrol.notification.NotificationHelper;
import com.zenbetor.vitotrol.notification.NotificationType;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.service.DataLoadListener;
import com.zenbetor.vitotrol.service.DataLoadTask;
import com.zenbetor.vitotrol.service.ServiceBinder;
import com.zenbetor.vitotrol.service.VitotrolServiceApi;
import com.zenbetor.vitotrol.service.VitotrolServiceImpl;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.view.dialog.AlertDialogFragment;
import com.zenbetor.vitotrol.view.dialog.ClickHandler;
import com.zenbetor.vitotrol.view.dialog.ConfirmDialogFragment;
import com.zenbetor.vitotrol.view.dialog.DialogButtonType;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;
import com.zenbetor.vitotrol.view.dialog.MessageDialogListener;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public abstract class BoundActivity extends Activity implements ServiceConnection,
		ActivityHost, RefreshCallbacks, DataLoadListener, MessageDialogListener {

	/**
	 * Set by startLogoutTask or taken over from the previous instance in onCreate;
	 * onRetainNonConfigurationInstance hands it on while it is set.
	 */
	private DataLoadTask logoutTask;
	/**
	 * Filled only while paused; showQueuedDialogs empties it in onPostResume.
	 */
	private ArrayList<DialogFragment> dialogsToShow = new ArrayList<>();
	/**
	 * Filled only while paused; dismissQueuedDialogs empties it in onPostResume, after the show
	 * queue.
	 */
	private ArrayList<DialogFragment> dialogsToDismiss = new ArrayList<>();
	protected Notification notification;
	/**
	 * Null until onServiceConnected stores the bound service, and isServiceBound tests exactly
	 * this. It is volatile so the write is visible to other threads, such as the one logOutUser
	 * runs on.
	 */
	protected volatile VitotrolServiceApi service = null;
	/**
	 * Starts true, so dialogs requested before the first onPostResume are queued instead of
	 * committed.
	 */
	protected volatile boolean paused = true;
	/**
	 * Set true in onCreate, onStart and onPostResume; set false in onSaveInstanceState and
	 * onDestroy.
	 */
	private boolean visible = false;
	/**
	 * Recomputed from each handled intent by readNotificationExtra through isForeignNotification.
	 */
	protected boolean otherAccountNotification = false;
	/**
	 * Recomputed by updateReloginFlag on each handled intent; it decides which branch
	 * onServiceConnected takes.
	 */
	protected boolean reloginRequired = false;
	/**
	 * True between onResume and onPause, and reported through isHostResumed.
	 */
	protected boolean resumed = false;
	public UserAccountManager appState;

	/**
	 * Called from initialize before the service is bound, so implementations cannot use service
	 * yet.
	 */
	public abstract void onCreateContent(Bundle savedInstanceState);

	/**
	 * The resolved string is used as the screen name passed to Analytics in onResume.
	 */
	public abstract int getTitleResId();

	/**
	 * Called only on the non-relogin path of onServiceConnected, after the exception listener is
	 * registered and before the intent is handled.
	 */
	protected abstract void onInitController();

	@Override
	public void onServiceDisconnected(ComponentName name) {
		AppLog.debug("BoundActivity", "Service disconnected");
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
		// Requires the binder to be a ServiceBinder; any other binder type fails the cast.
		service = ((ServiceBinder)serviceBinder).getService();
		Analytics.setTrackingEnabled(service.getAppStateController().isUsageDataEnabled());
		// Relogin path: the user is logged out and the session cleared before the server logout
		// task starts, and no listener, refresh or popup is set up.
		if (reloginRequired) {
			service.getConfigurationController().notifyUserLogOut(true);
            service.getAppStateController().clearSession();
			startLogoutTask();
		}
		else {
			service.getConfigurationController().addControllerExceptionListener(this);
			service.onActivityStarted(this);

            onInitController();

            // handleIntent must run before refreshData and showNotificationPopup, because it sets
            // notification and otherAccountNotification, which both of those read.
            handleIntent(getIntent());
            refreshData();

            showNotificationPopup();
		}
	}

	protected boolean isServiceBound() {
		return service != null;
	}

	/**
	 * A foreign-account notification takes precedence over the other-installation popup. For
	 * example, with active installation 4 and a non-maintenance notification for installation 9,
	 * the confirm popup is shown; with a notification for installation 4, nothing is shown.
	 */
	private void showNotificationPopup() {
		if (otherAccountNotification) {
			showOtherAccountPopup();
		}
		else {
			// Maintenance notifications are not bound to the currently selected installation
			if (notification != null && isServiceBound() &&
                    service.getConfigurationController().getInstallationsController().getActive() != null && notification.getType() != NotificationType.Maintenance &&
					service.getConfigurationController().getInstallationsController().getActive().getInstallationId() != notification.getInstallationId()) {
				showOtherInstallationPopup();
			}
		}
	}

	protected void showOtherInstallationPopup() {
		// Confirm dialog whose yes button opens the installation choice screen; the no button does
		// nothing.
		DialogFragment dialog = ConfirmDialogFragment.newInstance(notification.getType().getTitleResourceId(),
				String.format(getString(R.string.Push_Popup_OtherInstallation), notification.getInstallationName()),
				R.string.Alert_info_yes, R.string.Alert_info_no, new ClickHandler() {
					@Override
					public void onActionClick(View v) {
						startActivity(InstallationChoiceActivity.createIntent(BoundActivity.this));
					}

					@Override
					public void onDismissClick(View v) {
					}
				});
		replaceDialog(dialog);
	}

	protected void showOtherAccountPopup() {
		// Message-only dialog with a single OK button, shown in place of any current dialog.
		DialogFragment dialog = MessageDialogFragment.newInstance(notification.getType().getTitleResourceId(),
				String.format(getString(R.string.Push_Popup_OtherAccount), notification.getInstallationName()),
				R.string.Global_OK);
		replaceDialog(dialog);
	}

	public boolean isVisible() {
		return visible;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Adds back the listener that onPause removed; before the first connection,
		// onServiceConnected registers it instead.
		if (isServiceBound()) {
			service.getConfigurationController().addControllerExceptionListener(this);
		}

		resumed = true;

		Analytics.startScreen(UiHelper.getAppString(getTitleResId()));
	}

	/**
	 * Hands the running logout task to the next instance. Its listener is cleared so this
	 * instance gets no callbacks, and onCreate reattaches it.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		if (logoutTask != null) {
			logoutTask.setListener(null);
			return logoutTask;
		}
		return null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps isVisible false from state saving until the next onStart or onPostResume.
		visible = false;
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Cleared here rather than in onResume, so dialogs requested during onResume are still
		// queued and shown below.
		paused = false;

		visible = true;

		// Runs after paused is cleared, so each queued dialog goes through showDialogOrQueue and
		// is committed at once rather than queued again.
		showQueuedDialogs();
		dismissQueuedDialogs();
	}

	public void dismissDialogOrQueue(DialogFragment dialog) {
		if (paused)
			dialogsToDismiss.add(dialog);
		else
			dialog.dismiss();
	}

	/**
	 * When active, it uses FragmentNavigator.replaceDialog, which swaps out any dialog already
	 * shown.
	 */
	public void showDialogOrQueue(DialogFragment dialog) {
		if (paused)
			dialogsToShow.add(dialog);
		else
			replaceDialog(dialog);
	}

	/**
	 * When active, it uses FragmentNavigator.showDialog instead of replaceDialog. Queued dialogs
	 * from either method are later shown through showDialogOrQueue.
	 */
	public void showDialogOrQueueOnResume(DialogFragment dialog) {
		if (paused)
			dialogsToShow.add(dialog);
		else
			showDialog(dialog);
	}

	private void dismissQueuedDialogs() {
		// Since paused is false when this runs, each dialog is dismissed directly; the list is
		// cleared only after the loop so it is not changed while iterating.
		for (DialogFragment dialog : dialogsToDismiss) {
			dismissDialogOrQueue(dialog);
		}
		dialogsToDismiss.clear();
	}

	private void showQueuedDialogs() {
		for (DialogFragment dialog : dialogsToShow) {
			showDialogOrQueue(dialog);
		}
		dialogsToShow.clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		if (isServiceBound()) {
			// Stops controller errors from reaching this activity while it is paused; onResume
			// adds the listener back.
			service.getConfigurationController().removeControllerExceptionListener(this);
		}
		resumed = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (isServiceBound()) {
			// Paired with onActivityStopped in onStop; the first start after binding is reported
			// from onServiceConnected instead.
			service.onActivityStarted(this);
		}
        visible = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (isServiceBound()) {
			service.onActivityStopped(this);
		}
	}

	@Override
	public boolean isHostResumed() {
		return resumed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before initialize because subclasses and updateReloginFlag read appState.
		createController(savedInstanceState);

		Analytics.start();

		Object retained = getLastNonConfigurationInstance();
		// Reattaches a logout task still running from the instance destroyed by a configuration
		// change, so its result reaches this instance.
		if (retained instanceof DataLoadTask) {
			logoutTask = (DataLoadTask) retained;
			logoutTask.setListener(this);
		}
        visible = true;
		initialize(savedInstanceState);
	}

	protected void createController(Bundle savedInstanceState) {
		appState = new UserAccountManager(this);
	}

	protected void readNotificationExtra(Intent intent) {
		// Need to set extras ClassLoader
		intent.setExtrasClassLoader(Notification.class.getClassLoader());
		notification = Parcels.unwrap(intent.getParcelableExtra("notification_notification"));
		otherAccountNotification = isForeignNotification(notification);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Updates getIntent, so a connection made later handles this intent rather than the old
		// one.
		setIntent(intent);

        handleIntent(intent);

        // If not yet bound, onServiceConnected handles the new intent. Unlike onServiceConnected,
        // the relogin path here also refreshes and shows popups after starting the logout.
        if (isServiceBound()) {
            if (reloginRequired) {
                startLogoutTask();
            }
            refreshData();

            showNotificationPopup();
        }
	}

    /**
     * notification must be read first, since updateReloginFlag and clearOpenedNotification both test it.
     */
    private void handleIntent(Intent intent) {
        readNotificationExtra(intent);
        updateReloginFlag();
        clearOpenedNotification();
	}

	protected void refreshData() {
		// Forces a refresh only when the screen was opened from a notification.
		if (notification != null) {
			service.getConfigurationController().forceRefreshData();
		}
	}

	/**
	 * Relogin is needed only when a notification arrives while the app is in the offline showcase
	 * mode.
	 */
	public void updateReloginFlag() {
		// Depends on notification being read first and on appState from createController.
		reloginRequired = notification != null && appState.isShowcase();
	}

    private void clearOpenedNotification() {
        // Clears the system notification that opened this screen.
        if (notification != null) {
            NotificationHelper.clearNotification(this, notification);
        }
    }

    protected void initialize(Bundle savedInstanceState) {
		onCreateContent(savedInstanceState);
		bindToService();
	}

	protected void bindToService() {
		Intent intent = VitotrolServiceImpl.createIntent(this);
		// BIND_AUTO_CREATE starts the service if it is not running; the result arrives in
		// onServiceConnected.
		bindService(intent, this, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds only if onServiceConnected has run, since the service field is the only bound
		// marker.
		if (isServiceBound()) {
			unbindService(this);
		}
		visible = false;
	}

	@Override
	public void onConfigurationError() {
		// May be called off the UI thread, so the activity switch is posted to it.
		runOnUiThread(this::startReloginActivity);
	}

	private void startReloginActivity() {
		Intent intent = new Intent(this, LoadingActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing LoadingActivity and removes activities
		// above it; this activity then finishes.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("relogin", true);
		startActivity(intent);
		finish();
	}

	@Override
	public void onConnectionError() {
		// Posted to the UI thread because the dialog needs it.
		runOnUiThread(this::showConnectionErrorDialog);
	}

	private void showConnectionErrorDialog() {
		StringBuilder message = new StringBuilder();
		// The first line depends on connectivity: with a network, the text says the server is
		// unreachable; without one, it says there is no network. The offline-work text follows
		// after a blank line. Button id 100 with the callback type routes the OK press to
		// onDialogResult.
		message.append(getString(UiHelper.isNetworkConnected(this) ?
				R.string.Reachability_noVitodataReach_text : R.string.Reachability_noNetwork_text));
		message.append("\n\n");
		message.append(getString(R.string.Reachability_offlineWork_text));
		DialogFragment dialog = MessageDialogFragment.newInstance(R.string.Reachability_noNetwork_title,
				message.toString(), R.string.Global_OK, DialogButtonType.MESSAGE_DIALOG_CALLBACK, 100);
		showDialogOrQueue(dialog);
	}

	private void showRefreshFailedToast() {
		UiHelper.showToastOnActivity(this, getString(R.string.Reachability_VitoData_failure), Toast.LENGTH_LONG);
	}

	@Override
	public void onRefreshFailedOnServer() {
		runOnUiThread(this::showRefreshFailedToast);
	}

	private void showWriteFailedToast() {
		UiHelper.showToastOnActivity(this, getString(R.string.Reachability_VitoData_failure), Toast.LENGTH_LONG);
	}

	@Override
	public void onWriteFailedOnServer() {
		runOnUiThread(this::showWriteFailedToast);
	}

	@Override
	public void onDialogResult(MessageDialogFragment dialog, int buttonId) {
		dialog.dismiss();

		// 100 is the button id of the "no network" dialog
		if (buttonId == 100 && allowsLoginScreen()) {
            service.getConfigurationController().notifyUserLogOut(false);
            service.getAppStateController().clearSession();
            Intent intent = new Intent(this, LoadingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("relogin", UiHelper.isNetworkConnected(this));
			startActivity(intent);
		}
	}

	/**
	 * Default false, so the no-network dialog only closes unless a subclass overrides this.
	 */
	protected boolean allowsLoginScreen() {
		return false;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private void replaceDialog(DialogFragment dialog) {
		FragmentNavigator.of(this).replaceDialog(dialog);
	}

	private void showDialog(DialogFragment dialog) {
		FragmentNavigator.of(this).showDialog(dialog);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		applyBackScreenSwitchAnimation();
	}

	@Override
	public void startActivity(Intent intent) {
		// Every start override applies the forward screen-switch animation after starting the
		// target.
		super.startActivity(intent);
		applyForwardScreenSwitchAnimation();
	}

	@Override
	public void startActivity(Intent intent, Bundle options) {
		super.startActivity(intent, options);
		applyForwardScreenSwitchAnimation();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		applyForwardScreenSwitchAnimation();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(intent, requestCode, options);
		applyForwardScreenSwitchAnimation();
	}

	private void applyForwardScreenSwitchAnimation() {
		FragmentNavigator.of(this).applyForwardAnimation(TransitionType.ScreenSwitch);
	}

	private void applyBackScreenSwitchAnimation() {
		FragmentNavigator.of(this).applyBackAnimation(TransitionType.ScreenSwitch);
	}

	@Override
	public void onDataLoaded(StateFlags accountProvider, ControllerException exception) {
		Fragment dlg = getFragmentManager().findFragmentByTag("TAG_DialogFragment");
		if (dlg != null)
			((DialogFragment) dlg).dismiss();
		startLoadingActivity();
	}

	public void startLoadingActivity() {
		Intent loadingIntent = createLoadingIntent();
		Intent[] activities;
		// Without a notification only LoadingActivity starts. With one, LoginActivity is placed on
		// top of it, and the flags on the first intent clear the existing task.
		if (notification == null)
			activities = new Intent[] { loadingIntent };
		else {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			activities = new Intent[] { loadingIntent, loginIntent };
		}
		startActivities(activities);
	}

	public Intent createLoadingIntent() {
		return new Intent(this, LoadingActivity.class).setFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}

	@Override
	public void onLoadStarted() {
		// The local session is cleared on a separate thread while the task performs the server
		// logout. An AlertDialogFragment replaces any current dialog.
		new Thread(this::logOutUser).start();
		DialogFragment dialog = AlertDialogFragment.newInstance();
		replaceDialog(dialog);
	}

	private void logOutUser() {
        service.getConfigurationController().notifyUserLogOut(true);
        service.getAppStateController().clearSession();
	}

	private StateFlags logOutAtServer() throws ControllerException {
		return service.getPrimaryController().logout();
	}

	public void startLogoutTask() {
		// logOutAtServer is the work and this activity is the listener, so onLoadStarted and
		// onDataLoaded run here.
		logoutTask = new DataLoadTask(this::logOutAtServer, this);
		logoutTask.execute();
	}

	/**
	 * A notification is foreign when it belongs to an installation that is not stored locally.
	 */
	protected boolean isForeignNotification(Notification notification) {
		// Maintenance notifications are never foreign. Otherwise a missing id list counts as
		// foreign; for example, stored ids [3, 7] and a notification for 5 give true, and a
		// notification for 7 gives false.
		if (notification == null || notification.getType() == NotificationType.Maintenance) {
			return false;
		}

		List<Long> idList = SqliteDataSource.getInstance().getInstallationIds();
		return idList == null ? true : !idList.contains(notification.getInstallationId());
	}
}
