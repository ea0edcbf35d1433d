package com.zenbetor.vitotrol.activity.home;

import android.content.Intent;

import com.zenbetor.vitotrol.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShotsT8 {
	void run(String inst, HomeScreenType type, String name) throws Exception {
		AppHost host = AppHost.start();
		try {
			Intent i = HomeJourney.showcase(host, inst, 0);
			if (type != null) i.putExtra("homeScreenType", type);
			HomeActivity home = AppHost.launch(HomeActivity.class, i).get();
			HomeJourney.frames(home);
			AppHost.shot(home, new File("/tmp/t8shots/" + name + ".png"));
			if (System.getProperty("dump") != null) dump(home.getWindow().getDecorView(), "");
		} finally {
			host.stop();
		}
	}
	static void dump(android.view.View v, String ind) {
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		String txt = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
		System.out.println("XX " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]" + txt);
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
	}
	@Test public void heating() throws Exception { run("Vitodens 200-W", null, "heating"); }
	@Test public void fcu() throws Exception { run("Vitovalor 300-P", HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY, "fcu"); }
	@Test public void cockpit() throws Exception { run("Vitodens 300-W + Vitovent", HomeScreenType.HOME_SCREEN_TYPE_VITODENS300W_ENERGY_COCKPIT, "cockpit"); }
	@Test public void twin() throws Exception { run("Vitotwin 300-W", HomeScreenType.HOME_SCREEN_TYPE_VITOTWIN_CONTROL_FRAGMENT, "twin"); }
	@Test public void bloc() throws Exception { run("Vitobloc 200", null, "bloc"); }
	@Test public void charge() throws Exception { run("Vitocharge", null, "charge"); }
}
