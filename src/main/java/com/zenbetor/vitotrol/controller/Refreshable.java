/*
 * Single-method contract for anything that can be asked to reload its data.
 */
package com.zenbetor.vitotrol.controller;

public interface Refreshable {
    void refresh();
}
