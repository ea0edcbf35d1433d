/*
 * Opens the info activity over a showcase session and walks its list row by row. For each row the
 * test checks the title, clicks it, finds the resulting fragment by its tag, and goes back to the
 * list. The terms-of-use and privacy rows open a LicenceFragment, and every other row opens an
 * InfoDetailsFragment whose WebView was given HTML. A second test starts the host's vendor site
 * first and waits until the terms page shows the HTML that the site served. The find helper
 * searches a view tree for the first view of a given class.
 */
package com.zenbetor.vitotrol.activity.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.login.LicenceFragment;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The info screens as the settings' info entry opens them: company, app, imprint, terms of
 * use, privacy policy and open-source licences.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void eachInfoEntryOpensItsPage() throws Exception {
		// A showcase session comes first; the info activity is then launched directly with the
		// menu-button extra.
		host.showcase("Vitodens 200-W", 0);
		InfoActivity info = AppHost.launch(InfoActivity.class,
				new Intent(host.app, InfoActivity.class).putExtra("keyShowMenuButton", true)).get();
		RecyclerView list = info.findViewById(R.id.recycler_view);
		// Plus build: no Vitodata/Vitocom entry; terms of use and privacy policy before the licences.
		int[] titles = {R.string.Zenbetor, R.string.Application_name, R.string.Impressum,
				R.string.Register_termsOfUse_title, R.string.Register_termsOfUse_privacyPolicyRead, R.string.OpenSourceLicenses};
		// The row count is checked first, so the loop covers every row and no extra row is left
		// unchecked.
		assertEquals(titles.length, list.getAdapter().getItemCount());
		for (int row = 0; row < titles.length; row++) {
			View item = list.findViewHolderForAdapterPosition(row).itemView;
			// The assertion message is the row's text, so a failure shows what the row really
			// held.
			assertTrue(Screens.texts(item), Screens.texts(item).contains(info.getString(titles[row])));
			item.performClick();
			// Idling lets the fragment transaction commit before the fragment is looked up by tag.
			AppHost.idle();
			if (titles[row] == R.string.Register_termsOfUse_title || titles[row] == R.string.Register_termsOfUse_privacyPolicyRead) {
				assertNotNull(info.getFragmentManager().findFragmentByTag("LicenceFragmentTag"));
				assertTrue(info.getFragmentManager().findFragmentByTag("LicenceFragmentTag") instanceof LicenceFragment);
			} else {
				Fragment details = info.getFragmentManager().findFragmentByTag("TAG_InfoDetailsFragment");
				assertTrue(details instanceof InfoDetailsFragment);
				assertEquals(info.getString(titles[row]), ((TextView) info.findViewById(R.id.titleTextView)).getText().toString());
				WebView page = find(details.getView(), WebView.class);
				// Robolectric's WebView shadow records loadDataWithBaseURL calls. Content
				// containing "<" is the minimal sign that markup was loaded.
				String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
				assertNotNull(html);
				assertTrue(html.contains("<"));
			}
			// Back, as the platform's Activity.onBackPressed does it (Robolectric's own just finishes).
			Screens.back(info);
			// The list is fetched again after each back, so the next row is read from the list now
			// on screen.
			list = info.findViewById(R.id.recycler_view);
		}
	}

	@Test
	public void termsOfUseShowsThePageTheSiteServes() throws Exception {
		// The vendor site is started before the session and the launch, so the page request can
		// reach it.
		host.vendorSite();
		host.showcase("Vitodens 200-W", 0);
		InfoActivity info = AppHost.launch(InfoActivity.class, new Intent(host.app, InfoActivity.class)).get();
		Screens.tap(info, R.string.Register_termsOfUse_title);
		WebView page = find(info.getFragmentManager().findFragmentByTag("LicenceFragmentTag").getView(), WebView.class);
		// The page loads asynchronously, so the test polls until the shadow has recorded a load.
		AppHost.waitFor("the served page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertEquals("https://www.vendor.example/apps/terms-of-use/EN", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
		// The check looks for the heading the site served, which shows that the served body was
		// passed to the WebView.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h1>Terms of use</h1>"));
	}

	/**
	 * Depth-first search: the view itself wins if it matches, otherwise the first match among its
	 * children in order. It returns null when nothing matches.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
