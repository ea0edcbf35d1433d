/*
 * Content activity with a slide-in menu. The menu's back stack entry and fragment are removed on
 * start and stop, so the menu is never restored open. The menu opens from the menu key or from a
 * FragmentClickListener, and it pauses the content fragment. menuVisible tracks whether the menu
 * is showing. Logout from the menu records an analytics event and starts the base logout task.
 */
package com.zenbetor.vitotrol.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.view.KeyEvent;

import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.AbstractVitotrolFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.fragment.TransitionType;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.utils.tracking.events.NamedEvent;
import com.zenbetor.vitotrol.view.dialog.AccountLogoutCallback;

public abstract class MenuActivity extends ContentFragmentActivity implements AccountLogoutCallback {
	/**
	 * Reset to false on resume; set true after a back press or through setMenuVisible.
	 */
	boolean menuVisible = false;

	@Override
	public AbstractBoundFragment getContentFragment() {
		return super.getContentFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();
		menuVisible = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pops the menu transaction and everything above it, so an open menu is not restored when
		// the activity comes back.
		getFragmentManager().popBackStackImmediate("FragmentTransaction_MENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Fragment menuFragment = getFragmentManager().findFragmentByTag("TAG_MenuFragment");
		if (menuFragment != null) {
			// Uses commitAllowingStateLoss because state may already be saved when onStop runs,
			// and a plain commit would then throw.
			FragmentNavigator.of(this).createTransaction(TransitionType.None).remove(menuFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onBackPressed() {
		if (getContentFragment() != null) {
			// The content fragment is told it is returning before the back press pops the stack;
			// the flag is set after it.
			getContentFragment().onReturnToScreen();
		}
		super.onBackPressed();
		menuVisible = true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	public void setMenuVisible() {
		menuVisible = true;
	}

	public boolean isMenuVisible() {
		return menuVisible;
	}

	public void disableContent() {
		if (getContentFragment() != null) {
			getContentFragment().setEnabled(false);
		}
	}

	public void enableContent() {
		if (getContentFragment() != null) {
			getContentFragment().setEnabled(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The menu key is consumed only when a content fragment exists; other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU && getContentFragment() != null) {
			result = true;

			AbstractVitotrolFragment fragment = getContentFragment();
			if (fragment != null) {
				FragmentNavigator.of(fragment).showMenu();
				fragment.pause();
			}

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onLogout() {
		Analytics.addEvent(new NamedEvent("User logged out"));
		startLogoutTask();
	}

	public boolean isInstallationChoiceFromMenu(Intent intent) {
		return (intent != null && intent.getBooleanExtra("installationChoiceFromMenu", false));
	}

	@Override
	protected abstract AbstractBoundFragment createContentFragment();
}
