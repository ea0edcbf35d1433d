/*
 * Defines the levels a time program entry can have, each with a numeric value and a label resource
 * that depends on the TimeProgramType. The three graded levels take their labels from the type's
 * reduced, normal and high resource ids. The boiler level shares value 1 with LEVEL_REDUCED and is
 * labelled normal for heating and on for the other types. next steps through the graded levels for
 * editing and leaves the boiler level unchanged.
 */
package com.zenbetor.vitotrol.controller.data.timeprogram;

import com.zenbetor.vitotrol.plus.app.R;

public enum TimeProgramLevel {
    LEVEL_OFF(0) {
        @Override
        public int getLabel(TimeProgramType timeProgramType) {
            return R.string.Global_off;
        }
    },
    LEVEL_REDUCED(1) {
        @Override
        public int getLabel(TimeProgramType timeProgramType) {
            return timeProgramType.getReducedResId();
        }
    },
    LEVEL_NORMAL(2) {
        @Override
        public int getLabel(TimeProgramType timeProgramType) {
            return timeProgramType.getNormalResId();
        }
    },
    LEVEL_HIGH(3) {
        @Override
        public int getLabel(TimeProgramType timeProgramType) {
            return timeProgramType.getHighResId();
        }
    },
    /**
     * Shares value 1 with LEVEL_REDUCED; lookups by value that scan values() in order find
     * LEVEL_REDUCED first.
     */
    LEVEL_BOILER_NORMAL(1) {
        @Override
        public int getLabel(TimeProgramType timeProgramType) {
            return timeProgramType == TimeProgramType.TIME_PROGRAM_HEATING
                    ? R.string.Global_normal : R.string.Global_on;
        }
    };

    final int value;

    TimeProgramLevel(int value) {
        this.value = value;
    }

    public abstract int getLabel(TimeProgramType timeProgramType);

    public int getValue() {
        return value;
    }

    /**
     * LEVEL_HIGH (3) gives 3%3+1 = 1, which is LEVEL_REDUCED; LEVEL_OFF (0) gives 1 as well, so
     * OFF steps to REDUCED and never comes back.
     */
    public TimeProgramLevel next() {
        if (this == LEVEL_BOILER_NORMAL) {
            return LEVEL_BOILER_NORMAL;
        }

        // cycles through the values 1..3
        int nextValue = (value % 3) + 1;
        for (TimeProgramLevel level : values()) {
            if (level.value == nextValue) {
                return level;
            }
        }
        return LEVEL_OFF;
    }
}
