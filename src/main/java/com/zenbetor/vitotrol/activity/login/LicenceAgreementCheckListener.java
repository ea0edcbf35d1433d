/*
 * Forwards each checked-state change of a compound button to
 * RegisterLicenceAgreementFragment.onEulaChanged with the button and its new state, so the
 * fragment handles it; instances come only from create.
 */
package com.zenbetor.vitotrol.activity.login;

import android.widget.CompoundButton;


final class LicenceAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final RegisterLicenceAgreementFragment fragment;

    private LicenceAgreementCheckListener(RegisterLicenceAgreementFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(RegisterLicenceAgreementFragment fragment) {
        return new LicenceAgreementCheckListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean accepted) {
        fragment.onEulaChanged(compoundButton, accepted);
    }
}
