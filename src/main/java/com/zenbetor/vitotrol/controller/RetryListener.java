package com.zenbetor.vitotrol.controller;

public interface RetryListener {
    /**
     * Receives the position of the row the user selected.
     */
    void onRowSelected(int position);
}
