package com.zenbetor.vitotrol.comm;

/**
 * An event type paired with one flag, both fixed at construction.
 */
public class Notification2 {

    private EventType type;
    private boolean flag;

    public Notification2(EventType eventType, boolean flag) {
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
