/*
 * Drives the app's screens in Robolectric tests as a user would, turning taps, typing, back
 * presses, dialogs and started intents into calls on the activity, its fragment manager and
 * Robolectric shadows. Nearly every action ends in AppHost.idle(), so work posted to the main
 * looper has run before the caller asserts, and waiting helpers poll a condition through
 * AppHost.waitFor. Lookups search the activity's own views first and then the windows of dialog
 * fragments. The Wi-Fi, connectivity and scanner helpers change the application's shadowed system
 * services, so they must run before the screen that reads them.
 */
package com.zenbetor.vitotrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetor.vitotrol.plus.app.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper of the screens, as a person uses them: taps by id or by the text shown, typing, the
 * dialog on top, the screen the app starts next, what the screen shows.
 */
public final class Screens {

	private Screens() {
	}

	/** Starts the activity that {@code from} fired last, the way the platform would. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
		return followScreen(from, expected).get();
	}

	/**
	 * Unlike follow, this returns the controller, so the caller can drive the activity's lifecycle
	 * later, for instance through leave.
	 */
	public static <T extends Activity> ActivityController<T> followScreen(Activity from, Class<T> expected) throws Exception {
		return AppHost.launch(expected, started(from, expected));
	}

	/** The intent {@code from} fired to start {@code expected}, once it has. */
	public static Intent started(Activity from, Class<?> expected) throws Exception {
		// Polls until a start has been queued. Peeking leaves the intent in place so the get below
		// can take it off the queue, and the next call then sees the following start.
		AppHost.waitFor(expected.getSimpleName() + " started", () -> {
			Intent intent = shadowOf(from).peekNextStartedActivity();
			// An intent for another class fails at once with both class names instead of waiting
			// for the timeout.
			if (intent != null && !expected.getName().equals(intent.getComponent().getClassName())) {
				throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
			}
			return intent != null;
		});
		return shadowOf(from).getNextStartedActivity();
	}

	/** Hands a finished child's result to its parent, as the platform does. */
	public static void returnResult(Activity parent, Activity child, Intent request) {
		// Delivers whatever result code and intent the child stored through setResult to the
		// parent's onActivityResult under the given request's code.
		shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		AppHost.idle();
	}

	/** Leaves the screen with the back key: it finishes, pauses, stops and is destroyed. */
	public static void leave(ActivityController<?> screen) {
		// onBackPressed only asks the activity to finish. The controller then runs the callbacks
		// the platform would follow with, in this order.
		screen.get().onBackPressed();
		screen.pause().stop().destroy();
		AppHost.idle();
	}

	/** The back key inside a screen: pops its fragment back stack as Activity.onBackPressed does. */
	public static void back(Activity activity) {
		// popBackStackImmediate returns false on an empty back stack, and that counts as a test
		// failure rather than letting the activity close.
		if (!activity.getFragmentManager().popBackStackImmediate()) {
			throw new AssertionError("nothing to go back to");
		}
		AppHost.idle();
	}

