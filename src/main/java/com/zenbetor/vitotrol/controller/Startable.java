package com.zenbetor.vitotrol.controller;

/**
 * Contract for objects that can be started through start2.
 */
public interface Startable {
    void start2();
}
