package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;

/**
 * Exposes a value's type, offset, size, name, flags and configuration. setActiveInApp is its only
 * mutator.
 */
public interface ValueDescriptor {
    int getType();
    public int getOffset();
    public int getSize();
    public String getName();
    public boolean isActiveInApp();
    public void setActiveInApp(boolean flag);
    public LocalizedConfigurationItem getConfiguration();
    public int getFlags();
}
