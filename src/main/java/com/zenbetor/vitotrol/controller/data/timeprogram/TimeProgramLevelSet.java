/*
 * Selects how a raw numeric level maps to a TimeProgramLevel: a boiler program has one on level, a
 * heat pump program has three graded levels.
 */
package com.zenbetor.vitotrol.controller.data.timeprogram;

public enum TimeProgramLevelSet {
    TIME_PROGRAM_LEVELS_BOILER(1),
    TIME_PROGRAM_LEVELS_HEAT_PUMP(3);

    private int value;

    TimeProgramLevelSet(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * For the boiler set any positive value gives LEVEL_BOILER_NORMAL. Otherwise the first level
     * with that value wins: 2 gives LEVEL_NORMAL, 1 gives LEVEL_REDUCED, and an unmatched value
     * such as 7 gives LEVEL_OFF.
     */
    public TimeProgramLevel levelForValue(int value) {
        if (this == TIME_PROGRAM_LEVELS_BOILER && value > 0) {
            return TimeProgramLevel.LEVEL_BOILER_NORMAL;
        } else {
            for (TimeProgramLevel level : TimeProgramLevel.values()) {
                if (level.value == value) {
                    return level;
                }
            }
            return TimeProgramLevel.LEVEL_OFF;
        }
    }
}
