package com.zenbetor.vitotrol.controller.vitoconnect.wifi;

/**
 * A generic event listener.
 *
 * @param <U> The type of object to emit.
 */
public interface Listener<U> {
  /**
   * Invoked to dispatch an event of the typed data.
   *
   * @param data The data.
   */
  void onEvent(U data);
}
