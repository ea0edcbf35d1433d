package com.zenbetor.vitotrol.controller;

/**
 * Single-method contract; callers invoke dispose when finished with the object.
 */
public interface Disposable {
    void dispose();
}
