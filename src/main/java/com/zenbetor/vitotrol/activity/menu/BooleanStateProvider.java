package com.zenbetor.vitotrol.activity.menu;

/**
 * Lets the content fragment handle a back press itself; handleBackPress reports whether it did.
 */
public interface BooleanStateProvider {
    boolean handleBackPress();
}
