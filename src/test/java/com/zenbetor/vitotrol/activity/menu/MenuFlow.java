package com.zenbetor.vitotrol.activity.menu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.activity.login.DeviceChoiceActivity;
import com.zenbetor.vitotrol.activity.login.InstallationChoiceActivity;
import com.zenbetor.vitotrol.activity.login.LoadingActivity;
import com.zenbetor.vitotrol.activity.login.LoginActivity;
import com.zenbetor.vitotrol.cloud.GoogleCloudRegisterService;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.installation.AbstractShowcaseController;
import com.zenbetor.vitotrol.controller.installation.InstallationListener;
import com.zenbetor.vitotrol.fragment.MenuFragment;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.plus.app.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.CloudState;

/**
 * Test helper of the menu screens: reaches the home screen the way the app does (showcase or
 * live), opens the tile menu with its button, opens tiles and rows with taps.
 */
final class MenuFlow {

	private MenuFlow() {
	}

	/** The screens a test opened; close() ends those still running. */
	private static final List<ActivityController<?>> screens = new ArrayList<>();

	static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
		ActivityController<T> screen = AppHost.launch(type, intent);
		screens.add(screen);
		return screen;
	}

	/**
	 * Stops and destroys the screens the test left open, as leaving the app does, so none stays
	 * registered (LocalBroadcastManager, GcmManager) for the next test in this JVM.
	 */
	static void close() {
		for (int i = screens.size() - 1; i >= 0; i--) {
			Activity activity = screens.get(i).get();
			if (!activity.isDestroyed()) {
				screens.get(i).pause().stop().destroy();
			}
		}
		screens.clear();
		AppHost.idle();
	}

	/**
	 * As the splash screen's showcase button (service.startShowcase) and the installation and
	 * device choice do. The demo installation is taken from all the showcase registers, as
	 * builds for other environments list more of them than this production build.
	 */
	static HomeActivity showcaseHome(AppHost host, String installation, int device) throws Exception {
		boolean[] started = new boolean[1];
		host.service.startShowcase(() -> started[0] = true);
		AppHost.waitFor("showcase start", () -> started[0]);
		Module chosen = null;
		for (Module m : ((AbstractShowcaseController) host.service.getConfigurationController()
				.getInstallationsController()).installations) {
			if (m.getName().equals(installation)) {
				chosen = m;
			}
		}
		return openHome(host, chosen, device);
	}

	/** As DeviceChoiceFragment.selectDeviceAndLoad and DeviceChoiceActivity.openHome do. */
	static HomeActivity openHome(AppHost host, Module installation, int device) throws Exception {
		ConfigurationController configuration = host.service.getConfigurationController();
		boolean[] ready = new boolean[1];
		InstallationListener listener = new InstallationListener() {
			@Override public void readingInstallationData() { }
			@Override public void chooseInstallation() { }
			@Override public void installationReady() { ready[0] = true; }
			@Override public void noInstallations() { }
			@Override public void installationFailure() { }
		};
		configuration.getInstallationFetcher().addListener(listener);
		configuration.getInstallationsController().removeActive();
		configuration.getInstallationsController().setActive(installation);
		installation.setActive(installation.getModules().get(device));
		configuration.getInstallationFetcher().requestInstallationForDisplay();
		AppHost.waitFor("installation ready", () -> ready[0]);
		configuration.getInstallationFetcher().removeListener(listener);
		installation.getActive().createControllers();
		Intent intent = HomeActivity.createInstallationChangedIntent(host.app,
				host.service.getAppStateController().getHomeScreenType(installation.getActive()));
		return launch(HomeActivity.class, intent).get();
	}

	/**
	 * Live mode, as the splash screen's login button, the login screen and the installation and
	 * device choice do: logs the seed user in at the cloud stand-in and opens the home screen.
	 */
	static HomeActivity liveHome(AppHost host) throws Exception {
		return liveHome(host, false);
	}

	/**
	 * With push, the platform also runs the push registration service that the splash screen
	 * starts (its token then stays with the push manager singleton for the rest of the JVM).
	 */
	static HomeActivity liveHome(AppHost host, boolean push) throws Exception {
		// A returning user: the licence agreement was accepted at an earlier login.
		UserAccountManager account = new UserAccountManager(host.app);
		account.saveCredentials(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		account.setEulaAccepted();
		// The splash screen registers for push messages and its login button starts live mode and
		// opens the login screen.
		Intent launcher = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
		LoadingActivity splash = launch(LoadingActivity.class, launcher).get();
		for (Intent started; (started = shadowOf(host.app).getNextStartedService()) != null; ) {
			if (push && GoogleCloudRegisterService.class.getName().equals(started.getComponent().getClassName())) {
				Robolectric.buildService(GoogleCloudRegisterService.class, started).create().startCommand(0, 1);
			}
		}
		click(splash.findViewById(R.id.loginButton));
		AppHost.waitFor("login screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
		LoginActivity login = next(splash, LoginActivity.class);
		((EditText) login.findViewById(R.id.lo_usernameEditText)).setText(CloudState.SEED_USER);
		((EditText) login.findViewById(R.id.lo_passwordEditText)).setText(CloudState.SEED_PASSWORD);
		click(login.findViewById(R.id.lo_loginButton));
		AppHost.waitFor("installation choice", () -> shadowOf(login).peekNextStartedActivity() != null);
		InstallationChoiceActivity choice = next(login, InstallationChoiceActivity.class);
		ListView installations = (ListView) choice.findViewById(R.id.listView);
		AppHost.waitFor("installations", () -> installations.getAdapter() != null && installations.getAdapter().getCount() > 0);
		installations.performItemClick(installations.getAdapter().getView(0, null, installations), 0, 0);
		AppHost.idle();
		DeviceChoiceActivity devices = next(choice, DeviceChoiceActivity.class);
		AppHost.waitFor("home screen", () -> shadowOf(devices).peekNextStartedActivity() != null);
		HomeActivity home = next(devices, HomeActivity.class);
		// As a user waits for the home screen's first refresh to finish ("Last update" with a time).
		TextView updated = (TextView) home.findViewById(R.id.refreshTimestampTextView);
		AppHost.waitFor("first refresh", () -> !updated.getText().toString().endsWith("--"));
		return home;
	}

	/** The view showing exactly this text, in the activity's window or an open dialog. */
	static View find(Activity activity, String text) {
		View found = find(activity.getWindow().getDecorView(), text);
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			if (found == null && f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
				found = find(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
			}
		}
		return found;
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The row labelled with the text: the nearest view around the label that holds a value. */
	static View row(Activity activity, int labelRes) {
		View row = find(activity, activity.getString(labelRes));
		if (row == null) {
			throw new AssertionError("no row \"" + activity.getString(labelRes) + "\"");
		}
		while (row.findViewById(R.id.item_value) == null) {
			row = (View) row.getParent();
		}
		return row;
	}

	/** The value shown in the row labelled with the text (its R.id.item_value). */
	static String rowValue(Activity activity, int labelRes) {
		return ((TextView) row(activity, labelRes).findViewById(R.id.item_value)).getText().toString();
	}

	/** The first text of a list's row as shown. */
	static String rowText(AdapterView<?> list, int position) {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		return firstText(row);
	}

	static String firstText(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = firstText(((ViewGroup) view).getChildAt(i));
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}

	/** Taps the row (or button) that shows the text. */
	static void tap(Activity activity, int textRes) {
		tap(activity, activity.getString(textRes));
	}

	static void tap(Activity activity, String text) {
		View view = find(activity, text);
		if (view == null) {
			throw new AssertionError("no view shows \"" + text + "\"");
		}
		tapRow(view);
	}

	/** Taps the view's row: the nearest clickable view, or the row of a list through its list. */
	static void tapRow(View view) {
		View row = view;
		while (!row.isClickable() && row.getParent() instanceof View) {
			if (row.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) row.getParent();
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				AppHost.idle();
				return;
			}
			row = (View) row.getParent();
		}
		click(row);
	}

	/** A long press on the row that shows the text. */
	static void press(Activity activity, String text) {
		View row = find(activity, text);
		while (!row.isLongClickable()) {
			row = (View) row.getParent();
		}
		row.performLongClick();
		AppHost.idle();
	}

	/** A tap on the view; the looper then runs what the tap posted (ButterKnife's debouncing too). */
	static void click(View view) {
		if (!view.performClick()) {
			throw new AssertionError("nothing handles a tap on " + view);
		}
		AppHost.idle();
	}

	/** The view of the fragment the screen shows on top (the last one added and not hidden). */
	static View top(Activity activity) {
		View top = null;
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			if (!(f instanceof DialogFragment) && f.isVisible() && f.getView() != null) {
				top = f.getView();
			}
		}
		return top;
	}

	/** The dialog shown on top of the screen. */
	static Dialog dialog(Activity activity) {
		Dialog dialog = null;
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
					&& ((DialogFragment) f).getDialog().isShowing()) {
				dialog = ((DialogFragment) f).getDialog();
			}
		}
		if (dialog == null) {
			throw new AssertionError("no dialog shown");
		}
		return dialog;
	}

	/** The back key inside a screen: pops its fragment back stack as Activity.onBackPressed does. */
	static void back(Activity activity) {
		if (!activity.getFragmentManager().popBackStackImmediate()) {
			throw new AssertionError("nothing to go back to");
		}
		AppHost.idle();
	}

	/** Leaves the screen with the back key: it finishes, pauses, stops and is destroyed. */
	static void leave(ActivityController<?> screen) {
		screen.get().onBackPressed();
		screen.pause().stop().destroy();
		AppHost.idle();
	}

	/** The text of the last toast shown (the app's toasts carry their own view). */
	static String toast() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
	}

	/** Launches the activity that the screen started last. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		return nextScreen(from, type).get();
	}

	static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to be started, was " + intent);
		}
		return launch(type, intent);
	}

	/** Taps the menu button of the screen's content and returns the tile menu. */
	static MenuFragment openMenu(Activity activity) {
		click(activity.findViewById(R.id.menuButton));
		return (MenuFragment) activity.getFragmentManager().findFragmentByTag("TAG_MenuFragment");
	}

	/** Opens the tile menu, taps the item's tile and returns the screen it starts. */
	static <T extends Activity> ActivityController<T> openTile(Activity activity, MenuItem item, Class<T> type) {
		MenuFragment menu = openMenu(activity);
		GridView grid = (GridView) menu.getView().findViewById(R.id.tilesGridView);
		int position = menu.loadMenuItems().indexOf(item);
		if (position < 0) {
			throw new AssertionError("no tile " + item + " in " + menu.loadMenuItems());
		}
		View tile = grid.getChildAt(position - grid.getFirstVisiblePosition());
		click(tile != null ? tile : grid.getAdapter().getView(position, null, grid));
		return nextScreen(activity, type);
	}
}
