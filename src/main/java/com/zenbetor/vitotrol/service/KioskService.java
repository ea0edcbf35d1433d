/*
 * Keeps the device in this app while the "pref_kiosk_mode" preference is on. onStartCommand stores
 * the context, lays an overlay over the status bar and, if not yet active, starts a thread whose
 * loop checks every 500 ms which package is in front and brings HomeActivity back when another app
 * is there. The static helpers build the launcher, usage-permission and PIN dialogs. PIN results
 * come back through KioskEnableCallback and KioskDisableCallback into enableKioskMode and
 * disableKioskMode, which switch the preference and start or stop this service. The kioskActive
 * flag is shared between the main thread and the monitor thread, and onDestroy clears it so the
 * loop ends.
 */
package com.zenbetor.vitotrol.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.DialogFragment;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.activity.login.LoadingActivity;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.view.dialog.ConfirmDialogFragment;
import com.zenbetor.vitotrol.view.dialog.PinDialogMode;
import com.zenbetor.vitotrol.view.dialog.ShowcasePINDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KioskService extends android.app.Service {

	public static final String TAG = KioskService.class.getSimpleName();

	private Context context = null;
	private boolean kioskActive = false;
	private View overlayView;

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {

		AppLog.info(TAG, "Starting service 'KioskService'");
		// Must be set before the monitor thread starts, because isKioskModeEnabled,
		// isOtherAppForeground and launchHomeActivity all go through this field.
		this.context = this;
		addOverlay();

		// Repeated start commands leave the running monitor thread in place; a second thread is
		// only started after onDestroy has cleared the flag.
		if (!isKioskActive()) {
			setKioskActive(true);
			new Thread(KioskRunnable.create(this)).start();
		}
		// START_STICKY has the system recreate the service after it is killed, so kiosk monitoring
		// resumes.
		return Service.START_STICKY;
	}

	final void runMonitorLoop() {
		// Checks first and then sleeps, so one check runs even if the flag is already cleared. An
		// interrupted sleep is only logged and the loop goes on.
		do {
			checkForeground();
			try {
				Thread.sleep(500);
			} catch (InterruptedException ex) {
				AppLog.info(TAG, "Thread interrupted: 'KioskService'");
			}
		} while (kioskActive);
		// Stops the service from the monitor thread once the loop sees the flag cleared, at most
		// about 500 ms after it changes.
		this.stopSelf();
	}

	@Override
	public void onDestroy() {

		AppLog.info(TAG, "Stopping service 'KioskService'");

		// Clearing the flag first lets the monitor thread leave its loop on its next pass.
		setKioskActive(false);
		removeOverlay();
		super.onDestroy();
	}

	synchronized boolean isKioskActive() {
		return kioskActive;
	}

	synchronized void setKioskActive(final boolean active) {
		this.kioskActive = active;
	}


	// Places a transparent view over the status bar area.
	private void addOverlay() {
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		// A Button is used as the overlay view; KioskTouchBlocker receives its touches.
		overlayView = new Button(this);
		overlayView.setBackgroundColor(Color.TRANSPARENT);
		overlayView.setOnTouchListener(KioskTouchBlocker.getInstance());

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				getStatusBarHeight(),
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
						WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);

		lp.gravity = Gravity.TOP|Gravity.RIGHT;
		manager.addView(overlayView, lp);
	}

	/**
	 * Returning false does not consume the event; the view's own touch handling still gets it.
	 */
	static boolean onOverlayTouch(final View v, final MotionEvent event) {
		return false;
	}

	private void removeOverlay() {
		// The isShown check lets checkForeground call this on every tick while kiosk mode is off,
		// without removing the view twice.
		if (overlayView != null && overlayView.isShown()) {
			WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(overlayView);
		}
	}

	private int getStatusBarHeight() {
		int result = 0;
		// Looks up the framework's own status_bar_height dimension; resource id 0 means not found,
		// so the height stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	private void checkForeground() {
		// The preference is read again on every tick, so turning it off stops the relaunching and
		// removes the overlay even before the service is stopped.
		if (isKioskModeEnabled()) {
			if (isOtherAppForeground()) {
				launchHomeActivity();
			}
		} else {
			removeOverlay();
		}
	}

	private boolean isOtherAppForeground() {
		// Lollipop and later read usage stats; older releases ask ActivityManager for the top
		// task.
		String packageName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
				getForegroundPackageLollipop() :
				getForegroundPackageLegacy();
		// An empty package name (no usage stats returned) never equals this app's name, so it
		// counts as another app being in front and HomeActivity is launched.
		return !context.getApplicationContext().getPackageName().equals(packageName);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private String getForegroundPackageLollipop() {

		String packageName = "";

		long currentTime = System.currentTimeMillis();
		UsageStatsManager manager = (UsageStatsManager)getSystemService("usagestats");
		// Queries daily buckets from epoch 0 up to now, then takes the entry used most recently as
		// the foreground package.
		List<UsageStats> applications = manager.queryUsageStats(
				UsageStatsManager.INTERVAL_DAILY, 0, currentTime);
		if (applications != null && applications.size() != 0) {
			// most recently used package first
			Collections.sort(applications, KioskService::compareByLastUsed);
			packageName = applications.get(0).getPackageName();
		}

		return packageName;
	}

	private static int compareByLastUsed(final UsageStats o1, final UsageStats o2) {
		// Sorts in descending order of last use. For example, times 200 and 100 give -1, so the
		// entry used at 200 comes first.
		return o1.getLastTimeUsed() > o2.getLastTimeUsed() ? -1 :
				o1.getLastTimeUsed() == o2.getLastTimeUsed() ? 0 : 1;
	}

	private String getForegroundPackageLegacy() {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for only the topmost running task and returns the package of that task's top
		// activity.
		List< ActivityManager.RunningTaskInfo > taskInfos = manager.getRunningTasks(1);
		return taskInfos.get(0).topActivity.getPackageName();
	}

	private void launchHomeActivity() {
		// NEW_TASK is needed because this starts from a service context. CLEAR_TOP with SINGLE_TOP
		// brings an existing HomeActivity to the front instead of stacking a new one.
		Intent intent = new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
	}

	public boolean isKioskModeEnabled() {
		SharedPreferences p = context.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE);
		return p.getBoolean("pref_kiosk_mode", false);
	}

	/**
	 * Reports whether this app is the user's preferred handler for MAIN/HOME.
	 */
	public static boolean isDefaultLauncher(final Context context) {

		IntentFilter filterHome = new IntentFilter("android.intent.action.MAIN");
		filterHome.addCategory("android.intent.category.HOME");

		List<IntentFilter> filters = new ArrayList<>();
		filters.add(filterHome);
		String myPackage = context.getPackageName();
		List<ComponentName> activities = new ArrayList<>();

		PackageManager packageManager = context.getPackageManager();
		// Fills activities with the preferred components that match the HOME filter; the method
		// returns true if any of them belongs to this package.
		packageManager.getPreferredActivities(filters, activities, null);

		for (ComponentName activity : activities) {
			if (myPackage.equals(activity.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	// Returns true while usage access has not been granted.
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean lacksUsageStatsPermission(final Context context) {
		// Starts as true, so if this package cannot be found the method still reports that access
		// is missing.
		boolean result = true;
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
			AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
					applicationInfo.uid, applicationInfo.packageName);
			// Any mode other than MODE_ALLOWED, including the default and ignored modes, counts as
			// lacking access.
			result = mode != AppOpsManager.MODE_ALLOWED;
		} catch (PackageManager.NameNotFoundException e) {}
		return result;
	}

	public static DialogFragment createDefaultLauncherDialog(final Context context) {
		ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(
				R.string.Alert, R.string.KioskMode_default_launcher_message,
				R.string.Global_OK, R.string.Global_cancel);
		fragment.setListener(new DefaultLauncherDialogListener(fragment, context, fragment));
		return fragment;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static DialogFragment createUsagePermissionDialog(final Context context) {
		ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(
				R.string.Alert, R.string.KioskMode_app_ussage_permission_message,
				R.string.Global_OK, R.string.Global_cancel);
		fragment.setListener(new UsagePermissionDialogListener(fragment, context, fragment));
		return fragment;
	}

	/**
	 * Building the dialog in SetPIN mode means a confirmed PIN enables kiosk mode.
	 */
	public static DialogFragment createPinDialog(
			final Context context, final KioskConfirmListener callback) {
		return createPinDialogForMode(context, PinDialogMode.SetPIN, callback);
	}

	public static DialogFragment createPinDialogForMode(final Context context,
			final PinDialogMode mode, final KioskConfirmListener callback) {
		ShowcasePINDialogFragment fragment = ShowcasePINDialogFragment.newInstance(mode);
		// SetPIN is wired to enabling and ValidatePIN to disabling; any other mode gets no
		// listener, so its result reaches neither path.
		switch (mode) {
			case SetPIN:
				fragment.setListener(KioskEnableCallback.create(context, callback));
				break;
			case ValidatePIN:
				fragment.setListener(KioskDisableCallback.create(callback, context));
				break;
		}
		return fragment;
	}


	static void enableKioskMode(final Context context, final KioskConfirmListener callback,
			final DialogFragment fragment, final boolean success) {

		// The dialog is dismissed first. Then the preference is written, because the service's
		// loop reads it. Then the service is started, and the callback is told last.
		fragment.dismiss();

		SharedPreferences p = context.getSharedPreferences("VitotrolPrefs",
				Context.MODE_PRIVATE);
		p.edit().putBoolean("pref_kiosk_mode", true).apply();
		context.startService(new Intent(context, KioskService.class));
		if (callback != null) {
			callback.onConfirmed();
		}
	}

	static void disableKioskMode(final KioskConfirmListener callback, final Context context,
			final DialogFragment fragment, final boolean success) {

		fragment.dismiss();
		// Nothing but dismissing the dialog happens unless the PIN was validated.
		if (success) {
			if (callback != null) {
				callback.onConfirmed();
			}
			// Clears this package's preferred-activity defaults, so the app stops being the chosen
			// home launcher.
			context.getPackageManager().clearPackagePreferredActivities(
					context.getPackageName());

			SharedPreferences p = context.getSharedPreferences("VitotrolPrefs",
					Context.MODE_PRIVATE);
			p.edit().putBoolean("pref_kiosk_mode", false).apply();

			// Stopping the service runs onDestroy, which clears the active flag and removes the
			// overlay.
			context.stopService(new Intent(context, KioskService.class));

			Intent i = new Intent(context, LoadingActivity.class);
			// NEW_TASK lets this start from a non-activity context. The app restarts at
			// LoadingActivity, on top of a cleared stack.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
		}
	}

}
