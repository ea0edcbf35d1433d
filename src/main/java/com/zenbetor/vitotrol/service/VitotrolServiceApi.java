/*
 * What bound clients use to switch the service between live and showcase mode and to reach the
 * controllers that the current mode built. The getters return whatever the most recent
 * initialization created.
 */
package com.zenbetor.vitotrol.service;

import android.app.Activity;

import com.zenbetor.vitotrol.comm.rest.VitoRestApi;
import com.zenbetor.vitotrol.controller.AccountService;
import com.zenbetor.vitotrol.controller.BaseController;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.modules.device.ChargeDevice;
import com.zenbetor.vitotrol.modules.device.ControllerDevice;
import com.zenbetor.vitotrol.modules.device.DeviceType;
import com.zenbetor.vitotrol.modules.device.ModuleHub;

public interface VitotrolServiceApi {

	/**
	 * The callback runs only after the currently active controller reports a state change and the
	 * service has rebuilt its controllers; it runs on the service's handler.
	 */
	void startLive(final Runnable initCallback);

	void startShowcase(final Runnable initCallback);

	VitoRestApi getRestClient();

	ConfigurationController getConfigurationController();

	/**
	 * The three device getters return the active device of the selected installation, cast to the
	 * type each one asks for.
	 */
	ModuleHub getHeatingDevice();

	ControllerDevice getWaterDevice();

	ChargeDevice getVitoChargeDevice();

	DeviceType getDeviceType();

	AccountService getPrimaryController();

	BaseController getModuleController();

	AccountSettings getAppStateController();

	/**
	 * Started and stopped activities are tracked, so the service can tell when the app moves
	 * between foreground and background.
	 */
	void onActivityStarted(final Activity activity);

	void onActivityStopped(final Activity activity);
}
