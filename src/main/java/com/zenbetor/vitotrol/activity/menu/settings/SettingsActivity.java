/*
 * Menu activity hosting the settings screen, whose content fragment is built from the
 * keyHeatingCircuitInSettings extra of the starting intent. When a new intent arrives while the
 * installation settings fragment is present, the top back stack entry is popped at once.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.content.Intent;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class SettingsActivity extends MenuActivity {

    @Override
    protected AbstractBoundFragment createContentFragment() {
        return SettingsFragment.newInstance(getIntent().getExtras().getBoolean("keyHeatingCircuitInSettings"));
    }

    @Override
    public int getTitleResId() {
        return R.string.empty;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean installationSettingsFragmentIsSet = getFragmentManager().findFragmentByTag("TAG_InstallationSettingsFragment") != null;
        if (installationSettingsFragmentIsSet) {
            getFragmentManager().popBackStackImmediate();
        }
    }

}
