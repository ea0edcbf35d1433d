/*
 * Builds the controllers: a configuration controller bound to an account data controller, the
 * account service, a per-device controller made from a device record and its installation, and the
 * default BaseController.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.modules.device.Device;

public interface ControllerFactory {
    ConfigurationController createConfigurationController(DataController<UserAccount> accountController);
    AccountService createAccountController();
    Device createDataController(DeviceRecord device, Installation installation);
    BaseController createDefaultController();
}
