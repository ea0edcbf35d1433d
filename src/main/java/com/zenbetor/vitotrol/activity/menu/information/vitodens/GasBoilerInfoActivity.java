/*
 * Menu screen that shows a GasBoilerInfoFragment as its content. The activity title is the empty
 * string resource, and the fragment sets the visible title itself.
 */
package com.zenbetor.vitotrol.activity.menu.information.vitodens;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class GasBoilerInfoActivity extends MenuActivity {

    @Override
    protected AbstractBoundFragment createContentFragment() {
        return new GasBoilerInfoFragment();
    }

    @Override
    public int getTitleResId() {
        return R.string.empty;
    }
}
