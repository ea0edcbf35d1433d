package com.zenbetor.vitotrol.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

/**
 * An activity that hosts the {@link InstallationChoiceFragment}.
 */
public class InstallationChoiceActivity extends LoginBaseActivity {

    boolean allowGoingBack = true;


    /**
     * The caller must be a MenuActivity, otherwise the cast throws. Its menu is marked visible
     * before the intent is built.
     */
    public static Intent createIntent(Activity activity) {
        ((MenuActivity)activity).setMenuVisible();
        Intent intent = new Intent(activity, InstallationChoiceActivity.class);
        intent.putExtra("installationChoiceFromMenu", true);
        intent.putExtra("keyShowMenuButton", true);
        return intent;
    }

    @Override
    public int getTitleResId() {
        return R.string.empty;
    }

    @Override
    public void onCreateContent(final Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        final Bundle giveBundle = getIntent().getExtras();
        if (giveBundle != null) {
            // A missing extra keeps back navigation enabled.
            allowGoingBack = giveBundle.getBoolean("allowGoingBack", true);
        }
    }

    @Override
    public void onBackPressed() {
        // When going back is not allowed, the back press is ignored completely.
        if (allowGoingBack) {
            InstallationChoiceFragment currentFragment = (InstallationChoiceFragment) getContentFragment();
            if (currentFragment != null) {
                // Logout runs before the activity is left.
                currentFragment.logoutIfNeeded();
            }
            super.onBackPressed();
        }
    }

    /**
     * Creates the InstallationChoiceFragment from this activity's intent.
     * @return the fragment to show
     */
    @Override
    protected AbstractBoundFragment createContentFragment() {
        // The fragment reads its options from this activity's intent extras.
        return InstallationChoiceFragment.newInstance(getIntent());
    }

    @Override
    protected void onInitController() {
        //Empty
    };

    @Override
    protected boolean allowsLoginScreen() {
        return true;
    }

}
