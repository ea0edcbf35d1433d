/*
 * Supplies, for each kind of time program, the resource ids of its title, its help page and the
 * labels of its three graded levels. TimeProgramLevel.getLabel reads the level ids through the
 * getters to name a level for a given program type. The ids are assigned in a static block, not
 * through constructor arguments, and that block runs when the class is initialised, before any
 * getter can be called. The three hot water types share the same title and level labels and differ
 * only in their help pages.
 */
package com.zenbetor.vitotrol.controller.data.timeprogram;

import com.zenbetor.vitotrol.plus.app.R;

public enum TimeProgramType {

    TIME_PROGRAM_HEATING,
    TIME_PROGRAM_DHW,
    TIME_PROGRAM_DHW_FOR_ECOTRONIC,
    TIME_PROGRAM_DHW_HEAT_PUMP,
    TIME_PROGRAM_DHW_CIRCULATION,
    TIME_PROGRAM_VENTILATION,
    TIME_PROGRAM_ELECTRIC_ENERGY;


    /**
     * All five ids stay 0 until the static block below assigns them.
     */
    private int titleResId;
    private int helpResId;
    private int reducedResId;
    private int normalResId;
    private int highResId;

    static {
        TIME_PROGRAM_HEATING.titleResId = R.string.Heating_timeProgram_title;
        // Help ids point to raw resources (html pages), not strings.
        TIME_PROGRAM_HEATING.helpResId = R.raw.html_help_menu_heating_time_program;
        TIME_PROGRAM_HEATING.reducedResId = R.string.Reduced;
        TIME_PROGRAM_HEATING.normalResId = R.string.Global_normal;
        // The heating program labels its high level with the fixed value string, not a dedicated
        // high label.
        TIME_PROGRAM_HEATING.highResId = R.string.Fixed_value;

        TIME_PROGRAM_DHW.titleResId = R.string.DHW_time_program;
        TIME_PROGRAM_DHW.helpResId = R.raw.html_help_menu_hot_water_time_program;
        TIME_PROGRAM_DHW.reducedResId = R.string.TimeProgram_level_hotwater_reduced;
        TIME_PROGRAM_DHW.normalResId = R.string.Global_normal;
        TIME_PROGRAM_DHW.highResId = R.string.TimeProgram_level_hotwater_high;

        TIME_PROGRAM_DHW_FOR_ECOTRONIC.titleResId = R.string.DHW_time_program;
        TIME_PROGRAM_DHW_FOR_ECOTRONIC.helpResId = R.raw.html_help_menu_hot_water_koeb_time_program;
        TIME_PROGRAM_DHW_FOR_ECOTRONIC.reducedResId = R.string.TimeProgram_level_hotwater_reduced;
        TIME_PROGRAM_DHW_FOR_ECOTRONIC.normalResId = R.string.Global_normal;
        TIME_PROGRAM_DHW_FOR_ECOTRONIC.highResId = R.string.TimeProgram_level_hotwater_high;

        TIME_PROGRAM_DHW_HEAT_PUMP.titleResId = R.string.DHW_time_program;
        TIME_PROGRAM_DHW_HEAT_PUMP.helpResId = R.raw.html_help_menu_hot_water_heat_pump_time_program;
        TIME_PROGRAM_DHW_HEAT_PUMP.reducedResId = R.string.TimeProgram_level_hotwater_reduced;
        TIME_PROGRAM_DHW_HEAT_PUMP.normalResId = R.string.Global_normal;
        TIME_PROGRAM_DHW_HEAT_PUMP.highResId = R.string.TimeProgram_level_hotwater_high;

        TIME_PROGRAM_DHW_CIRCULATION.titleResId = R.string.DHW_circulation_program;
        TIME_PROGRAM_DHW_CIRCULATION.helpResId = R.raw.html_help_menu_hot_water_time_program_circulation;
        // Circulation is the only hot water type with its own labels for all three levels.
        TIME_PROGRAM_DHW_CIRCULATION.reducedResId = R.string.TimeProgram_level_hotwater_circ_reduced;
        TIME_PROGRAM_DHW_CIRCULATION.normalResId = R.string.TimeProgram_level_hotwater_circ_normal;
        TIME_PROGRAM_DHW_CIRCULATION.highResId = R.string.TimeProgram_level_hotwater_circ_high;

        TIME_PROGRAM_VENTILATION.titleResId = R.string.VentilationInformation_timeProgram_title;
        TIME_PROGRAM_VENTILATION.helpResId = R.raw.html_help_menu_ventilation_time_program;
        // Ventilation reuses the heating reduced and normal labels, with only its high label its
        // own.
        TIME_PROGRAM_VENTILATION.reducedResId = R.string.Reduced;
        TIME_PROGRAM_VENTILATION.normalResId = R.string.Global_normal;
        TIME_PROGRAM_VENTILATION.highResId = R.string.TimeProgram_level_ventilation_high;

        TIME_PROGRAM_ELECTRIC_ENERGY.titleResId = R.string.Time_program;
        TIME_PROGRAM_ELECTRIC_ENERGY.helpResId = R.raw.html_help_menu_electric_energy_production_time_program;
        // All three level labels resolve to the same on string, so the levels of this type cannot
        // be told apart by label.
        TIME_PROGRAM_ELECTRIC_ENERGY.reducedResId = R.string.Global_on;
        TIME_PROGRAM_ELECTRIC_ENERGY.normalResId = R.string.Global_on;
        TIME_PROGRAM_ELECTRIC_ENERGY.highResId = R.string.Global_on;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getHelpResId() {
        return helpResId;
    }

    public int getReducedResId() {
        return reducedResId;
    }

    public int getNormalResId() {
        return normalResId;
    }

    public int getHighResId() {
        return highResId;
    }
}
