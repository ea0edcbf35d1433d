package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.SensorValue;

import java.util.Date;

public abstract class RequestBase implements OperatingSettings
{
	@Override
	public SensorValue getSupplyTemp()
	{
		return createdReading;
	}
	
	@Override
	public SensorValue getReturnTemp()
	{
		return sentReading;
	}
	
	@Override
	public SensorValue getFlowTemp()
	{
		return acknowledgedReading;
	}
	
	@Override
	public SensorValue getBoilerTemp()
	{
		return confirmedReading;
	}
	
	@Override
	public SensorValue getStorageTemp()
	{
		return errorReading;
	}
	
	@Override
	public Boolean isPumpRunning()
	{
		return pending;
	}
	
	@Override
	public Boolean isBurnerOn()
	{
		return retrying;
	}
	
	@Override
	public Boolean isHeating()
	{
		return failed;
	}
	
	@Override
	public Reading getTimeFrom()
	{
		return createRequest;
	}
	
	@Override
	public Reading getTimeTo()
	{
		return sendRequest;
	}
	
	@Override
	public Reading getTimeLimit()
	{
		return confirmRequest;
	}
	
	/**
	 * Acts only when createRequest is set and active: it is reset, then onCreated runs. Otherwise
	 * nothing happens and the hook is not called.
	 */
	@Override
	public void resetCounters()
	{
		if (createRequest != null && createRequest.isActive())
		{
			// reset comes first so the hook sees the request already reset.
			createRequest.reset();
			onCreated();
		}
	}
	
	/**
	 * Same pattern as resetCounters, using sendRequest and onSent.
	 */
	@Override
	public void startCycle()
	{
		if (sendRequest != null && sendRequest.isActive())
		{
			sendRequest.reset();
			onSent();
		}
	}
	
	/**
	 * Same pattern as resetCounters, using confirmRequest and onConfirmed.
	 */
	@Override
	public void stopCycle()
	{
		if (confirmRequest != null && confirmRequest.isActive())
		{
			confirmRequest.reset();
			onConfirmed();
		}
	}
	
	protected abstract void onCreated();
	
	protected abstract void onSent();
	
	protected abstract void onConfirmed();
	
	protected SensorValue createdReading;
	protected SensorValue sentReading;
	protected SensorValue acknowledgedReading;
	protected SensorValue confirmedReading;
	protected Date timestamp;
	protected SensorValue errorReading;
	protected Boolean pending;
	protected Reading createRequest;
	protected Reading sendRequest;
	protected Reading confirmRequest;
	protected Boolean retrying;
	protected Boolean failed;
	protected RangedValue timeout;
}
