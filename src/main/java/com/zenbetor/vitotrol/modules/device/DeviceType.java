/*
 * The three device families; each abstract device base reports one.
 */
package com.zenbetor.vitotrol.modules.device;

public enum DeviceType
{
	DEVICE_TYPE_VITOTROL,
	DEVICE_TYPE_VITOBLOC,
	DEVICE_TYPE_VITOCHARGE,
}
