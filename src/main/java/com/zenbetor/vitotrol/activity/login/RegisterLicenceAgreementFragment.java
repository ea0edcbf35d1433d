/*
 * Registration wizard step where the user opens the terms and privacy pages, accepts the licence
 * and may opt in to data use. The fields are bound when the content view is created, and
 * setupViews copies the stored InstallationData into the checkboxes. Each checkbox change writes
 * an updated InstallationData into the wizard state bundle and calls sendState. The submit button
 * calls validateAndNotify, and the step counts as valid only while the EULA box is checked.
 */
package com.zenbetor.vitotrol.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.ArialButton;

public class RegisterLicenceAgreementFragment extends RegisterWizardFragment {

  @Bind(R.id.eula_button) ArialButton eulaButton;
  @Bind(R.id.privacy_policy_button) ArialButton privacyPolicyButton;
  @Bind(R.id.eula_accept_checkbox) CheckBox eulaAcceptCheckBox;
  @Bind(R.id.use_data_checkbox) CheckBox useDataCheckBox;
  @Bind(R.id.submitButton) ArialButton submitButton;

  /**
   * This writes into the caller's bundle rather than a copy, so the bundle must not be null.
   */
  public static RegisterLicenceAgreementFragment initArguments(Bundle arguments) {
    arguments.putBoolean("keyShowMenuButton", false);
    RegisterLicenceAgreementFragment fragment = new RegisterLicenceAgreementFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override protected void onContentViewCreated(View view, Bundle savedInstanceState) {
    setContentLayout(R.layout.register_licence_agreement_fragment, R.raw.html_help_register_agreements);
    // The bound fields stay null until this runs, so setupViews and setupUi depend on it having
    // run first.
    ButterKnife.bind(this, view);
    applyStyle(view);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override protected void setupViews(Bundle savedInstanceState) {
    InstallationData installationData = getInstallationData();

    // With no saved data yet, both boxes keep the checked state from the layout.
    if (installationData != null) {
      useDataCheckBox.setChecked(installationData.getOptIn());
      eulaAcceptCheckBox.setChecked(installationData.getEulaAcceptance());
    }
  }

  @Override protected void setupUi() {
    // If these listeners were attached before setupViews, the setChecked calls there would fire
    // them and resend state.
    useDataCheckBox.setOnCheckedChangeListener(this::onUseDataChanged);
    eulaAcceptCheckBox.setOnCheckedChangeListener(this::onEulaChanged);
  }

  /**
   * Nothing is added here, because each checkbox change already writes to the state bundle when it
   * happens.
   */
  @Override protected void saveState(Bundle bundle) {
  }

  void onUseDataChanged(CompoundButton buttonView, boolean isChecked) {
    InstallationData installationData = getInstallationData();

    // When nothing is stored yet, a new object holding only this flag is created, so the first
    // toggle is still recorded.
    if (installationData == null) {
      installationData = new InstallationData();
    }

    installationData.setOptIn(isChecked);
    // This uses the same key as onEulaChanged, so each change replaces the whole stored object.
    getStateBundle().putParcelable("InstallationData", installationData);
    sendState();
  }

  void onEulaChanged(CompoundButton buttonView, boolean isChecked) {
    InstallationData installationData = getInstallationData();

    if (installationData == null) {
      installationData = new InstallationData();
    }

    installationData.setEulaAcceptance(isChecked);
    // The version string is written on every change, including when the box is unchecked.
    installationData.setEulaVersion("1.0");
    getStateBundle().putParcelable("InstallationData", installationData);
    sendState();
  }

  // Returns the error message to show, or 0 when the step is valid
  @Override protected int getValidationErrorResId() {
    // Only the EULA box gates this step: unchecked gives Register_alert_eula_required and checked
    // gives 0, whatever the data opt-in is.
    return !eulaAcceptCheckBox.isChecked() ? R.string.Register_alert_eula_required : 0;
  }

  @Override public RegisterWizardStep getStep() {
    return RegisterWizardStep.EULA_ACCEPT;
  }

  @OnClick(value = { R.id.eula_button, R.id.privacy_policy_button, R.id.submitButton })
  protected void onViewCLick(View view) {
    // Ids other than the three bound buttons fall through to the default branch and do nothing.
    switch (view.getId()) {
        case R.id.eula_button:
            showLicence(
                    "https://www.vendor.example/apps/terms-of-use/");
            break;
        case R.id.privacy_policy_button:
            showLicence(
                    "https://www.vendor.example/apps/privacy-policy/");
            break;
        case R.id.submitButton:
            validateAndNotify();
            break;
        default:
            break;
    }
  }

  private void showLicence(String url) {
    // This replaces the current fragment with a LicenceFragment for the given page and the
    // upper-cased country code from the installation data, using the given tag and back-stack
    // name.
    FragmentNavigator
        .of(RegisterLicenceAgreementFragment.this)
        .replaceFragmentWithTransition(
            LicenceFragment.newInstance(url, getInstallationData().getCountryCode().toUpperCase()),
            "LicenceFragmentTag", "LicenceFragmentBackstackTag");
  }

  @Override public int getTitleResId() {
    return R.string.register_licence_agreement_screen;
  }
}
