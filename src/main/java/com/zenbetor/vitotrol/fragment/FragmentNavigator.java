package com.zenbetor.vitotrol.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;

import com.zenbetor.vitotrol.activity.BoundActivity;
import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

/**
 * Wraps fragment navigation and allows to easily use or modify
 * different animation schemes.
 */
public class FragmentNavigator
{
	public static final String TAG = FragmentNavigator.class.getSimpleName();

	private BoundActivity boundActivity;
	private FragmentManager fragmentManager;

	private Fragment currentFragment;

	/**
	 * Takes the activity from the fragment. Throws IllegalArgumentException unless that activity
	 * is a BoundActivity, which includes a fragment not attached to any activity, since instanceof
	 * on null is false.
	 */
	private FragmentNavigator(Fragment fragment)
    {
        if (!(fragment.getActivity() instanceof BoundActivity)) {
            throw new IllegalArgumentException("Fragment " + fragment.getClass().getSimpleName() + " should be attached to activity that extends AbstractBoundActivity");
        }
		this.boundActivity = (BoundActivity)fragment.getActivity();
		this.currentFragment = fragment;
		this.fragmentManager = boundActivity.getFragmentManager();
	}

	/**
	 * With no current fragment, addFragmentToBackStack hides nothing and isNewFragment skips its
	 * removing check.
	 */
	private FragmentNavigator(Activity activity)
    {
        if (!(activity instanceof BoundActivity)) {
            throw new IllegalArgumentException("Activity " + activity.getClass().getSimpleName() + " should extend AbstractBoundActivity");
        }
		this.boundActivity = (BoundActivity)activity;
		this.currentFragment = null;
		this.fragmentManager = activity.getFragmentManager();
	}

	/**
	 * Whenever you have a fragment while you do actions from a lower level
	 * of mvc model(from listener placed in a service or when refreshing the
	 * contents of a page) - you use this method.
	 *
	 * @param fragment The fragment from the currently visible page
	 */
	public static FragmentNavigator of(Fragment fragment)
	{
		return new FragmentNavigator(fragment);
	}

	/**
	 * In rare cases, you don't have a fragment to pass into fragment navigator
	 * - when you work with a top level controller.
	 *
	 * @param activity The currently visible activity
	 */
	public static FragmentNavigator of(Activity activity)
	{
		return new FragmentNavigator(activity);
	}

	/**
	 * Adds the fragment to the container using the given animation. The transaction
	 * is not stored in back stack.
	 *
	 * @param transitionType the type of the forward animation
	 * @param fragment instance of a fragment to be shown
	 * @param fragmentTag unique fragment tag
	 */
	public void addFragment(TransitionType transitionType, Fragment fragment, String fragmentTag)
	{
		// When the activity is not ready, the transaction is silently dropped and the caller gets
		// no signal.
		if (isReady()) {
			FragmentTransaction fragmentTransaction = createTransaction(transitionType);
			// No back-stack entry is recorded, so the back button cannot undo this add.
			fragmentTransaction.add(R.id.container, fragment, fragmentTag).commit();
		}
	}

	/**
	 * Replaces the fragment in the container using the given animation. The transaction
	 * is not stored in back stack.
	 *
	 * @param transitionType the type of the forward animation
	 * @param fragment instance of a fragment to be shown
	 * @param fragmentTag unique fragment tag
	 */
	public void replaceFragment(TransitionType transitionType, Fragment fragment, String fragmentTag)
    {
		if (isReady()) {
			FragmentTransaction fragmentTransaction = createTransaction(transitionType);
			fragmentTransaction.replace(R.id.container, fragment, fragmentTag).commit();
		}
	}

	/**
	 * Hide current fragment, add the other and use given animation. The fragment
	 * transitions in back stack.
	 *
	 * @param transitionType the type of the forward animation
	 * @param fragment instance of a fragment to be shown
	 * @param fragmentTag unique fragment tag
	 * @param backStackTag tag for the backStack transition
	 *
	 * @return true if succeeded, false otherwise
	 */
	public boolean addFragmentToBackStack(TransitionType transitionType, Fragment fragment, String fragmentTag, String backStackTag)
	{
		// we should add a fragment only if there is no such at the stack top...
		boolean result = false;
		// isNewFragment is evaluated first, so pending transactions are executed even when the
		// activity is not visible.
		if (isNewFragment(fragment, fragmentTag) && isReady()) {
			FragmentTransaction fragmentTransaction = createTransaction(transitionType);
			// Hiding rather than removing keeps the current fragment and its view alive, and
			// popping the back stack shows it again.
			if (currentFragment != null) {
				fragmentTransaction.hide(currentFragment);
			}
			fragmentTransaction.add(R.id.container, fragment, fragmentTag);
			// The back-stack entry has to be recorded on the transaction before commit.
			fragmentTransaction.addToBackStack(backStackTag);
			fragmentTransaction.commit();
			result = true;
		}
		return result;
	}

