/*
 * Menu screen whose content is a VentilationFragment, supplied through the MenuActivity content
 * hook, with an empty activity title.
 */
package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class VentilationActivity extends MenuActivity {
    @Override
    protected AbstractBoundFragment createContentFragment() {
        return new VentilationFragment();
    }

    @Override
    public int getTitleResId() {
        // An empty title string, so any visible heading has to come from the fragment.
        return R.string.empty;
    }
}
