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
	 * Exposed only through getState and getSettings, which build a new wrapper object on every
	 * call.
	 */
	private int headerValue;
	private int timeoutValue;
	private int retryCount = 0;
	private String errorMessage = null;

	private SoapRequest(String name, BodyWriter payload, int headerValue, int timeoutValue) {
		this.name = name;
		this.payload = payload;
		this.headerValue = headerValue;
		this.timeoutValue = timeoutValue;
	}

	/**
	 * Stores the int as timeoutValue and sets headerValue to 0; create(name, payload, settings)
	 * goes through here.
	 */
	private SoapRequest(String actionName, BodyWriter payload, int settings) {
		this(actionName, payload, 0, settings);
	}

	public static SoapRequest create(String actionName, BodyWriter payload) {
		return new SoapRequest(actionName, payload, 0, 0);
	}

	public static SoapRequest create(String actionName, BodyWriter payload, int header, int settings) {
		return new SoapRequest(actionName, payload, header, settings);
	}

	public static SoapRequest create(String actionName, BodyWriter payload, int settings) {
		return new SoapRequest(actionName, payload, settings);
	}

	@Override
	public String getId() {
		return name;
	}

	@Override
	public Device getState() {
		return new StubDevice(headerValue);
	}

	@Override
	public Module getSettings() {
		return new StubDeviceGroup(timeoutValue);
	}

	@Override
	public int getStatus() {
		return retryCount;
	}

	@Override
	public BodyWriter getConnection() {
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
		session = l;
	}

	/** Increments the retry count */
	@Override
	public void reset() {
		// getStatus returns this count. Nothing here caps it or sets it back to zero.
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
	public String getName() {
		// Returns the stored error message, not the action name; getId returns the name.
		return errorMessage;
	}

	@Override
	public void setName(String value) {
		errorMessage = value;
	}
}
