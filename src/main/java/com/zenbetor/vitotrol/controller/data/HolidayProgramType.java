/*
 * Binds the heating and ventilation holiday programs to a title string and a help page resource;
 * both constants point at the same two resources, so they differ only by identity.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.plus.app.R;

public enum HolidayProgramType {
    TYPE_HEATING(R.string.Holiday_program, R.raw.html_help_menu_heating_vacation_program),
    TYPE_VENTILATION(R.string.Holiday_program, R.raw.html_help_menu_heating_vacation_program);

    private int titleRes;
    private int helpRes;

    public int getTitleRes() {
        return titleRes;
    }

    public int getHelpRes() {
        return helpRes;
    }

    HolidayProgramType(int titleRes, int helpRes) {
        this.titleRes = titleRes;
        this.helpRes = helpRes;
    }
}
