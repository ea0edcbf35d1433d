package com.zenbetor.vitotrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.service.VitotrolServiceImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import standin.CloudStandIn;
import standin.GeoValidationStandIn;

/**
 * Plays Android's part for the app under Robolectric: the cloud stand-in runs on loopback and the
 * app is pointed at it through its own "BuildPreferences" setting; the service that
 * VitotrolApplication starts is created and handed to every activity that binds it; the main
 * looper is run while background work finishes.
 */
public final class AppHost {

	public final Application app;
	public final CloudStandIn cloud;
	public VitotrolServiceImpl service;

	private AppHost(CloudStandIn cloud) {
		this.app = RuntimeEnvironment.getApplication();
		this.cloud = cloud;
	}

	/** Points the app at a new cloud stand-in and starts the service the application asked for. */
	public static AppHost start() throws Exception {
		trustAddressService();
		AppHost host = new AppHost(CloudStandIn.start(0));
		host.pointAtCloud();
		host.startService();
		return host;
	}

	/**
	 * Makes the address-validation stand-in's key stores where the run's javax.net.ssl.trustStore
	 * (pom) points, before the app's first HTTP client reads the trust store (it is read once);
	 * returns the stand-in's key store, null when the run sets no trust store.
	 */
	public static File trustAddressService() throws Exception {
		String trustStore = System.getProperty("javax.net.ssl.trustStore");
		return trustStore == null ? null : GeoValidationStandIn.createKeyStores(new File(trustStore).getParentFile());
	}

	public void pointAtCloud() {
		app.getSharedPreferences("BuildPreferences", Context.MODE_PRIVATE).edit()
				.putString(app.getString(R.string.preferenceKey_productionServer), cloud.soapUrl())
				.putString(app.getString(R.string.preferenceKey_restProductionServer), cloud.restUrl())
				.putString(app.getString(R.string.preferenceKey_refreshSleepTime), "50")
				.commit();
	}

	/** What the platform does with VitotrolApplication's startService and later bindService calls. */
	public void startService() {
		Intent intent = shadowOf(app).getNextStartedService();
		if (intent == null) {
			intent = VitotrolServiceImpl.createIntent(app);
		}
		service = Robolectric.buildService(VitotrolServiceImpl.class, intent).create().startCommand(0, 1).get();
		IBinder binder = service.onBind(intent);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, VitotrolServiceImpl.class), binder);
		idle();
	}

	public void stop() {
		if (service != null) {
			service.onDestroy();
		}
		cloud.stop();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle();
		return controller;
	}

	/** Writes a PNG of the activity's window. */
	public static void shot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
