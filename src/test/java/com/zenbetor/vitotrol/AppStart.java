/*
 * Boots the app the way its launcher icon would. The AppHost rule supplies the application and its
 * service. The test asks the package manager for the package's launch intent and starts
 * LoadingActivity with it, then saves a screenshot and checks that the login button is on screen.
 */
package com.zenbetor.vitotrol;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zenbetor.vitotrol.activity.login.LoadingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start, as Android does it: VitotrolApplication (created by Robolectric from the manifest),
 * its service, then the launcher activity, against the cloud stand-in. Writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void startsOnTheSplashScreen() throws Exception {
		Intent launcher = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
		Activity splash = AppHost.launch(LoadingActivity.class, launcher).get();
		// The directory comes from the shot.dir system property and falls back to target, so a
		// build can send screenshots elsewhere without touching the test.
		AppHost.shot(splash, new File(System.getProperty("shot.dir", "target"), "start.png"));
		assertTrue(splash.findViewById(com.zenbetor.vitotrol.plus.app.R.id.loginButton).isShown());
	}
}
