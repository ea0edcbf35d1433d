/*
 * Hands MenuActivity its content fragment and its title resource.
 */
package com.zenbetor.vitotrol.activity.info;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

/**
 * Menu activity that hosts the info screens, opened from the settings. The "keyShowMenuButton"
 * extra is handed on to InfoMenuFragment; an absent extra shows the menu button.
 */
public class InfoActivity extends MenuActivity {

    @Override
    protected AbstractBoundFragment createContentFragment() {
        // The extra is read from the launching intent each time the content fragment is created.
        return InfoMenuFragment.newInstance(getIntent().getBooleanExtra("keyShowMenuButton", true));
    }

    @Override
    public int getTitleResId() {
        // The title is the string resource named empty, whatever text the resources give it.
        return R.string.empty;
    }
}
