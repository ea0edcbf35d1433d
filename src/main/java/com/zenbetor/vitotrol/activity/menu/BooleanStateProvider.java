package com.zenbetor.vitotrol.activity.menu;

/**
 * Single-method source of an on/off state, read through isActive.
 */
public interface BooleanStateProvider {
    boolean isActive();
}