	/** The dialog shown on top of the screen, or null. */
	public static DialogFragment dialog(Activity activity) {
		AppHost.idle();
		// Later fragments overwrite earlier ones, so with several dialogs showing, the last one in
		// the manager's list is returned. Fragments whose dialog is not created or not showing are
		// skipped.
		DialogFragment top = null;
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
				top = (DialogFragment) f;
			}
		}
		return top;
	}

	/** The shown dialog of the given type, or null. */
	public static <T> T dialog(Activity activity, Class<T> type) {
		// Unlike the untyped dialog, this does not idle the looper and only checks that the
		// fragment is added, not that its dialog is showing. The first match in list order wins.
		for (Fragment fragment : activity.getFragmentManager().getFragments()) {
			if (type.isInstance(fragment) && fragment.isAdded()) {
				return type.cast(fragment);
			}
		}
		return null;
	}

	/** Waits until the activity shows a dialog with this message resource. */
	public static void awaitMessage(Activity activity, int messageId) throws Exception {
		// The wait is named after the resource entry name so a timeout says which message was
		// expected. Each poll calls dialog twice, each call idles the looper, and the messageId
		// int is read from the dialog's arguments.
		AppHost.waitFor(activity.getResources().getResourceEntryName(messageId), () -> dialog(activity) != null
				&& dialog(activity).getArguments().getInt("messageId") == messageId);
	}

	/** The text of the last toast shown (the app's toasts carry their own view). */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// Reads the view with id R.id.text inside the toast's own view. Null means no toast has
		// been shown yet.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
	}

	/**
	 * Sets the text directly, with no focus change or key events.
	 */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Taps the view with the id, in the screen or else in the topmost dialog that has it. */
	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		List<Fragment> fragments = activity.getFragmentManager().getFragments();
		// Dialogs are searched from the end of the fragment list backwards, so the most recently
		// added dialog that contains the id is the one tapped. The loop stops as soon as a view is
		// found.
		for (int i = fragments.size() - 1; view == null && i >= 0; i--) {
			if (fragments.get(i) instanceof DialogFragment && ((DialogFragment) fragments.get(i)).getDialog() != null) {
				view = ((DialogFragment) fragments.get(i)).getDialog().findViewById(id);
			}
		}
		if (view == null) {
			throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
		}
		click(view);
	}

	/**
	 * A tap on the view, which a listener handles (a check box toggles by itself); the looper then
	 * runs what the tap posted (ButterKnife's debouncing too).
	 */
	public static void click(View view) {
		// performClick returns false when no click listener is set. A CompoundButton still toggles
		// its checked state inside performClick, so it passes without a listener.
		if (!view.performClick() && !(view instanceof CompoundButton)) {
			throw new AssertionError("nothing handles a tap on " + view);
		}
		AppHost.idle();
	}

	/** Taps the row (or button) that shows the text. */
	public static void tap(Activity activity, int textRes) {
		tap(activity, activity.getString(textRes));
	}

	/**
	 * Needs an exact, visible text match (see find), and a missing text fails with that text in
	 * the message.
	 */
	public static void tap(Activity activity, String text) {
		View view = find(activity, text);
		if (view == null) {
			throw new AssertionError("no view shows \"" + text + "\"");
		}
		tapRow(view);
	}

	/** Taps the view's row: the nearest clickable view, or the row of a list through its list. */
	public static void tapRow(View view) {
		View row = view;
		// Climbs until a clickable ancestor appears. If it first reaches a child of an
		// AdapterView, the row goes through the list's item-click path instead, since list rows
		// are normally not clickable themselves. Reaching the root without either means the root
		// is clicked, and click then fails unless something handles it.
		while (!row.isClickable() && row.getParent() instanceof View) {
			if (row.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) row.getParent();
				// getPositionForView maps the row back to its adapter position. For example, the
				// third child of an unscrolled list gives position 2 and the adapter's id for it.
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
	public static void press(Activity activity, String text) {
		View row = find(activity, text);
		// Precondition: the text is shown and the found view or one of its ancestors is
		// long-clickable.
		while (!row.isLongClickable()) {
			row = (View) row.getParent();
		}
		row.performLongClick();
		AppHost.idle();
	}

	/** Taps the row of a recycler view that shows {@code text}. */
	public static void clickRow(RecyclerView list, String text) throws Exception {
		// RecyclerView lays out rows after its data arrives, hence the wait. The row is looked up
		// again after the wait because the first result is not kept.
		AppHost.waitFor("a row " + text, () -> row(list, text) != null);
		row(list, text).performClick();
		AppHost.idle();
	}

	private static View row(RecyclerView list, String text) {
		// Only attached children are searched, so rows scrolled out of the list are never found.
		for (int i = 0; i < list.getChildCount(); i++) {
			// findViewsWithText matches contained text without regard to case, unlike find. "Heat"
			// would also match a row showing "Heating".
			ArrayList<View> found = new ArrayList<>();
			list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** The view showing exactly this text, in the activity's window or an open dialog. */
	public static View find(Activity activity, String text) {
		// Dialog windows are tried in fragment order, and only while nothing has been found in the
		// activity's own window.
		View found = find(activity.getWindow().getDecorView(), text);
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			if (found == null && f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
				found = find(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
			}
		}
		return found;
	}

	public static View find(View view, String text) {
		// Depth-first, so the first match in child order wins. Only the whole text matches, and
		// only when the view and all its ancestors are visible.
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

	/** The first text of the view as shown. */
	public static String firstText(View view) {
		// Depth-first: returns the first TextView's text even if it is empty or hidden, and null
		// when the tree holds no TextView.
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

	/** The texts of the view, each followed by "|", line breaks without the spaces around them. */
	public static String texts(View view) {
		if (view instanceof TextView) {
			// Whitespace around each line break collapses. For example, "21 °C \n  Normal" becomes
			// "21 °C\nNormal|". Views that are neither TextView nor ViewGroup add nothing.
			return ((TextView) view).getText().toString().replaceAll("\\s*\n\\s*", "\n") + "|";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}

	public static void assertShown(Activity activity, int... ids) {
		for (int id : ids) {
			// Only VISIBLE passes; INVISIBLE and GONE both fail with the resource entry name as
			// the message.
			assertEquals(activity.getResources().getResourceEntryName(id), View.VISIBLE,
					activity.findViewById(id).getVisibility());
		}
	}

	/**
	 * Lets a second of animation frames pass: the window is drawn every 50 ms, as the display
	 * would (Robolectric draws nothing by itself, so scrolling views never advance).
	 */
	public static void frames(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// The bitmap is at least 1×1 because createBitmap rejects a zero size, which a window that
		// is not laid out yet would give.
		Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888));
		// 20 steps of 50 ms make the second. Each step runs the looper tasks due in that time,
		// then draws, so animations that advance on draw calls move on.
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			root.draw(canvas);
		}
		AppHost.idle();
	}

	/** Puts the phone on the Wi-Fi of the gateway whose serial number ends in {@code last4}. */
	public static void joinGatewayWifi(String last4) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The SSID is the fixed prefix followed by last4, and COMPLETED marks the association as
		// finished.
		shadowOf(info).setSSID("VITOCONNECT-" + last4);
		shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
		shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 2}));
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
		// Filling both the WifiManager's DHCP info and a connected Wi-Fi network in
		// ConnectivityManager lets code that checks either service see the phone on that network.
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.dns1 = 0x0101a8c0;
		shadowOf(wifi).setDhcpInfo(dhcp);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The added network's info reports TYPE_WIFI, available and CONNECTED.
		shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(7), ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** A barcode scanner app on the phone, for the scanner intent the app fires. */
	public static void installScanner() {
		// Registers the scanner activity with a filter for the SCAN action and the DEFAULT
		// category. DEFAULT is needed because implicit intents passed to startActivity only match
		// filters that declare it.
		ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(scanner);
		IntentFilter scan = new IntentFilter("com.google.zxing.client.android.SCAN");
		scan.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(scanner, scan);
	}

	/** The scanner app reads {@code content} for the scan the activity started. */
	public static void scan(Activity activity, String content) {
		// Takes the next started intent off the shadow's queue, so the scan request must be the
		// next start not yet consumed.
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.google.zxing.client.android.SCAN", request.getAction());
		// The result reaches the activity under the request's code, with RESULT_OK and the content
		// in the SCAN_RESULT extra.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", content));
		AppHost.idle();
	}
}
