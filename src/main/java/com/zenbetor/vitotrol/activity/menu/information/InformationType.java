/*
 * Sections the information screen can show; the spinner can offer each except BATTERY.
 */
package com.zenbetor.vitotrol.activity.menu.information;

public enum InformationType {
    GENERAL,
    CIRCUIT,
    DHW,
    SOLAR,
    VENTILATION,
    VITOTWIN,
    BOILER,
    BATTERY
    ;
}
