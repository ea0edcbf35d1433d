/*
 * Lets a holder get and replace one DateRange.
 */
package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.controller.data.DateRange;

public interface SettingsHolder {
    DateRange getSettings();
    void setSettings(DateRange settings);
}
