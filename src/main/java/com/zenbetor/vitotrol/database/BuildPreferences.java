/*
 * Reads server addresses, timing values and debug switches from the private shared preference file
 * named BuildPreferences. Every getter looks up a key taken from a string resource. When the key
 * is absent it falls back to a default resource, so the file needs no setup before reading.
 * initDefaults copies the defaults from R.xml.build_preferences into the file, and logPreferences
 * builds a throwaway instance to print a few of the values.
 */
package com.zenbetor.vitotrol.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads build preferences from the "BuildPreferences" shared preference file.
 * <p></p>The defaults are specified in {@code R.xml.build_preferences}.
 */
public class BuildPreferences {

    private static final String TAG = BuildPreferences.class.getSimpleName();

    /**
     * Holds the application context, so keeping this object does not keep the context passed to
     * the constructor alive.
     */
    private Context context;
    private SharedPreferences preferences;

    public BuildPreferences(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("BuildPreferences", Context.MODE_PRIVATE);
    }

    public String getProductionServer() {
        return preferences.getString(getKeyString(R.string.preferenceKey_productionServer),
                getDefaultString(R.string.preferenceDefault_productionServer));
    }

    public String getPreProductionServer() {
        return preferences.getString(getKeyString(R.string.preferenceKey_preProductionServer),
                getDefaultString(R.string.preferenceDefault_preProductionServer));
    }

    public String getStagingServer() {
        return preferences.getString(getKeyString(R.string.preferenceKey_stagingServer),
                getDefaultString(R.string.preferenceDefault_stagingServer));
    }

    public String getIntegrationServer() {
        return preferences.getString(getKeyString(R.string.preferenceKey_integrationServer),
                getDefaultString(R.string.preferenceDefault_integrationServer));
    }

    public String getTestingServer() {
        return preferences.getString(getKeyString(R.string.preferenceKey_testingServer),
                getDefaultString(R.string.preferenceDefault_testingServer));
    }

    public String getRestProductionServer() {
        return preferences.getString(getKeyString(R.string.preferenceKey_restProductionServer),
                getDefaultString(R.string.preferenceDefault_restProductionServer));
    }

    public String getRestPreProductionServer() {
        return preferences.getString(getKeyString(R.string.preferenceKey_restPreProductionServer),
                getDefaultString(R.string.preferenceDefault_restPreProductionServer));
    }

    public String getRestStagingServer() {
        return preferences.getString(getKeyString(R.string.preferenceKey_restStagingServer),
                getDefaultString(R.string.preferenceDefault_restStagingServer));
    }

    public String getRestIntegrationServer() {
        return preferences.getString(getKeyString(R.string.preferenceKey_restIntegrationServer),
                getDefaultString(R.string.preferenceDefault_restIntegrationServer));
    }

    /**
     * The value is stored as text and parsed on every call; a stored or default string that is not
     * a whole number makes Integer.parseInt throw NumberFormatException.
     */
    public int getRefreshSleepTime() {
        return Integer.parseInt(preferences.getString(getKeyString(R.string.preferenceKey_refreshSleepTime), getDefaultString(R.string.preferenceDefault_refreshSleepTime)));
    }

    public int getUrlConnectionConnectTimeout() {
        return Integer.parseInt(preferences.getString(getKeyString(R.string.preferenceKey_urlConnectionConnectTimeout),
                getDefaultString(R.string.preferenceDefault_urlConnectionConnectTimeout)));
    }

    public int getUrlConnectionReadTimeoutMs() {
        return Integer.parseInt(preferences.getString(getKeyString(R.string.preferenceKey_urlConnectionReadTimeoutMs),
                getDefaultString(R.string.preferenceDefault_urlConnectionReadTimeoutMs)));
    }

    /**
     * Logs only the production server, the staging server and the refresh sleep time; the sleep
     * time goes through the same parse and can throw.
     */
    public static void logPreferences(Context context) {
        BuildPreferences buildPreferences = new BuildPreferences(context);
        AppLog.debug(TAG, "Build Preferences:" + "\n"
            + "backend: " + buildPreferences.getProductionServer() + "\n"
            + "staging backend: " + buildPreferences.getStagingServer() + "\n"
            + "sleep time ac charging: " + buildPreferences.getRefreshSleepTime() + "\n");
    }

    /**
     * Does the same lookup as getDefaultString: both resolve a string resource, one used as the
     * preference key and the other as its fallback value.
     */
    private String getKeyString(int resId) {
        return context.getString(resId);
    }

    private String getDefaultString(int resId) {
        return context.getString(resId);
    }

    /**
     * With readAgain false, PreferenceManager applies the XML defaults only once and never
     * overwrites values already in the file. The getters, by contrast, fall back to resources
     * without writing anything.
     */
    public static final void initDefaults(Context context) {
        PreferenceManager.setDefaultValues(context.getApplicationContext(), "BuildPreferences", Context.MODE_PRIVATE, R.xml.build_preferences, false);
    }

    /**
     * The default comes from a boolean resource rather than a string one.
     */
    public boolean isResponseInjectingAndCapturingEnabled() {
        return preferences.getBoolean(
                getKeyString(R.string.preferenceKey_enableResponsesInjectingAndCapturingToFile),
                context.getResources().getBoolean(R.bool.preferenceKey_enableResponsesInjectingAndCapturingToFileDefValue));
    }

    public boolean isCaptureResponsesToFileEnabled() {
        return preferences.getBoolean(
                getKeyString(R.string.preferenceKey_captureResponsesToFile),
                context.getResources().getBoolean(R.bool.preferenceKey_captureResponsesToFileDefValue));
    }

    /**
     * Returns a new empty HashSet when nothing is stored; a stored set comes straight from
     * SharedPreferences and must not be modified by callers.
     */
    public Set<String> getResponseActionsToInject() {
        return preferences.getStringSet(context.getString(R.string.preferenceKey_responseActionsToInjectFromFile), new HashSet<String>());
    }
}
