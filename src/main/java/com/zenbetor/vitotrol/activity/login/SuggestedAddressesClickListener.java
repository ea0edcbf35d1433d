/*
 * Forwards a click to RegisterSuggestedAddressesFragment.onContinueClicked with the clicked view,
 * so the fragment does the handling; instances come only from create.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;


final class SuggestedAddressesClickListener implements View.OnClickListener {
    private final RegisterSuggestedAddressesFragment fragment;

    private SuggestedAddressesClickListener(RegisterSuggestedAddressesFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RegisterSuggestedAddressesFragment fragment) {
        return new SuggestedAddressesClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onContinueClicked(view);
    }
}
