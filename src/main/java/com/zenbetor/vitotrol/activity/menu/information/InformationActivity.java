/*
 * Menu screen whose content is a new InformationFragment each time one is requested; its own title
 * resource is the empty string resource.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class InformationActivity extends MenuActivity{

    @Override
    protected AbstractBoundFragment createContentFragment() {
        return new InformationFragment();
    }

    @Override
    public int getTitleResId() {
        return R.string.empty;
    }
}
