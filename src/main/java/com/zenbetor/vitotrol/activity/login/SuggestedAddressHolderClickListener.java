/*
 * Forwards a click to onAddressSelected of the suggested-address ViewHolder it was built for, so
 * each row's listener acts on its own holder; the holder stays referenced while the listener is
 * set.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;


final class SuggestedAddressHolderClickListener implements View.OnClickListener {
    private final RegisterSuggestedAddressesFragment.SuggestedAddressesAdapter.ViewHolder holder;

    private SuggestedAddressHolderClickListener(RegisterSuggestedAddressesFragment.SuggestedAddressesAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(RegisterSuggestedAddressesFragment.SuggestedAddressesAdapter.ViewHolder holder) {
        return new SuggestedAddressHolderClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.onAddressSelected(view);
    }
}
