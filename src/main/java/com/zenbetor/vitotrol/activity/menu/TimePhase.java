package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * One line in the time phase editor, for each place where the user can choose to
 * modify something or where something can be modified.
 *
 */
public enum TimePhase {

    /**
     * Order is row order in TimePhaseAdapter, and the level row must stay last.
     */
    TIME_PHASE_BEGIN(R.string.TimeProgram_edit_from),
    TIME_PHASE_END(R.string.TimeProgram_edit_to),
    TIME_PHASE_LEVEL(R.string.Level);

    int titleRes;

    private TimePhase(int titleRes) {
        this.titleRes = titleRes;
    }
}
