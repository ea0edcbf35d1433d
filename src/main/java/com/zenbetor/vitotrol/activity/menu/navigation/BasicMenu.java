/*
 * Menu with no items of its own, so its list is just HOME, MESSAGES and SYSTEM, plus EXIT_SHOWCASE
 * in showcase mode.
 */
package com.zenbetor.vitotrol.activity.menu.navigation;

import android.content.Context;

import com.zenbetor.vitotrol.controller.installation.ShowcaseController;

public class BasicMenu extends BaseMenu {


    public BasicMenu(final Context context, final ShowcaseController showcaseController) {
        super(context, showcaseController);
    }

    @Override
    protected void addSpecificItems() {
        // no specific items
    }
}
