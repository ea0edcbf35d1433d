/*
 * Shows a preference screen of development options that is stored in a private shared-preferences
 * file named BuildPreferences and filled from the build_preferences XML resource. It refuses to
 * open in production builds.
 */
package com.zenbetor.vitotrol.activity.dev;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.plus.app.R;

public class DevelopmentSettings extends PreferenceActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throwing an Error here, rather than finishing the activity, makes the screen fail hard
        // in a production build.
        if (!BuildFlags.isNonProductionBuild()) {
            throw new Error("Class intended to be used only with debug, integration or staging builds.");
        }

        setTitle("Development Settings");

        PreferenceManager preferenceManager = getPreferenceManager();
        // The name and mode must be set before addPreferencesFromResource, so the inflated
        // preferences use this store.
        preferenceManager.setSharedPreferencesName("BuildPreferences");
        preferenceManager.setSharedPreferencesMode(Context.MODE_PRIVATE);
        addPreferencesFromResource(R.xml.build_preferences);
    }
}
