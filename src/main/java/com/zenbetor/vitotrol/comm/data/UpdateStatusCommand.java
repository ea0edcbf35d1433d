/*
 * Handles the status reply for an earlier request and decides what to queue next. onSend combines
 * requestName with the numeric status: status 4 after RefreshData queues timesheet and data
 * fetches, and status 4 after RefreshErrorHistory queues error-history fetches. A status below 4
 * re-queues the controller for another poll, and a status above 4 throws ResultCodeException.
 * Status 4 for any other request name queues nothing.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.comm.BackendException;
import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.ResultCodeException;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

public class UpdateStatusCommand extends ResponseBase {
	/**
	 * Name of the request whose status was polled; onSend compares it with "RefreshData" and
	 * "RefreshErrorHistory".
	 */
	final String requestName;
	/**
	 * Set through setStatus before onSend; if it is never set it stays 0, and onSend takes the
	 * below-4 retry path.
	 */
	private int status;
	
	public UpdateStatusCommand(String requestName) {
		this.requestName = requestName;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getStatus() {
		return this.status;
	}

	@Override
	public long executeForId(SQLiteDatabase db) {
		return 0;
	}
	
	@Override
	protected void onSend(ControllerRegistry controllerRegistry,
			DataRepository db) throws BackendException {
		AppLog.debug("UpdateStatus", "Received status: " + status);
		// Follow-up requests reuse the device and installation ids of the controller.
		int deviceId = controller.getDevice().getDeviceId();
		int installationId = controller.getInstallation().getInstallationId();
		if (requestName.equals("RefreshData") && status == 4) {
			// One timesheet request per time-program datapoint is queued before the single GetData
			// request for the active device's other datapoints.
			for (DatapointRecord datapoint : db.getTimeProgramDatapoints()) {
				controllerRegistry.enqueue(SoapRequest.create("GetTimesheetData", RequestBodyFactory.datapointRecordParams(datapoint), deviceId, installationId), true);
			}
			controllerRegistry.enqueue(SoapRequest.create("GetData", RequestBodyFactory.datapointIdsParams(db.getActiveDeviceDatapoints()), deviceId, installationId), true);
			
		} else if (requestName.equals("RefreshErrorHistory") && status == 4) {
			// The two build flags are checked separately, so both kinds of request are queued if
			// both flags are set. The per-device requests use each device's own ids rather than
			// the controller's.
			if (BuildFlags.isVitotrolPlus()) {
				controllerRegistry.enqueue(buildInstallationErrorHistoryRequest(installationId), true);
			}
			if (BuildFlags.isVitotrolClassic()) {
				for (DeviceRecord device : db.getDevices()) {
					controllerRegistry.enqueue(buildErrorHistoryRequest(device), true);
				}
			}
		} else if (status < 4) {
			// Status 3 always retries; other statuses below 4 fail once the controller's retry count
			// reaches 10, otherwise its retry count is incremented and it is queued again.
			if (status != 3 && controller.getRetryCount() >= 10) {
				AppLog.debug("UpdateStatus", "Retry limit exceeded");
				throw new ResultCodeException("Retry limit exceeded");
			} else {
				controller.incrementRetryCount();
				controllerRegistry.enqueue(controller, true);
			}
		} else if (status > 4) {
			// The status itself becomes the exception message, e.g. "5".
			throw new ResultCodeException(String.valueOf(status));
		}
	}
	
	
	/**
	 * Builds a request for one device, with its body and ids both taken from the device record.
	 */
	private SoapRequest buildErrorHistoryRequest(DeviceRecord device) {
		SoapRequest request = SoapRequest.create("GetErrorHistory",
				RequestBodyFactory.cultureParams(device.installationId, device.id),
				device.id, device.installationId);
		return request;
	}

	/**
	 * Builds a request for a whole installation that carries only the installation id.
	 */
	private SoapRequest buildInstallationErrorHistoryRequest(int installationId) {
		SoapRequest itemListRequest = SoapRequest.create("GetErrorHistoryForInstallation",
				RequestBodyFactory.localeParams(installationId), installationId);
		return itemListRequest;
	}
}
