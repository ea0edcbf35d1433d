package com.zenbetor.vitotrol.activity.login;

import android.view.KeyEvent;

import com.zenbetor.vitotrol.activity.MenuActivity;

public abstract class LoginBaseActivity extends MenuActivity {
    public static final String TAG3 = LoginBaseActivity.class.getSimpleName();

    /**
     * Handle onKeyDown to avoid the main menu button to trigger the standard
     * system menu.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed when the screen was not opened from the menu; otherwise default
        // key handling runs.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!isInstallationChoiceFromMenu(getIntent())) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