	/**
	 * Replace current fragment with the other and use given animation. The fragment
	 * is stored in back stack.
	 *
	 * @param transitionType the type of the forward animation
	 * @param fragment instance of a fragment to be shown
	 * @param fragmentTag unique fragment tag
	 * @param backStackTag tag for the backStack transition
	 *
	 * @return true if succeeded, false otherwise
	 */
	public boolean replaceFragmentToBackStack(TransitionType transitionType, Fragment fragment, String fragmentTag, String backStackTag)
	{
		// we should add a fragment only if there is no such at the stack top...
		boolean result = false;
		if (isNewFragment(fragment, fragmentTag) && isReady()) {
			FragmentTransaction fragmentTransaction = createTransaction(transitionType);
			// replace removes the current fragment, but because the transaction is on the back
			// stack, popping it adds that fragment back.
			fragmentTransaction.replace(R.id.container, fragment, fragmentTag).addToBackStack(backStackTag).commit();
			result = true;
		}
		return result;
	}

	/**
	 * A default implementation of fragment changing - to be used whenever possible. The
	 * transaction is stored in back stack, so it can be reverted by back button. Hides the
	 * current fragment and adds the given one with the screen switch animation.
	 *
	 * @param fragment instance of a fragment to be shown
	 * @param oldFragmentTag unique tag of the fragment to be shown
	 * @param newFragmentTag tag for the backStack transition
	 *
	 * @return true if succeeded, false otherwise
	 */
	public boolean showFragment(Fragment fragment, String oldFragmentTag, String newFragmentTag)
	{
		// oldFragmentTag becomes the fragment tag and newFragmentTag the back-stack name.
		return addFragmentToBackStack(TransitionType.ScreenSwitch, fragment, oldFragmentTag, newFragmentTag);
	}

	/*
	 * Performing replace transaction with animation
	 */
	public boolean replaceFragmentWithTransition(Fragment fragment, String oldFragmentTag, String newFragmentTag)
	{
		return replaceFragmentToBackStack(TransitionType.ScreenSwitch, fragment, oldFragmentTag, newFragmentTag);
	}

	/**
	 * Replace the existing dialog with a new one...
	 */
	public void replaceDialog(DialogFragment dialogFragment)
	{
		if (isReady())
		{
			// Only dialogs shown through showDialog carry this tag. A maintenance dialog stays
			// open.
			DialogFragment currentDialog = (DialogFragment)fragmentManager.findFragmentByTag("TAG_DialogFragment");
			if (currentDialog != null)
			{
				currentDialog.dismiss();
			}

			showDialog(dialogFragment);
		}
	}

	public void replaceMaintenanceDialog(DialogFragment dialogFragment)
	{
		if (isReady())
		{
			DialogFragment currentDialog = (DialogFragment)fragmentManager.findFragmentByTag("TAG_MaintenanceDialogFragment");
			if (currentDialog != null)
			{
				currentDialog.dismiss();
			}

			showMaintenanceDialog(dialogFragment);
		}
	}

	/**
	 * Displaying the dialog as a part of the back stack - taking into account
	 * it is a maintenance one...
	 */
	public void showMaintenanceDialog(DialogFragment dialogFragment)
	{
		if (isReady())
		{
			UiHelper.dismissToast();

			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// DialogFragment.show adds the dialog to this transaction and commits it. Because of
			// the null-named back-stack entry, back pops the dialog.
			fragmentTransaction.addToBackStack(null);
			dialogFragment.show(fragmentTransaction, "TAG_MaintenanceDialogFragment");
		}
	}

	/**
	 * Displaying the dialog without adding it to the back stack...
	 */
	public void showDialog(DialogFragment dialogFragment)
    {
        if (isReady())
        {
            UiHelper.dismissToast();

            FragmentManager fm = this.fragmentManager;
            FragmentTransaction ft = fm.beginTransaction();
            // show commits the transaction itself, and no back-stack entry is recorded.
            dialogFragment.show(ft, "TAG_DialogFragment");
        }
	}

	/**
	 * Show menu in a special transition
	 */
	public boolean showMenu()
	{
		// Because of the fixed tag, a second call returns false while a MenuFragment is still
		// registered under TAG_MenuFragment.
		return addFragmentToBackStack(TransitionType.MenuSwitch, new MenuFragment(), "TAG_MenuFragment", "FragmentTransaction_MENU");
	}

	/**
	 * A MenuActivity marks its menu visible before the start. CLEAR_TOP|SINGLE_TOP finishes the
	 * activities above an existing instance of the target, and that instance receives the intent
	 * instead of being recreated.
	 */
	public void startActivityClearingTask(Class<? extends Activity> activity)
	{
		if (boundActivity != null)
		{
			if (boundActivity instanceof MenuActivity) {
				((MenuActivity) boundActivity).setMenuVisible();
			}

			Intent loginIntent = new Intent(boundActivity, activity);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			boundActivity.startActivity(loginIntent);
		}
	}

