/*
 * Field-backed base for Storage: subclasses fill the protected fields, and each getter returns its
 * field as stored, with no checks or conversion. reset is not implemented here, so concrete
 * subclasses must supply it.
 */
package com.zenbetor.vitotrol.modules.storage;

import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.DeviceType;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.StorageType;
import com.zenbetor.vitotrol.controller.data.ValueArray;
import com.zenbetor.vitotrol.modules.model.TimerSettings;

public abstract class BaseStorage implements Storage {
	protected DeviceType status;
	protected StorageType mode;
    /**
     * Has no getter in this class and is reachable only as a protected field.
     */
    protected BooleanDataPoint setting;

	/**
	 * These are boxed, so the getters below can return null. minValue and maxValue are not checked
	 * against current or target.
	 */
	protected Integer maxValue;
	protected Integer minValue;
	protected Integer current;
	protected Integer target;
    protected ValueArray limit;
    protected RangedValue detail;

	/**
	 * The four sensors share the TimerSettings type and map one to one onto getSensorA through
	 * getSensorD.
	 */
	protected TimerSettings sensorA;
	protected TimerSettings sensorB;
	protected TimerSettings sensorC;
	protected TimerSettings sensorD;

	@Override
	public DeviceType getStatus() {
		return status;
	}

	@Override
	public StorageType getMode() {
		return mode;
	}

	@Override
	public Integer getMinValue() {
		return minValue;
	}

	@Override
	public Integer getMaxValue() {
		return maxValue;
	}

	@Override
	public Integer getCurrent() {
		return current;
	}

	@Override
	public Integer getTarget() {
		return target;
	}

    @Override
    public ValueArray getLimit() {
        return limit;
    }

    @Override
	public TimerSettings getSensorA() {
		return sensorA;
	}

	@Override
	public TimerSettings getSensorB() {
		return sensorB;
	}

	@Override
	public TimerSettings getSensorC() {
		return sensorC;
	}

	@Override
	public TimerSettings getSensorD() {
		return sensorD;
	}

    @Override
    public RangedValue getDetail() {
        return detail;
    }
}
