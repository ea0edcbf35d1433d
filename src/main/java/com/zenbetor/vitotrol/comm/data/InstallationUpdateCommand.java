/*
 * Copies the connection and error state reported for installations onto their stored Installation
 * records and those records' devices, then saves each record that was found. executeForId looks
 * each record up by id, passes it to applyInstallation to copy the flags, and then calls
 * executeForId on the record. A missing installation or device is logged and never thrown out of
 * this class.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.dto.DeviceData;
import com.zenbetor.vitotrol.comm.data.dto.MessageData;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.LinkedList;
import java.util.List;

public class InstallationUpdateCommand extends ResponseBase {
	private static final String logTag = InstallationUpdateCommand.class.getSimpleName();

	List<DeviceData> installations = new LinkedList<DeviceData>();
	
	void addInstallation(DeviceData i) {
		installations.add(i);
	}


	@Override
	public long executeForId(SQLiteDatabase db) {
		
		
		for (DeviceData i : installations) {
			Installation record = Installation.find(db, i.id);
			applyInstallation(record, i);
			// A record that was not found has already been logged by applyInstallation and is not
			// saved.
			if (record != null) {
				record.executeForId(db);
			}
		}
		return 0;
	}

	public static void applyInstallation(Installation record, DeviceData i) {
		try {
			if (record == null) {
				throw new Exception("Installation with id: " + i.id + " was not found.");
			}
			record.setConnected(i.connected);
			record.setHasErrors(i.hasErrors);
			// Each message is matched to a device of the installation by deviceId.
			for (MessageData msg : i.messages) {
				DeviceRecord device = findDeviceById(record.getItems(), msg.deviceId);
				if (device == null) {
					throw new Exception("Device with id: " + msg.deviceId + " was not found for installation with id: " + i.id);
				}
				device.setConnected(msg.read);
				device.setHasErrors(msg.acknowledged);
			}
		} catch(Exception e) {
			// The catch stops only the current installation: flags set before the failure stay,
			// and the loop in executeForId moves on to the next installation.
			AppLog.errorWithThrowable(logTag, e.getMessage(), e);
		}
	}
	
	/**
	 * Linear search that returns the first device with a matching id, or null when none matches.
	 */
	protected static DeviceRecord findDeviceById(List<DeviceRecord> list, int id) {
		for (DeviceRecord device : list) {
			if (device.id == id)
				return device;
		}
		return null;
	}
}
