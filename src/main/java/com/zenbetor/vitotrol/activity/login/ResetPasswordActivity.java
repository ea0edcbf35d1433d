package com.zenbetor.vitotrol.activity.login;

import com.zenbetor.vitotrol.activity.RefreshingActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

/**
 * Activity to reset forgotten password.
 */

public class ResetPasswordActivity extends RefreshingActivity {

    public static final String TAG4 = ResetPasswordActivity.class.getSimpleName();
    @Override
    protected AbstractBoundFragment createContentFragment() {
        // The screen fragment comes from newResetPasswordFragment, which here only creates a new
        // ResetPasswordFragment. Subclasses may override it.
        return newResetPasswordFragment();
    }

    protected ResetPasswordFragment newResetPasswordFragment() {
        return ResetPasswordFragment.newInstance();
    }

    @Override
    public int getTitleResId() {
        return R.string.empty;
    }

}
