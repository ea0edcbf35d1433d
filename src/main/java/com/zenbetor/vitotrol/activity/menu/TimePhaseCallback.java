package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;

/**
 * Receives the begin or end time chosen for a time phase.
 */
public interface TimePhaseCallback {
    void onEndTimeSet(TimeOfDay time);
    void onBeginTimeSet(TimeOfDay time);
}
