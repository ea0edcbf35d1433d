/*
 * Menu activity that shows the solar energy history page as its content and supplies an empty
 * title resource.
 */
package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.activity.home.pages.vitodens.SolarEnergyHistoryPage;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class SolarActivity extends MenuActivity {

    @Override
    protected AbstractBoundFragment createContentFragment() {
        return new SolarEnergyHistoryPage();
    }

    @Override
    public int getTitleResId(){
        return R.string.empty;
    }
}
