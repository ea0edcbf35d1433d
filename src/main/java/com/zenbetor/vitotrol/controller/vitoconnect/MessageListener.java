/*
 * Callback that receives connection-state messages as plain strings.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

public interface MessageListener {
  void onMessage(String message);
}
