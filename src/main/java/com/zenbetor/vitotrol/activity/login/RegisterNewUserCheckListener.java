/*
 * Forwards each checked-state change of a compound button to
 * RegisterNewUserFragment.onSalutationChanged with the button and its new state, so the fragment
 * handles the salutation choice; instances come only from create.
 */
package com.zenbetor.vitotrol.activity.login;

import android.widget.CompoundButton;


final class RegisterNewUserCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final RegisterNewUserFragment fragment;

    private RegisterNewUserCheckListener(RegisterNewUserFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(RegisterNewUserFragment fragment) {
        return new RegisterNewUserCheckListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean accepted) {
        fragment.onSalutationChanged(compoundButton, accepted);
    }
}
