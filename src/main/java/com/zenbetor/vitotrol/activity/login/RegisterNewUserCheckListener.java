package com.zenbetor.vitotrol.activity.login;

import android.widget.CompoundButton;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each checkbox change, with its button and state, to
 * RegisterNewUserFragment.onCheckboxChanged for the given fragment.
 */
final class RegisterNewUserCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final RegisterNewUserFragment fragment;

    private RegisterNewUserCheckListener(RegisterNewUserFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(RegisterNewUserFragment fragment) {
        return new RegisterNewUserCheckListener(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void onCheckedChanged(CompoundButton compoundButton, boolean accepted) {
        RegisterNewUserFragment.onCheckboxChanged(fragment, compoundButton, accepted);
    }
}
