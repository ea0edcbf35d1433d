/*
 * A tracked event, made of a name plus a map of named field values.
 */
package com.zenbetor.vitotrol.utils.tracking;

import java.util.Map;

public interface TrackerEvent {
    String getName();
    Map<String, Object> getFields();
}
