/*
 * Base for navigation menus. getMenuItems builds the item list on the first call and caches it.
 * Subclass items go in first, then addCommonItems puts HOME and MESSAGES at the front and appends
 * SYSTEM, plus EXIT_SHOWCASE when the showcase preference is set.
 */
package com.zenbetor.vitotrol.activity.menu.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbetor.vitotrol.activity.menu.MenuItem;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.modules.device.Device;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseMenu {

    protected final Context context;
    protected final ShowcaseController controller;
    protected List<MenuItem> menuItems;


    public BaseMenu(Context context, ShowcaseController showcaseController) {
        this.context = context;
        this.controller = showcaseController;
    }

    public Device getDeviceState() {
        return controller.getActive().getActive();
    }

    public List<MenuItem> getMenuItems() {
        // The list is built only once, so later changes to the showcase flag or the device do not
        // alter an existing list.
        if (null == menuItems) {
            menuItems = new LinkedList<MenuItem>();
            addSpecificItems();
            addCommonItems();
        }
        return menuItems;
    }


    protected void addCommonItems() {
        // Inserting at indexes 0 and 1 puts these ahead of the subclass items; for example,
        // InformationMenu yields HOME, MESSAGES, INFORMATION, SYSTEM.
        menuItems.add(0, MenuItem.HOME);
        menuItems.add(1, MenuItem.MESSAGES);
        menuItems.add(MenuItem.SYSTEM);
        SharedPreferences preferences = context.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE);
        boolean isShowCase = preferences.getBoolean("isShowcase_", false);
        if (isShowCase) {
            menuItems.add(MenuItem.EXIT_SHOWCASE);
        }
    }


    protected abstract void addSpecificItems();
}
