/*
 * Shows the licence agreement screen: buttons for the terms of use and the privacy policy, an
 * acceptance checkbox and a submit button. Views are bound once the content layout is set and
 * unbound when the view is destroyed. All three buttons share onViewCLick, which either opens a
 * LicenceFragment for a document page or reports the acceptance choice to the host activity
 * through RegistrationCallbacks. The module controller's account data supplies the country code
 * passed with each document page.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LicenceAgreementHelpJavaScriptInterface;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.ArialButton;
import com.zenbetor.vitotrol.view.dialog.ContextHelpDialogFragment;

public class LicenceAgreementFragment extends AbstractBoundFragment {

    @Bind(R.id.eula_button)
    ArialButton eulaButton;

    @Bind(R.id.privacy_policy_button)
    ArialButton privacyPolicyButton;

    @Bind(R.id.eula_accept_checkbox)
    CheckBox eulaAcceptCheckBox;

    @Bind(R.id.submitButton)
    ArialButton submitButton;

    /**
     * Set in onAttach only for hosts that implement RegistrationCallbacks, and cleared in onDetach
     * so the fragment does not keep the activity alive.
     */
    private RegistrationCallbacks listener;

    public static LicenceAgreementFragment newInstance(){
        return create(LicenceAgreementFragment.class,false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The submit result goes to the host activity only when that activity implements
        // RegistrationCallbacks.
        if (activity instanceof RegistrationCallbacks) {
            listener = (RegistrationCallbacks) activity;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    protected void initView() {
        service.getModuleController().refresh();
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind because its required-view lookups fail if the
        // ids are missing from view. Fonts are applied afterwards to the same view tree.
        setContentLayout(R.layout.licence_agreement_fragment,-2);
        ButterKnife.bind(this,view);
        applyViewStyle(view);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound view fields, so no click handler should reach them after this
        // point.
        ButterKnife.unbind(this);
    }

    @Override
    protected void reloadContent() {

    }

    @Override
    protected ContextHelpDialogFragment getDefaultHelpDialog() {
        return ContextHelpDialogFragment.newInstance(R.raw.html_help_register_agreements,
                R.raw.html_template_help_licence_agreement,
                LicenceAgreementHelpJavaScriptInterface.newInstanceWithoutOptIn());
    }

    @Override
    public int getTitleResId() {
        return R.string.licence_agreement_screen;
    }

    private void applyViewStyle(View v) {
        UiHelper.applyArialFont(v);
    }

    @OnClick({R.id.eula_button,R.id.privacy_policy_button,R.id.submitButton})
    protected void onViewCLick(View v){
        // A single handler serves all three buttons, which are told apart only by view id. A new
        // button needs both a case here and a binding in the view binder.
        switch (v.getId()){
            case R.id.eula_button:
                showLicenceFragment("https://www.vendor.example/com/apps/app/terms-of-use/");
                break;
            case R.id.privacy_policy_button:
                showLicenceFragment("https://www.vendor.example/com/apps/app/privacy-policy/");
                break;
            // This is the last case, so it falls out of the switch without a break.
            case R.id.submitButton:
                // Submit counts as success only while the box is ticked. Otherwise the listener
                // gets onEulaNotAccepted.
                if(eulaAcceptCheckBox.isChecked()) {
                    listener.onEulaAccepted();
                }else{
                    listener.onEulaNotAccepted();
                }
        }
    }

    private void showLicenceFragment(final String url) {
        // Both links depend on the account's country. With no account data or no country the click
        // does nothing; a country of "de" is passed on as "DE".
        UserAccount userAccount = service.getModuleController().getData();
        if (userAccount != null && userAccount.getCountry() != null) {
            FragmentNavigator.of(this)
                    .replaceFragmentWithTransition(LicenceFragment.newInstance(url, userAccount.getCountry().toUpperCase()),
                            "LicenceFragmentTag", "LicenceFragmentBackstackTag");
        }
    }
}
