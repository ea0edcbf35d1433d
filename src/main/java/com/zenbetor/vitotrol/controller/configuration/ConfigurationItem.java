/*
 * A stored string setting that can be set, read, checked for presence and cleared.
 */
package com.zenbetor.vitotrol.controller.configuration;

public interface ConfigurationItem {

    void setValue(String value);

    void reset();

    String getValue();

    boolean hasValue();
}
