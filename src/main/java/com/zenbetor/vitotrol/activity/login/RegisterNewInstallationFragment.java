/*
 * Registration wizard step where the user enters an installation name and address, picks a country
 * and can pick a location on a map. Text watchers copy each edit into one InstallationData object.
 * saveInstallation stores that object under "InstallationData" in the state bundle and calls
 * sendState after every change. Results from the country picker (request 101) and the location
 * picker (102) are merged into the same data and shown again. On submit, an empty name is replaced
 * by one built from the address. The required address fields are checked next: the first missing
 * one goes to the wizard callback, and if none is missing the data goes to an AddressValidator
 * whose listener is the host activity.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.activity.login.country.Country;
import com.zenbetor.vitotrol.controller.geovalidation.AddressValidator;
import com.zenbetor.vitotrol.controller.geovalidation.ValidationListener;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.modules.registration.LocationData;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.RegistrationScreenHelpJavaScriptInterface;
import com.zenbetor.vitotrol.view.ArialButton;
import com.zenbetor.vitotrol.view.dialog.ContextHelpDialogFragment;

import org.parceler.Parcels;

public class RegisterNewInstallationFragment extends RegisterWizardFragment {
    /**
     * Created in onAttach and set to null in onDetach, so validateAndNotify can only reach it
     * while the fragment is attached.
     */
    private AddressValidator geoValidator;
    @Bind(R.id.installationNameEditText)
    EditText installationNameEditText;
    @Bind(R.id.buttonMap)
    ArialButton mapButton;
    @Bind(R.id.r_StreetEditText)
    EditText streetEditText;
    @Bind(R.id.r_HouseNumberEditText)
    EditText houseNumberEditText;
    @Bind(R.id.r_PostcodeEditText)
    EditText postCodeEditText;
    @Bind(R.id.r_TownEditText)
    EditText townEditText;
    @Bind(R.id.r_countryButton)
    Button countryButton;
    @Bind(R.id.submitButton)
    ArialButton submitButton;

    public static RegisterNewInstallationFragment initArguments(Bundle args) {
        RegisterNewInstallationFragment fragment = new RegisterNewInstallationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to implement ValidationListener, otherwise attaching
        // throws ClassCastException; validation results go to that activity, not to this fragment.
        geoValidator = new AddressValidator((ValidationListener) getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        geoValidator = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which stay null until onContentViewCreated binds them
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        setContentLayout(R.layout.register_new_installation_fragment, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding happens after the content layout is set and before applyStyle gets the view, so
        // the bound fields exist for the later setup steps.
        ButterKnife.bind(this, view);
        applyStyle(view);
    }


    private void showSelectedCountry(Country country) {
        // Produces "title (country)", where the country name is the string resource of the found
        // Country.
        String buttonText = String.format("%s (%s)", getString(R.string.Login_selectLand_title), getString(country.getNameResId()));
        countryButton.setText(buttonText);
    }

    private void showCountryName(String countryName) {
        String buttonText;
        // A null or empty stored name shows the bare title, with no empty parentheses.
        if (countryName == null || countryName.isEmpty()) {
            buttonText = getString(R.string.Login_selectLand_title);
        } else {
            buttonText = String.format("%s (%s)", getString(R.string.Login_selectLand_title), countryName);
        }
        countryButton.setText(buttonText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the data unchanged and saves nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }


        if (data.getExtras() == null) {
            return;
        }

        // The returned data is changed in place and then saved as a whole below.
        InstallationData installationData = getInstallationData();
        switch (requestCode) {


            // result of CountryChoiceActivity
            case 101:
                Bundle extras = data.getExtras();
                Country country = (Country) extras.getSerializable("selectedCountry");
                // The code is trimmed before storing, and the country name is then set from the
                // resource string of the country found for that trimmed code.
                installationData.setCountryCode(country.getCode().trim());
                installationData.setCountry(getString(findCountry(installationData.getCountryCode()).getNameResId()));
                break;

            // result of LocationChoiceActivity
            case 102:
                // Parceler unwraps the "LocationData" extra, and setAddress takes its address
                // values into the installation data.
                LocationData locationData = Parcels.unwrap(data.getParcelableExtra("LocationData"));
                installationData.setAddress(locationData);
                break;
        }


        // Any other request code with an OK result and extras still reaches here and saves and
        // shows the data unchanged.
        saveInstallation(installationData);
        // setText on the edit fields fires their text watchers once setupUi has run, so each shown
        // field is saved again.
        showInstallationData();
    }

    @Override
    public RegisterWizardStep getStep() {
        return RegisterWizardStep.INSTALLATION;
    }

    /**
     * Nothing goes into the saved instance state; the data lives in the state bundle written by
     * saveInstallation.
     */
    @Override
    protected void saveState(Bundle state) {
        // do nothing
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        showInstallationData();

    }

    private void showInstallationData() {
        installationNameEditText.setText(getInstallationData().getInstallationName());
        streetEditText.setText(getInstallationData().getStreet());
        houseNumberEditText.setText(getInstallationData().getHouseNumber());
        postCodeEditText.setText(getInstallationData().getPostcode());
        townEditText.setText(getInstallationData().getTown());
        // A country found by code takes precedence; otherwise the stored free-text country name is
        // shown, or the bare title if it is empty.
        Country country = findCountry(getInstallationData().getCountryCode());
        if (country != null) {
            showSelectedCountry(country);
        } else {
            showCountryName(getInstallationData().getCountry());
        }

    }

    @Override
    protected void setupUi() {
        // All watchers capture this one instance, and each keystroke updates one field and saves
        // the whole object.
        final InstallationData installationData = getInstallationData();

        installationNameEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the stored value is trimmed; the text in the field keeps its spaces.
                installationData.setInstallationName(editable.toString().trim());
                saveInstallation(installationData);
            }
        });

        streetEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                installationData.setStreet(s.toString().trim());
                saveInstallation(installationData);
            }
        });

        houseNumberEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                installationData.setHouseNumber(s.toString().trim());
                saveInstallation(installationData);
            }
        });

        postCodeEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                installationData.setPostcode(s.toString().trim());
                saveInstallation(installationData);
            }
        });

        townEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                installationData.setTown(s.toString().trim());
                saveInstallation(installationData);
            }
        });


    }


    private void saveInstallation(InstallationData installationData) {
        // Each save replaces the previous "InstallationData" entry before sendState passes the
        // state on.
        getStateBundle().putParcelable("InstallationData", installationData);
        sendState();
    }

    @Override
    protected int getValidationErrorResId() {
        // Checks street, house number, postcode and town in that order, and the first empty one
        // decides the message. For example, with street "Main" and an empty house number and
        // postcode, the result is the house number error. 0 means every field is filled. The
        // getters are expected to return non-null strings. The name is not checked because
        // prepareSubmit fills it in.
        return getInstallationData().getStreet().isEmpty() ? R.string.Login_alert_error_streetName_invalid :
                getInstallationData().getHouseNumber().isEmpty() ? R.string.Login_alert_error_houseNumber_invalid :
                        getInstallationData().getPostcode().isEmpty() ? R.string.Login_alert_error_postcode_invalid :
                                getInstallationData().getTown().isEmpty() ? R.string.Login_alert_error_town_invalid :
                                        0;
    }

    @OnClick({R.id.submitButton, R.id.r_countryButton, R.id.buttonMap})
    protected void onViewCLick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                prepareSubmit();
                break;
            case R.id.r_countryButton:
                openCountryChoice();
                break;
            case R.id.buttonMap:
                // The location pick returns with request code 102, which onActivityResult merges
                // as the address.
                startActivityForResult(new Intent(getActivity(), LocationChoiceActivity.class), 102);
                break;


        }


    }


    private void openCountryChoice() {
        Intent countryChoice = new Intent();
        countryChoice.setClass(getActivity(), CountryChoiceActivity.class);
        Country country = findCountry(getInstallationData().getCountryCode());
        // The current country is preselected only when its stored code resolves; the choice comes
        // back as request 101.
        if (country != null) {
            countryChoice.putExtra("selectedCountry", country);
        }
        startActivityForResult(countryChoice, 101);
    }

    private void prepareSubmit() {
        // Reads straight from the state bundle and falls back to a new empty instance when nothing
        // is stored yet.
        InstallationData installationData = (InstallationData) getStateBundle().getParcelable("InstallationData");
        if (installationData == null) {
            installationData = new InstallationData();
        }

        if (installationData.getInstallationName().isEmpty()) {
            installationData.setInstallationName(buildInstallationName(installationData));
            // Setting the generated name into the field fires the name watcher, which saves it
            // into the shared data before validation runs.
            installationNameEditText.setText(installationData.getInstallationName());
        }

        validateAndNotify();
    }


    @Override
    protected void validateAndNotify() {
        int errorResId;
        // Debug builds skip the field checks, show a toast, and always go on to address
        // validation.
        if (BuildFlags.isDebugBuild()) {
            Toast.makeText(getActivity(), "debug:Skipped validation", Toast.LENGTH_LONG).show();
            errorResId = 0;
        } else {
            errorResId = getValidationErrorResId();
        }
        // A nonzero id reports the step with that message to the wizard callback, and nothing
        // happens if no callback is set. Zero hands the data to the geo validator, whose outcome
        // goes to the host activity.
        if (errorResId > 0) {
            if (callback != null) {
                callback.onStepCompleteWithCode(getStep(), errorResId);
            }
        } else {
            //start validation process
            geoValidator.validate(getInstallationData());

        }
    }

    private String buildInstallationName(InstallationData installationData) {
        // Builds "town, street house". For example, "Berlin", "Hauptstr." and "5" give "Berlin,
        // Hauptstr. 5"; empty parts still leave their separators.
        StringBuilder installationNameBuilder = new StringBuilder(installationData.getTown());
        installationNameBuilder.append(", ");
        installationNameBuilder.append(installationData.getStreet());
        installationNameBuilder.append(" ");
        installationNameBuilder.append(installationData.getHouseNumber());
        return installationNameBuilder.toString();
    }

    @Override
    protected ContextHelpDialogFragment getDefaultHelpDialog() {
        // Combines the new-installation help HTML with the registration help template and a
        // JavaScript interface for the new-installation screen.
        return ContextHelpDialogFragment.newInstance(R.raw.html_help_register_new_system,
                R.raw.html_template_help_registration_screen,
                RegistrationScreenHelpJavaScriptInterface.newInstanceNewInstallation());
    }

    @Override
    public int getTitleResId() {
        return R.string.register_new_installation_screen;
    }


}
