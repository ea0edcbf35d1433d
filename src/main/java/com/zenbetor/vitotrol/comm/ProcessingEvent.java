/*
 * Pairs an EventType with a success flag for whoever receives the event, and offers getters only.
 */
package com.zenbetor.vitotrol.comm;

/**
 * A processing event: an event type paired with a success flag, both fixed at construction.
 */
public class ProcessingEvent {

    /**
     * No code in the class changes these fields after the constructor, though they are not final.
     */
    private EventType type;
    private boolean success;

    public ProcessingEvent(EventType eventType, boolean success) {
        this.type = eventType;
        this.success = success;
    }

    public EventType getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }
}
