/*
 * Static helpers shared by the menu tests. liveHome walks the login, installation choice and
 * device choice screens to a home screen whose first refresh has finished. openMenu and openTile
 * drive the tile menu fragment, while row, rowValue, rowText and top read what a screen shows. The
 * app loads data in the background, so the helpers wait through AppHost.waitFor wherever a screen
 * depends on loaded data.
 */
package com.zenbetor.vitotrol.activity.menu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.activity.login.DeviceChoiceActivity;
import com.zenbetor.vitotrol.activity.login.InstallationChoiceActivity;
import com.zenbetor.vitotrol.activity.login.InstallationChoiceTest;
import com.zenbetor.vitotrol.fragment.MenuFragment;
import com.zenbetor.vitotrol.plus.app.R;

import org.robolectric.android.controller.ActivityController;

/**
 * Test helper of the menu screens: reaches the home screen through the start screens, opens the
 * tile menu with its button, opens tiles with taps and reads the rows of the screens.
 */
final class MenuFlow {

	private MenuFlow() {
	}

	static HomeActivity liveHome(AppHost host) throws Exception {
		return liveHome(host, false);
	}

	/**
	 * Live mode, as the splash screen's login button, the login screen and the installation and
	 * device choice do: logs the seed user in at the cloud stand-in and opens the home screen.
	 * With push, the push registration that the splash screen asks for runs too.
	 */
	static HomeActivity liveHome(AppHost host, boolean push) throws Exception {
		InstallationChoiceActivity choice = InstallationChoiceTest.loginToChoice(host, push);
		ListView installations = (ListView) choice.findViewById(R.id.listView);
		// The installation list fills only after the cloud answers, so item 0 is clicked only once
		// the adapter has rows.
		AppHost.waitFor("installations", () -> installations.getAdapter() != null && installations.getAdapter().getCount() > 0);
		shadowOf(installations).performItemClick(0);
		DeviceChoiceActivity devices = Screens.follow(choice, DeviceChoiceActivity.class);
		HomeActivity home = Screens.follow(devices, HomeActivity.class);
		// As a user waits for the home screen's first refresh to finish ("Last update" with a time).
		TextView updated = (TextView) home.findViewById(R.id.refreshTimestampTextView);
		// The timestamp text ends with "--" until the first refresh is done; returning earlier
		// would let tests read values that are not loaded yet.
		AppHost.waitFor("first refresh", () -> !updated.getText().toString().endsWith("--"));
		return home;
	}

	/** The row labelled with the text: the nearest view around the label that holds a value. */
	static View row(Activity activity, int labelRes) {
		View row = Screens.find(activity, activity.getString(labelRes));
		if (row == null) {
			throw new AssertionError("no row \"" + activity.getString(labelRes) + "\"");
		}
		// Climbs the parents from the label until one contains R.id.item_value, so the returned
		// row is the nearest ancestor holding a value.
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
		// position is an adapter position. Subtracting the first visible position turns it into a
		// child index, so the row must be on screen or getChildAt returns null.
		return Screens.firstText(list.getChildAt(position - list.getFirstVisiblePosition()));
	}

	/** The view of the fragment the screen shows on top (the last one added and not hidden). */
	static View top(Activity activity) {
		View top = null;
		// Fragments are checked in the manager's order and the last match wins. Dialog fragments
		// are skipped so that an open dialog does not hide the page beneath it.
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			if (!(f instanceof DialogFragment) && f.isVisible() && f.getView() != null) {
				top = f.getView();
			}
		}
		return top;
	}

	/** Taps the menu button of the screen's content and returns the tile menu. */
	static MenuFragment openMenu(Activity activity) {
		Screens.click(activity, R.id.menuButton);
		// The tag must match the one the screen uses when it adds the menu fragment; otherwise
		// this returns null.
		return (MenuFragment) activity.getFragmentManager().findFragmentByTag("TAG_MenuFragment");
	}

	/** Opens the tile menu, taps the item's tile and returns the screen it starts. */
	static <T extends Activity> ActivityController<T> openTile(Activity activity, MenuItem item, Class<T> type) throws Exception {
		MenuFragment menu = openMenu(activity);
		GridView grid = (GridView) menu.getView().findViewById(R.id.tilesGridView);
		// loadMenuItems lists the tiles in grid order, so the index in that list is the grid
		// position.
		int position = menu.loadMenuItems().indexOf(item);
		if (position < 0) {
			throw new AssertionError("no tile " + item + " in " + menu.loadMenuItems());
		}
		View tile = grid.getChildAt(position - grid.getFirstVisiblePosition());
		// A tile that is scrolled out of view has no child view, so the adapter builds one for
		// that position and that view is clicked instead.
		Screens.click(tile != null ? tile : grid.getAdapter().getView(position, null, grid));
		return Screens.followScreen(activity, type);
	}
}
