/*
 * Menu that adds only INFORMATION, which ends up between the common HOME and MESSAGES at the front
 * and SYSTEM, plus any EXIT_SHOWCASE, at the end.
 */
package com.zenbetor.vitotrol.activity.menu.navigation;

import android.content.Context;

import com.zenbetor.vitotrol.activity.menu.MenuItem;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;

public class InformationMenu extends BaseMenu {

    public InformationMenu(Context context, ShowcaseController showcaseController) {
        super(context, showcaseController);
    }

    @Override
    protected void addSpecificItems() {
        menuItems.add(MenuItem.INFORMATION);
    }
}
