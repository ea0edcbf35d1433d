package com.zenbetor.vitotrol.comm;

/**
 * A processing event: an event type paired with one flag, both fixed at construction.
 */
public class ProcessingEvent {

    private EventType type;
    private boolean flag;

    public ProcessingEvent(EventType eventType, boolean flag) {
        this.type = eventType;
        this.flag = flag;
    }

    public EventType getType() {
        return type;
    }

    public boolean isFlag() {
        return flag;
    }
}
