/*
 * Subclasses supply each limit through the abstract getters; the only shared logic picks the
 * starting level from the level set.
 */
package com.zenbetor.vitotrol.controller.data.timeprogram;

import java.io.Serializable;

/**
 * The limits of a time program: how many phases a day may hold, the minute step, whether phases
 * may overlap, the switching type it is stored under and its set of levels. It travels in a
 * Bundle, so it is Serializable.
 */
public abstract class TimeProgramConfig implements Serializable {

    public abstract int getMaxSwitchingCount();

    public abstract int getMinuteAccuracy();

    public abstract boolean isOverlappingAllowed();

    public abstract int getSwitchingType();

    public abstract TimeProgramLevelSet getLevelSet();

    /**
     * The level a new phase starts with: "on" for the boiler levels, "normal" for the heat pump
     * levels.
     */
    public TimeProgramLevel getDefaultLevel() {
        // Compared by identity, so any set other than TIME_PROGRAM_LEVELS_BOILER, null included,
        // gives LEVEL_NORMAL.
        return getLevelSet() == TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER
                ? TimeProgramLevel.LEVEL_BOILER_NORMAL : TimeProgramLevel.LEVEL_NORMAL;
    }
}
