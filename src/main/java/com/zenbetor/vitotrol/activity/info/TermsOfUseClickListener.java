/*
 * Click listener for the terms-of-use row of the info menu: each click calls openTermsOfUse on the
 * InfoMenuFragment passed to create, the only way to build one because the constructor is private.
 */
package com.zenbetor.vitotrol.activity.info;

import android.view.View;

final class TermsOfUseClickListener implements View.OnClickListener {
    private final InfoMenuFragment fragment;

    private TermsOfUseClickListener(InfoMenuFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(InfoMenuFragment fragment) {
        return new TermsOfUseClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.openTermsOfUse(v);
    }
}
