/*
 * Channel set with an empty refresh; VitodensSystemSetup installs it as sensorC, so refreshing it
 * changes nothing.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.modules.model.ChannelsBase;

class VitodensEmptyStateA extends ChannelsBase {
    final VitodensSystemSetup owner;

    @Override
    public void refresh() {
    }

    VitodensEmptyStateA(VitodensSystemSetup owner) {
        super();
        this.owner = owner;
    }
}
