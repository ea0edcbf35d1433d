/*
 * Generic callback that receives each value notifyDataListeners passes along.
 */
package com.zenbetor.vitotrol.controller;

public interface DataListener<T> {
    void onData(T data);
}
