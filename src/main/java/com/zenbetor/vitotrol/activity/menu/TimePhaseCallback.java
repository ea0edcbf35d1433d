package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;

/**
 * Receives the phase after it has been removed from or added to a time program.
 */
public interface TimePhaseCallback {
    void onPhaseRemoved(TimeOfDay phase);
    void onPhaseAdded(TimeOfDay phase);
}
