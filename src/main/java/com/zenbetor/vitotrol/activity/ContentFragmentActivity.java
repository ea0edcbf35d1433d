/*
 * Hosts a single content fragment, tagged TAG_ContentFragment, in the fragment_activity layout.
 * The fragment is created on a fresh start, or in onInitController if it is still missing, and is
 * recovered from the fragment manager after recreation. A new intent pops the whole back stack and
 * rebuilds the content when the installation changed. Maintenance info is delegated to the content
 * fragment.
 */
package com.zenbetor.vitotrol.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.fragment.TransitionType;
import com.zenbetor.vitotrol.plus.app.R;

public abstract class ContentFragmentActivity extends MaintenanceActivity {

    public static final String TAG = ContentFragmentActivity.class.getSimpleName();
	private AbstractBoundFragment contentFragment;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);

		FragmentManager fragmentManager = getFragmentManager();
		// Pops every back stack entry synchronously, so the content fragment is on top before it
		// is possibly replaced.
		while (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStackImmediate();
		}

		if (intent.getBooleanExtra("installationChanged", false)) {
			showContentFragment();
		}
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_activity);
		FragmentManager fm = getFragmentManager();
		if (savedInstanceState != null) {
			// After recreation the fragment manager has restored the fragment itself, so only the
			// field is pointed at it again.
			AbstractBoundFragment result = (AbstractBoundFragment) fm
					.findFragmentByTag("TAG_ContentFragment");
			if (result != null)
				contentFragment = result;
		} else {
			showContentFragment();
		}
	}

	protected void showContentFragment() {
		contentFragment = createContentFragment();
		// A subclass may return null, in which case nothing is shown.
		if (contentFragment != null)
			FragmentNavigator.of(this).replaceFragment(
					TransitionType.Default, contentFragment,
					"TAG_ContentFragment");
	}

	@Override
	protected void onInitController() {
		// Covers the case where no fragment was recovered after recreation.
		if (contentFragment == null) {
			showContentFragment();
		}
	}

	protected abstract AbstractBoundFragment createContentFragment();

	public AbstractBoundFragment getContentFragment() {
		// Refreshes the field from the fragment manager, so it can become null if the fragment is
		// gone.
		contentFragment = (AbstractBoundFragment) getFragmentManager()
				.findFragmentByTag("TAG_ContentFragment");
		return contentFragment;
	}

	@Override
	protected void showMaintenanceInfo() {
		getContentFragment();
		if (contentFragment != null) {
			contentFragment.showMaintenanceIfNeeded();
		}
	}

}
