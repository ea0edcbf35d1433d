/*
 * Base for the registration wizard steps. It keeps one Bundle holding user account, system and
 * installation data, fills missing entries with new objects and a country code from the device
 * locale, and shares it with subclasses. onActivityCreated builds that Bundle from saved state or
 * arguments before setupUi and setupViews run. onSaveInstanceState lets the subclass write into it
 * before copying it out. A step ends through validateAndNotify, which reports to the
 * RegisterWizardCallback taken from the activity in onAttach.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.activity.login.country.Country;
import com.zenbetor.vitotrol.activity.login.country.CountryList;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.modules.registration.SystemData;
import com.zenbetor.vitotrol.modules.registration.UserAccountData;
import com.zenbetor.vitotrol.utils.UiHelper;

/**
 * Classe base per i vari steps di registrazione.
 */
public abstract class RegisterWizardFragment extends AbstractBoundFragment {
    /**
     * Shared step state. It is built by initArguments or lazily by getStateBundle, and after a
     * restore it is the saved-state Bundle itself.
     */
    private Bundle arguments;
    protected RegisterWizardCallback callback;

    public abstract RegisterWizardStep getStep();

    /**
     * Called from onSaveInstanceState with the shared Bundle; the subclass writes its current
     * values into it before the Bundle is copied into the outgoing state.
     */
    protected abstract void saveState(Bundle bundle);

    @Override
    protected void initView() {

    }

    protected abstract void setupUi();

    /**
     * Receives the shared Bundle after setupUi has run, so the views exist when they are filled
     * from state.
     */
    protected abstract void setupViews(Bundle bundle);

    @Override
    protected void reloadContent() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement RegisterWizardCallback, or attaching fails with a
        // ClassCastException that names the activity.
        try {
            this.callback = (RegisterWizardCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement RegisterWizardCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the activity is not held after it; validateAndNotify checks for
        // null for this reason.
        this.callback = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State can be saved before onActivityCreated has set the Bundle, so an empty one is
        // created for saveState to fill.
        if (this.arguments == null) {
            this.arguments = new Bundle();
        }
        saveState(this.arguments);
        outState.putAll(this.arguments);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Bundle must exist before setupUi and setupViews run, because setupViews reads it.
        initArguments(savedInstanceState);
        setupUi();
        setupViews(this.arguments);
    }

    /**
     * Unlike initArguments, this ignores getArguments. If no Bundle exists yet, it creates one
     * with a new object for each of the three keys.
     */
    protected Bundle getStateBundle() {
        if (this.arguments == null) {
            this.arguments = new Bundle();
            this.arguments.putParcelable("UserAccountData", new UserAccountData());
            this.arguments.putParcelable("SystemData", new SystemData());
            InstallationData idati = new InstallationData();
            idati.setCountryCode(getDefaultCountryCode());
            this.arguments.putParcelable("InstallationData", idati);
        }
        return this.arguments;
    }

    protected UserAccountData getUserAccountData() {
        UserAccountData userAccountData = (UserAccountData) getStateBundle().getParcelable("UserAccountData");
        // The fallback object is not stored in the Bundle, so changes to it are lost unless the
        // caller puts it back.
        return userAccountData == null ? new UserAccountData() : userAccountData;
    }

    protected SystemData getSystemData() {
        SystemData sysData = (SystemData) getStateBundle().getParcelable("SystemData");
        if (sysData == null) {
            sysData = new SystemData();
        }
        return sysData;
    }

    protected InstallationData getInstallationData() {
        // As with the other getters, a new fallback object is not stored in the Bundle; it only
        // gets the locale country code.
        InstallationData installationData = (InstallationData) getStateBundle().getParcelable("InstallationData");
        if (installationData == null) {
            installationData = new InstallationData();
            installationData.setCountryCode(getDefaultCountryCode());
        }
        return installationData;
    }

    private void initArguments(Bundle savedInstanceState) {
        // First creation: start from the fragment arguments and add a default only for each
        // missing key, keeping any data the caller supplied.
        if (savedInstanceState == null) {
            this.arguments = getArguments();
            if (this.arguments == null) {
                this.arguments = new Bundle();
            }
            if (this.arguments.getParcelable("UserAccountData") == null) {
                this.arguments.putParcelable("UserAccountData", new UserAccountData());
            }
            if (this.arguments.getParcelable("SystemData") == null) {
                this.arguments.putParcelable("SystemData", new SystemData());
            }
            if (this.arguments.getParcelable("InstallationData") == null) {
                InstallationData idati = new InstallationData();
                idati.setCountryCode(getDefaultCountryCode());
                this.arguments.putParcelable("InstallationData", idati);
                return;
            }
            return;
        }
        // After a restore, the saved Bundle is used as is, with no check for missing keys; the
        // getters cover that by returning new objects.
        this.arguments = savedInstanceState;
    }

    /**
     * The device locale's country is looked up in CountryList, and an empty code is used when it is
     * absent. The matched code is trimmed before use.
     */
    private String getDefaultCountryCode() {
        // For example, a locale country of "IT" matches a Country whose code is "it", because
        // findCountry ignores case; the stored code is what gets returned.
        Country country = findCountry(getResources().getConfiguration().locale.getCountry());
        return country == null ? "" : country.getCode().trim();
    }

    /**
     * Scans CountryList.getAll in order and returns the first case-insensitive code match, or null
     * when none matches.
     */
    Country findCountry(String code) {
        for (Country country : CountryList.getAll()) {
            if (country.getCode().equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }

    protected void applyStyle(View v) {
        UiHelper.applyArialFont(v);
    }

    protected void sendState() {
        // Sends the current shared Bundle to the host, creating the default entries first if no
        // Bundle exists yet.
        this.callback.onSaveState(getStateBundle());
    }

    /**
     * Debug builds skip getValidationErrorResId and always complete plainly. A positive result
     * completes with that code, and zero or below completes plainly. Nothing is reported while
     * detached.
     */
    protected void validateAndNotify() {
        int validationResult;
        if (BuildFlags.isDebugBuild()) {
            // The toast uses getActivity as its context, so this branch needs the fragment to be
            // attached.
            Toast.makeText(getActivity(), "debug:Skipped validation", Toast.LENGTH_LONG).show();
            validationResult = 0;
        } else {
            validationResult = getValidationErrorResId();
        }
        if (validationResult > 0) {
            if (this.callback != null) {
                this.callback.onStepCompleteWithCode(getStep(), validationResult);
            }
        } else if (this.callback != null) {
            this.callback.onStepComplete(getStep());
        }
    }

    /**
     * Subclass contract: return a positive value to report the step through
     * onStepCompleteWithCode, or zero or below to let the step complete plainly.
     */
    protected abstract int getValidationErrorResId();
}
