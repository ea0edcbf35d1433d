/*
 * A setting that falls back to a default value when none is stored.
 */
package com.zenbetor.vitotrol.controller.configuration;

public interface DefaultableConfigurationItem extends ConfigurationItem {

    String getEffectiveValue();

    String getDefaultValue();
}
