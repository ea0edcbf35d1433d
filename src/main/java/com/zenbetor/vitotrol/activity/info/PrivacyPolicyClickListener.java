/*
 * Click listener for the privacy-policy row of the info menu: each click calls openPrivacyPolicy
 * on the InfoMenuFragment passed to create, the only way to build one because the constructor is
 * private.
 */
package com.zenbetor.vitotrol.activity.info;

import android.view.View;

final class PrivacyPolicyClickListener implements View.OnClickListener {
    private final InfoMenuFragment fragment;

    private PrivacyPolicyClickListener(InfoMenuFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(InfoMenuFragment fragment) {
        return new PrivacyPolicyClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openPrivacyPolicy(v);
    }
}
