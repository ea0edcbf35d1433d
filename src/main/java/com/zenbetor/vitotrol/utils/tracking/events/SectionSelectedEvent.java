/*
 * An event with a fixed name that carries the chosen section in a single "section" field.
 */
package com.zenbetor.vitotrol.utils.tracking.events;

import com.zenbetor.vitotrol.utils.tracking.TrackerEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no toString override, so LoggingTracker logs the default Object string for this event.
 */
public class SectionSelectedEvent implements TrackerEvent {

    private Map<String, Object> fields = new HashMap<>();

    public SectionSelectedEvent(String section) {
        this.fields.put("section", section);
    }

    @Override
    public String getName() {
        return "User selected inside information";
    }

    @Override
    public Map<String, Object> getFields() {
        return fields;
    }
}
