package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.controller.account.Salutation;

/**
 * Adds a label, unit, hint and descriptor on top of StateFlags.
 */
public interface ValueEntry extends StateFlags {
    public String getLabel();
    public String getUnit();
    public String getHint();
    Salutation getDescriptor();
}
