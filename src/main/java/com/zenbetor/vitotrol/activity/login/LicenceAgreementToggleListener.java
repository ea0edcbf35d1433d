/*
 * Forwards each checked-state change of a compound button to
 * RegisterLicenceAgreementFragment.onUseDataChanged with the button and its new state, so the
 * fragment handles it; instances come only from create.
 */
package com.zenbetor.vitotrol.activity.login;

import android.widget.CompoundButton;


final class LicenceAgreementToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final RegisterLicenceAgreementFragment fragment;

    private LicenceAgreementToggleListener(RegisterLicenceAgreementFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(RegisterLicenceAgreementFragment fragment) {
        return new LicenceAgreementToggleListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        fragment.onUseDataChanged(compoundButton, z);
    }
}
