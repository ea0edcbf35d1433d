/*
 * Source of connection-state text messages, delivered to one registered MessageListener.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

public interface ConnectionStateSource {
  void setMessageListener(MessageListener listener);
}
