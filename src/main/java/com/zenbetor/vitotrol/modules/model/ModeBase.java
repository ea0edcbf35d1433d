/*
 * Backs HeatingProgramSettings with protected fields that subclasses populate. Because each setter
 * runs its apply hook before it writes the field, a hook that throws leaves the old value in
 * place. Two enabled states are kept from both being on: setState switches off the state held by
 * modeHolder, and setStateTarget switches off the field mode. A ModeCallback created during
 * construction forwards state-change notifications to resetMode, which asks the subclass to save
 * the disabled state with the current party temperature.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.DataPointBase;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.StateListener;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;

import java.util.LinkedList;
import java.util.List;

/**
 * Setters call the subclass apply hook first and store the field after. getMode and getPartyTemp
 * read modeHolder directly, so modeHolder must be assigned before they are called.
 */
public abstract class ModeBase implements HeatingProgramSettings
{
	/**
	 * Keeps a back reference to its ModeBase and forwards each state change to it. As a nested
	 * class it can call the private resetMode.
	 */
	private static final class ModeCallback implements StateListener
	{
		@Override
		public void onStateChanged(AccessMode mode)
		{
			owner.resetMode(mode);
		}
		
		public static StateListener create(ModeBase owner)
		{
			return new ModeCallback(owner);
		}
		
		private ModeCallback(ModeBase owner)
		{
			this.owner = owner;
		}
		
		private final ModeBase owner;
	}
	
	/**
	 * Sets only context and configuration. Because modeHolder is left null here, setState and any
	 * resetMode notification also throw until a subclass assigns it.
	 */
	public ModeBase(final ValueDescriptor context, final LocalizedConfigurationItem configuration)
	{
		this.context = context;
		this.configuration = configuration;
	}
	
	// Invoked through modeListener; the reported mode itself is not used.
	private void resetMode(final AccessMode mode)
	{
		// The reading passed to the hook comes from getPartyTemp, so it is whatever modeHolder
		// currently holds.
		applySaveMode(AccessMode.MODE_DISABLED, getPartyTemp());
	}
	
	@Override
	public LocalizedConfigurationItem getConfiguration()
	{
		return configuration;
	}
	
	@Override
	public final AccessMode getState()
	{
		return mode;
	}
	
	@Override
	public final SensorValue getReading()
	{
		return modeReading;
	}
	
	@Override
	public final List<HeatingProgram> getPrograms()
	{
		return programs;
	}
	
	@Override
	public final HeatingProgram getProgram()
	{
		return program;
	}
	
	@Override
	public final DateRange getRange()
	{
		return programSettings;
	}
	
	@Override
	public final SensorValue getStartValue()
	{
		return targetReading;
	}
	
	@Override
	public final OperatingStatus getHeatingInfo()
	{
		return controlState;
	}
	
	@Override
	public final AccessMode getMode()
	{
		return modeHolder.getState();
	}
	
	@Override
	public final SensorValue getPartyTemp()
	{
		return modeHolder.getValue();
	}
	
	@Override
	public final SensorValue getReducedRoomTemp()
	{
		return secondaryReading;
	}
	
	@Override
	public final SensorValue getRoomTemp()
	{
		return tertiaryReading;
	}
	
	@Override
	public final TimeProgramSchedule getTimeSlotValue()
	{
		return parameter;
	}
	
	/**
	 * This getter, isHeatingCircuitPumpOn, isEcotronicHeatingCircuitPumpOn and getHolidayProgram
	 * are not final, so subclasses may compute them instead of returning the field.
	 */
	@Override
	public Boolean isEnabled()
	{
		return enabledFlag;
	}
	
	@Override
	public final Boolean isActive()
	{
		return holidayFlag;
	}
	
	@Override
	public Boolean isHeatingCircuitPumpOn()
	{
		return boostFlag;
	}
	
	@Override
	public Boolean isEcotronicHeatingCircuitPumpOn()
	{
		return ecoFlag;
	}
	
	@Override
	public OperatingProgram getHolidayProgram()
	{
		return holidayProgram;
	}
	
