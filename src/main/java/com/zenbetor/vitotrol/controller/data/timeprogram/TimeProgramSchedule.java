/*
 * Holds a week of time program entries with a TimeProgramConfig profile, where each weekday maps
 * an integer index to a TimeProgramEntry. The maps are handed out directly, not copied, so callers
 * change the schedule by editing them.
 */
package com.zenbetor.vitotrol.controller.data.timeprogram;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TimeProgramSchedule implements Serializable {
    private TimeProgramConfig profile;
    private Map<Weekday, Map<Integer, TimeProgramEntry>> levelsByDay;

    /**
     * Puts an empty map for every weekday, so getEntries returns a map for any day until
     * setLevelsByDay replaces the whole structure.
     */
    public TimeProgramSchedule() {
        levelsByDay = new HashMap<>();

        for (Weekday day : Weekday.values()) {
            levelsByDay.put(day, new HashMap<Integer, TimeProgramEntry>());
        }
    }

    public TimeProgramConfig getProfile() {
        return profile;
    }

    public Map<Weekday, Map<Integer, TimeProgramEntry>> getLevelsByDay() {
        return levelsByDay;
    }

    public void setProfile(TimeProgramConfig profile) {
        this.profile = profile;
    }

    public void setLevelsByDay(Map<Weekday, Map<Integer, TimeProgramEntry>> levelsByDay) {
        this.levelsByDay = levelsByDay;
    }

    public Map<Integer, TimeProgramEntry> getEntries(Weekday day) {
        return levelsByDay.get(day);
    }

    /**
     * Returns null when the day has no entry at that index.
     */
    public TimeProgramEntry getEntry(Weekday day, Integer idx) {
        return getEntries(day).get(idx);
    }
}
