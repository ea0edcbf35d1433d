/*
 * Channel set with an empty refresh; VitodensSystemSetup installs it as sensorD, so refreshing it
 * changes nothing.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.modules.model.ChannelsBase;

class VitodensEmptyStateB extends ChannelsBase {
    final VitodensSystemSetup owner;

    @Override
    public void refresh() {
    }

    VitodensEmptyStateB(VitodensSystemSetup owner) {
        super();
        this.owner = owner;
    }
}
