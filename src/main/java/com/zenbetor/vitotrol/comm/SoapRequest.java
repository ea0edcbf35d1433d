/*
 * Holds everything one SOAP call needs as a Controller: its action name, the BodyWriter for its
 * body, the ids it concerns, the listeners to notify and its retry state. Requests are made only
 * through the static create methods. The is... methods classify a request by its exact action
 * name, and getDevice and getInstallation rebuild stub objects from the stored ids on each call.
 */
package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.comm.soap.BodyWriter;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.RefreshListener;
import com.zenbetor.vitotrol.controller.WriteListener;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.Device;

public class SoapRequest implements Controller {
	private String name;
	/**
	 * Each add method replaces the single stored listener; it does not add to a list.
	 */
	private WriteListener result = null;
	private RefreshListener session = null;
	private BodyWriter payload;
	/**
	 * Exposed only through getDevice and getInstallation, which build a new wrapper object on every
	 * call.
	 */
	private int deviceId;
	private int installationId;
	/**
	 * Starts at 0 for every new request, and only incrementRetryCount changes it.
	 */
	private int retryCount = 0;
	/**
	 * Stays null until setOriginalRequestName is called, and nothing else in this class sets it.
	 */
	private String originalRequestName = null;

	private SoapRequest(String name, BodyWriter payload, int deviceId, int installationId) {
		this.name = name;
		this.payload = payload;
		this.deviceId = deviceId;
		this.installationId = installationId;
	}

	/**
	 * Stores the int as installationId and sets deviceId to 0; create(name, payload, installationId)
	 * goes through here.
	 */
	private SoapRequest(String actionName, BodyWriter payload, int installationId) {
		this(actionName, payload, 0, installationId);
	}

	/**
	 * Both ids become 0, so the stubs from getDevice and getInstallation are built from 0.
	 */
	public static SoapRequest create(String actionName, BodyWriter payload) {
		return new SoapRequest(actionName, payload, 0, 0);
	}

	public static SoapRequest create(String actionName, BodyWriter payload, int deviceId, int installationId) {
		return new SoapRequest(actionName, payload, deviceId, installationId);
	}

	/**
	 * Beware the overloads: create(name, payload, 5) means installation 5 with device 0, not
	 * device 5.
	 */
	public static SoapRequest create(String actionName, BodyWriter payload, int installationId) {
		return new SoapRequest(actionName, payload, installationId);
	}

	@Override
	public String getId() {
		return name;
	}

	@Override
	public Device getDevice() {
		// A new StubDevice is built on every call, so two calls never return the same object.
		return new StubDevice(deviceId);
	}

	@Override
	public Module getInstallation() {
		return new StubDeviceGroup(installationId);
	}

	@Override
	public int getRetryCount() {
		return retryCount;
	}

	@Override
	public BodyWriter getBody() {
		return payload;
	}

	@Override
	public WriteListener getWriteListener() {
		return result;
	}

	@Override
	public void addWriteListener(WriteListener l) {
		result = l;
	}
	@Override
	public RefreshListener getRefreshListener() {
		return session;
	}

	@Override
	public void addRefreshListener(RefreshListener l) {
		// Passing null clears the stored listener.
		session = l;
	}

	/** Increments the retry count */
	@Override
	public void incrementRetryCount() {
		// getRetryCount returns this count. Nothing here caps it or sets it back to zero.
		retryCount++;
	}

	@Override
	public boolean isGetDevicesRequest() {
		// These checks compare exact, case-sensitive action names and throw NullPointerException
		// if the name is null.
		return name.equals("GetDevices");
	}

	@Override
	public boolean isTypeInfoRequest() {
		return name.equals("GetTypeInfo");
	}

	@Override
	public boolean isRefreshRequest() {
		// Any of these three names counts as a refresh. None of them is also a write name, so no
		// request is both a refresh and a write.
		return name.equals("RefreshData")
				|| name.equals("RefreshErrorHistory")
				|| name.equals("RequestRefreshStatus");
	}

	@Override
	public boolean isWriteRequest() {
		return name.equals("WriteData")
				|| name.equals("WriteTimesheetData")
				|| name.equals("RequestWriteStatus");
	}

	@Override
	public String getOriginalRequestName() {
		// Returns the stored original request name, not the action name; getId returns the name.
		return originalRequestName;
	}

	@Override
	public void setOriginalRequestName(String value) {
		originalRequestName = value;
	}
}
