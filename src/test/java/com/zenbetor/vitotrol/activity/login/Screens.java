package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zenbetor.vitotrol.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;

/** Test helper of the start screens: follows the intents the app fires, reads its dialogs. */
public final class Screens {

	private Screens() {
	}

	/** Starts the activity that {@code from} fired last, the way the platform would. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
		return AppHost.launch(expected, started(from, expected)).get();
	}

	/** The intent {@code from} fired to start {@code expected}, once it has. */
	public static Intent started(Activity from, Class<?> expected) throws Exception {
		AppHost.waitFor(expected.getSimpleName() + " started", () -> peek(from, expected) != null);
		return shadowOf(from).getNextStartedActivity();
	}

	private static Intent peek(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).peekNextStartedActivity();
		if (intent != null && !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
		}
		return intent;
	}

	/** Hands a finished child's result to its parent, as the platform does. */
	public static void returnResult(Activity parent, Activity child, Intent request) {
		shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		AppHost.idle();
	}

	public static DialogFragment dialog(Activity activity) {
		AppHost.idle();
		return (DialogFragment) activity.getFragmentManager().findFragmentByTag("TAG_DialogFragment");
	}

	/** Waits until the activity shows a dialog with this message resource. */
	public static void awaitMessage(Activity activity, int messageId) throws Exception {
		AppHost.waitFor(activity.getResources().getResourceEntryName(messageId), () -> dialog(activity) != null
				&& dialog(activity).getArguments().getInt("messageId") == messageId);
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
		view.performClick();
		AppHost.idle();
	}

	public static void assertShown(Activity activity, int... ids) {
		for (int id : ids) {
			assertEquals(activity.getResources().getResourceEntryName(id), View.VISIBLE,
					activity.findViewById(id).getVisibility());
		}
	}

	/** Puts the phone on the Wi-Fi of the gateway whose serial number ends in {@code last4}. */
	public static void joinGatewayWifi(String last4) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("VITOCONNECT-" + last4);
		shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
		shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 2}));
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.dns1 = 0x0101a8c0;
		shadowOf(wifi).setDhcpInfo(dhcp);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(7), ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Taps the row of a recycler view that shows {@code text}. */
	public static void clickRow(RecyclerView list, String text) throws Exception {
		AppHost.waitFor("a row " + text, () -> row(list, text) != null);
		row(list, text).performClick();
		AppHost.idle();
	}

	private static View row(RecyclerView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			ArrayList<View> found = new ArrayList<>();
			list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** A barcode scanner app on the phone, for the scanner intent the app fires. */
	public static void installScanner() {
		ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(scanner);
		IntentFilter scan = new IntentFilter("com.google.zxing.client.android.SCAN");
		scan.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(scanner, scan);
	}

	/** The scanner app reads {@code content} for the scan the activity started. */
	public static void scan(Activity activity, String content) {
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.google.zxing.client.android.SCAN", request.getAction());
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", content));
		AppHost.idle();
	}
}