	/**
	 * When calling activity.startActivity(Intent intent) or activity.finish(),
	 * this scrolls the currently visible fragment of the activity out of
	 * the screen. In order to scroll next activity into the screen or to scroll
	 * the current activity off the screen, the use of {@link Activity#overridePendingTransition(int, int)}
	 * is necessary, which this method performs.
	 *
	 * @param transitionType the type of the forward animation
	 */
	public void applyForwardAnimation(TransitionType transitionType) {
		if (boundActivity != null) {
			// This only takes effect when called right after startActivity or finish. MenuSwitch,
			// Default and HomeFlip keep the system animation. ScreenSwitchReverse has no case and
			// throws Error.
			switch (transitionType) {
				case ScreenSwitch:  // Slide the new fragment over the old one
					// Activity transitions take R.anim resources. createTransaction uses
					// R.animator for fragments instead.
					boundActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
					break;
				case MenuSwitch:  // Switching from menu screen to other fragment
					break;
				case Default:  // Nothing more to do
					break;
				case HomeFlip:  // Flipping home fragments
					break;
				case None:  // No animation at all
					boundActivity.overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
					break;
				default:
					throw new Error("Unimplemented case for: " + transitionType);
			}
		}
	}

	/**
	 * When calling activity.startActivity(Intent intent) or activity.finish(),
	 * this scrolls the currently visible fragment of the activity out of
	 * the screen. In order to scroll previous activity into the screen or to scroll
	 * the current activity off the screen, the use of {@link Activity#overridePendingTransition(int, int)}
	 * is necessary, which this method performs.
	 *
	 * @param transitionType the type of the backward animation
	 */
	public void applyBackAnimation(TransitionType transitionType) {
		if (boundActivity != null) {
			// This mirrors applyForwardAnimation with the slide direction reversed, and
			// ScreenSwitchReverse throws Error here too.
			switch (transitionType) {
				case ScreenSwitch:
					boundActivity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
					break;
				case MenuSwitch:  // Switching from menu screen to other fragment
					break;
				case Default:  // Nothing more to do
					break;
				case HomeFlip:  // Flipping home fragments
					break;
				case None:  // No animation at all
					boundActivity.overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
					break;
				default:
					throw new Error("Unimplemented case for: " + transitionType);
			}
		}
	}

	/**
	 * setCustomAnimations takes enter, exit, popEnter and popExit in that order, so popping a
	 * ScreenSwitch plays the reverse slide.
	 */
	public FragmentTransaction createTransaction(TransitionType type)
	{ 
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (type) {
			case ScreenSwitch:
				transaction = transaction.setCustomAnimations(
						R.animator.slide_from_right, R.animator.slide_to_left,
						R.animator.slide_from_left, R.animator.slide_to_right
				);
				break;
			case ScreenSwitchReverse:
				transaction = transaction.setCustomAnimations(
						R.animator.slide_from_left, R.animator.slide_to_right,
						R.animator.slide_from_right, R.animator.slide_to_left
				);
				break;
			// The current fragment stays still while the menu slides in from the left. On pop, the
			// menu slides out to the left.
			case MenuSwitch:
				transaction = transaction.setCustomAnimations(
						R.animator.slide_from_left, R.animator.do_nothing,
						R.animator.do_nothing, R.animator.slide_to_left
				);
				break;
			case HomeFlip:
				transaction = transaction.setCustomAnimations(
						R.animator.card_flip_right_in, R.animator.card_flip_right_out,
						R.animator.card_flip_left_in, R.animator.card_flip_left_out
				);
				break;
			// No custom animations are set, so the fragment manager uses its defaults.
			case Default:
				break;
			case None:
				transaction = transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
				break;
			// Every new TransitionType constant needs a case here, otherwise the call throws Error
			// at runtime.
			default:
				throw new Error("Unimplemented case for: " + type);
		}
		return transaction;
	}

	/**
	 * Navigation requires a bound activity that reports itself visible.
	 */
	private boolean isReady() {
		return boundActivity != null && boundActivity.isVisible();
	}

	// A fragment is new unless one of the same class is already registered under the tag
	private boolean isNewFragment(Fragment fragmentToCkeck, String proposedTag) {
		boolean result = false;
		// Runs commits that are still pending so the tag lookup sees them. This has to run on the
		// main thread.
		fragmentManager.executePendingTransactions();
		// probably we are in the removing process and the tag exists no more...
		if (currentFragment == null || !currentFragment.isRemoving()) {
			Fragment current = fragmentManager.findFragmentByTag(proposedTag);
			// A different class under the same tag counts as new. Any instance of the same class
			// counts as a duplicate.
			if (current == null || !current.getClass().equals(fragmentToCkeck.getClass())) {
				result = true;
			}
		}
		return result;
	}
}
