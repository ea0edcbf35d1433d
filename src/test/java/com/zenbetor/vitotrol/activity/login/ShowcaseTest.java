package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The showcase button opens the demo installations, and one of them opens home. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {
	@Rule public final AppHost host = new AppHost();

	@Test public void showcaseListsTheDemoInstallationsAndOpensHome() throws Exception {
		LoadingActivity splash = AppHost.launch(LoadingActivity.class, null).get();
		Screens.click(splash, R.id.showcaseButton);
		InstallationChoiceActivity choice = Screens.follow(splash, InstallationChoiceActivity.class);
		ListView list = choice.findViewById(R.id.listView);
		// Matching the controller's item count, and more than one, ensures the list shows the full
		// demo set rather than a partly loaded or single-entry list.
		AppHost.waitFor("the demo installations", () -> list.getAdapter() != null
				&& list.getAdapter().getCount() == host.service.getConfigurationController().getInstallationsController().getItems().size()
				&& list.getAdapter().getCount() > 1);

		// Tapping the first row is enough, since any demo installation leads through the device
		// choice to home.
		shadowOf(list).performItemClick(0);
		DeviceChoiceActivity devices = Screens.follow(choice, DeviceChoiceActivity.class);
		Intent home = Screens.started(devices, HomeActivity.class);
		assertTrue(home.getBooleanExtra("installationChanged", false));
		assertTrue("the showcase runs offline", host.cloud.state().actions().isEmpty());
	}
}
