/*
 * An event with a caller-given name and at most one field, which is set by the three-argument
 * constructor.
 */
package com.zenbetor.vitotrol.utils.tracking.events;

import com.zenbetor.vitotrol.utils.tracking.TrackerEvent;

import java.util.HashMap;
import java.util.Map;

public class NamedEvent implements TrackerEvent {

    private String name = "";
    private Map<String, Object> fields = new HashMap<>();

    public NamedEvent(String name) {
        this.name = name;
    }

    public NamedEvent(String name, String key, String value) {
        this.name = name;
        // getFields returns this same HashMap, so callers can add more entries to it.
        this.fields.put(key, value);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map<String, Object> getFields() {
        return this.fields;
    }

    @Override
    public String toString() {
        // Prints only the name, so fields do not appear in LoggingTracker's output.
        return "Name: " + getName();
    }
}
