/*
 * After a RefreshData, WriteData, RefreshErrorHistory or WriteTimesheetData request, onSend builds
 * the matching status request and enqueues it with the same device and installation ids. The
 * requestId from this response goes into the new request's body through RequestBodyFactory. For
 * any other request name, nothing is queued.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.database.DataRepository;

/** Queues the status request that matches the name of the original request. */
public class StatusRequestCommand extends ResponseBase {
	/**
	 * Id from this response that is placed in the body of the follow-up status request.
	 */
	String requestId;
	
	@Override
	public long executeForId(SQLiteDatabase db) {
		return 0;
	}
	
	@Override
	protected void onSend(ControllerRegistry controllerRegistry, DataRepository db) {
		Controller nextRequest;
		// The inherited controller's id selects the follow-up request below.
		String name = controller.getId();
		// Both ids are read before the name check, so getDevice and getInstallation must return
		// objects even for names that queue nothing.
		int deviceId = controller.getDevice().getDeviceId();
		int installationId = controller.getInstallation().getInstallationId();
		// RefreshData and RefreshErrorHistory both queue RequestRefreshStatus with updateIdParams.
		if (name.equals("RefreshData")) {
			nextRequest = SoapRequest.create("RequestRefreshStatus", RequestBodyFactory.updateIdParams(requestId), deviceId, installationId);
		} else if (name.equals("WriteData")) {
			// WriteData and WriteTimesheetData both queue RequestWriteStatus, but only WriteData
			// builds the body with releaseIdParams.
			nextRequest = SoapRequest.create("RequestWriteStatus", RequestBodyFactory.releaseIdParams(requestId), deviceId, installationId);
		} else if (name.equals("RefreshErrorHistory")) {
			nextRequest = SoapRequest.create("RequestRefreshStatus", RequestBodyFactory.updateIdParams(requestId), deviceId, installationId);
		} else if (name.equals("WriteTimesheetData")) {
			nextRequest = SoapRequest.create("RequestWriteStatus", RequestBodyFactory.updateIdParams(requestId), deviceId, installationId);
		} else {
			// Any other name, e.g. GetData, leaves the queue unchanged.
			return;
		}
		// The queued status request keeps its own name as id and also carries the original
		// request name.
		nextRequest.setOriginalRequestName(name);
		controllerRegistry.enqueue(nextRequest, false);
	}
}