	@Override
	public final void setState(final AccessMode value)
	{
		// The hook receives the holder's current value as the reading, so the saved temperature
		// stays the one modeHolder already has.
		applySaveMode(value, modeHolder.getValue());
		// enabling this mode switches the holder's mode off
		if (value == AccessMode.MODE_ENABLED && modeHolder.getState() == AccessMode.MODE_ENABLED)
		{
			// Example: when the holder is enabled, setState(MODE_ENABLED) sets the holder to
			// MODE_DISABLED. setState(MODE_DISABLED) leaves the holder untouched.
			modeHolder.setState(AccessMode.MODE_DISABLED);
		}
		mode = value;
	}
	
	@Override
	public final void setProgram(final HeatingProgram value)
	{
		applyProgram(value);
		program = value;
	}
	
	@Override
	public final void setRange(final DateRange value)
	{
		applyHolidayRange(value);
		programSettings = value;
	}
	
	@Override
	public final void setTarget(final SensorValue value)
	{
		applyTargetReading(value);
		targetReading = value;
	}
	
	@Override
	public final void setStateTarget(final AccessMode state, final SensorValue targetReading)
	{
		// No field is written for state or targetReading here; only the hook receives them.
		applyPartyMode(state, targetReading);
		// enabling the other mode switches this one off
		if (state == AccessMode.MODE_ENABLED && mode == AccessMode.MODE_ENABLED)
		{
			// Mirror of setState, writing the field directly without calling applySaveMode.
			// Example: with mode MODE_ENABLED, a call with MODE_ENABLED leaves mode as
			// MODE_DISABLED, while any other state leaves mode unchanged.
			mode = AccessMode.MODE_DISABLED;
		}
	}
	
	@Override
	public final void setReading(final SensorValue value)
	{
		applySecondaryReading(value);
		secondaryReading = value;
	}
	
	@Override
	public final void setTimeSlot(final TimeProgramSchedule value)
	{
		applyParameter(value);
		parameter = value;
	}
	
	@Override
	public void setHolidayProgram(final OperatingProgram value)
	{
		applyHolidayProgram(value);
		holidayProgram = value;
	}
	
	protected abstract void applyProgram(final HeatingProgram program);
	
	protected abstract void applyTargetReading(final SensorValue value);
	
	protected abstract void applyParameter(final TimeProgramSchedule value);
	
	protected abstract void applySaveMode(final AccessMode state, final SensorValue reading);
	
	protected abstract void applyHolidayRange(final DateRange config);
	
	protected abstract void applyHolidayProgram(final OperatingProgram value);
	
	protected abstract void applySecondaryReading(final SensorValue value);
	
	protected abstract void applyPartyMode(final AccessMode state, final SensorValue targetReading);
	
	/**
	 * Field initializers run before the constructor body, so this listener already holds a
	 * reference to the half-built object. Subclasses reach it through this protected field.
	 */
	protected StateListener modeListener = ModeCallback.create(this);
	protected ValueDescriptor context;
	protected AccessMode mode;
	protected SensorValue modeReading;
	protected HeatingProgram program;
	protected DateRange programSettings;
	protected SensorValue targetReading;
	protected OperatingStatus controlState;
	/**
	 * Starts as an empty list rather than null. getPrograms returns this same mutable list, so
	 * callers and subclasses share it.
	 */
	protected List<HeatingProgram> programs = new LinkedList<>();
	/**
	 * Supplies getMode, getPartyTemp and the reading passed to applySaveMode, and setState may
	 * switch its state off.
	 */
	protected DataPointBase modeHolder;
	protected SensorValue secondaryReading;
	protected SensorValue tertiaryReading;
	protected TimeProgramSchedule parameter;
	protected Boolean enabledFlag;
	protected Boolean holidayFlag;
	protected Boolean boostFlag;
	protected Boolean ecoFlag;
	protected OperatingProgram holidayProgram;
	/**
	 * Private and assigned only by the constructor, so subclasses read it through
	 * getConfiguration.
	 */
	private LocalizedConfigurationItem configuration;
}
