/*
 * Holds one time program interval: a start time, an end time and a level. Entries are serializable
 * and are kept per weekday by TimeProgramSchedule. copy duplicates the times, while the copy
 * constructor shares them with the source entry. An end of 00:00 is displayed as 24:00.
 */
package com.zenbetor.vitotrol.controller.data.timeprogram;

import java.io.Serializable;

public class TimeProgramEntry implements Serializable {

    private TimeOfDay start;
    private TimeOfDay end;
    private TimeProgramLevel level;

    /**
     * A new entry spans 00:00 to 00:00 at LEVEL_BOILER_NORMAL; toString shows it as "00:00 -
     * 24:00".
     */
    public TimeProgramEntry() {
        start = new TimeOfDay(0, 0);
        end = new TimeOfDay(0, 0);
        level = TimeProgramLevel.LEVEL_BOILER_NORMAL;
    }

    /**
     * Copies references, so the times are shared with the other entry; use copy for independent
     * TimeOfDay objects.
     */
    public TimeProgramEntry(TimeProgramEntry other) {
        this.start = other.start;
        this.end = other.end;
        this.level = other.level;
    }

    public TimeProgramEntry copy() {
        TimeProgramEntry result = new TimeProgramEntry();
        result.start = this.start.copy();
        result.end = this.end.copy();
        result.level = this.level;
        return result;
    }

    public void setStart(TimeOfDay start) {
        this.start = start;
    }

    public void setEnd(TimeOfDay end) {
        this.end = end;
    }

    public void setLevel(TimeProgramLevel level) {
        this.level = level;
    }

    public TimeOfDay getStart() {
        return start;
    }

    public TimeOfDay getEnd() {
        return end;
    }

    public TimeProgramLevel getLevel() {
        return level;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((start == null) ? 0 : start.hashCode());
        result = prime * result + ((end == null) ? 0 : end.hashCode());
        // Hashes the numeric level value, so LEVEL_REDUCED and LEVEL_BOILER_NORMAL, both 1, hash
        // alike; equals still tells them apart.
        result = prime * result + level.value;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass()) {
            return false;
        }
        TimeProgramEntry other = (TimeProgramEntry) obj;
        if (start == null) {
            if (other.start != null) {
                return false;
            }
        }
        else if (!start.equals(other.start)) {
            return false;
        }
        if (end == null) {
            if (other.end != null) {
                return false;
            }
        }
        else if (!end.equals(other.end))
            return false;
        // Compares the enum constants themselves, not their numeric values.
        return level.equals(other.level);
    }

    @Override
    public String toString() {
        // The end passes through toEndOfDay, so an entry from 22:00 to 00:00 prints as "22:00 -
        // 24:00".
        return String.format("%s - %s", start, end.toEndOfDay());
    }
}
