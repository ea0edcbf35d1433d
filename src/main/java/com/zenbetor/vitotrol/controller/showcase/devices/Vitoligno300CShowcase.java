/*
 * Builds a complete demo device out of anonymous subclasses, one for each factory method of
 * ShowcaseCatalog. Each anonymous class assigns its inherited fields inside refresh(), so its
 * values appear only after refresh() has run. The solar curve is the one place where refresh()
 * also refreshes a nested object, its channels. The units and the water heater follow one pattern:
 * a private createWeeklyTable() fills a Weekday map with copies of one or two template slots.
 * Drinking water and ventilation have no module and return null.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.BoilerModel;
import com.zenbetor.vitotrol.controller.data.BoilerState;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.ReadOnlySetpoint;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDataListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseEventListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingProgramHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseModule;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;
import com.zenbetor.vitotrol.modules.model.CurveBase;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.ProgramSettings;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.model.StateView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Demo catalog with four boiler heating units plus fixed primary-store, solar, event and boiler
 * data. Every getter builds fresh objects, so values are never shared between calls.
 */
public class Vitoligno300CShowcase extends ShowcaseCatalog {

	/**
	 * The constructor is protected, so instances come from subclasses or code in this package; the
	 * context is passed through unchanged.
	 */
	protected Vitoligno300CShowcase(Context context) {
		super(context);
	}

	/**
	 * Units 0 and 1 are set up identically. Units 2 and 3 share one all-day schedule and differ
	 * only in their tertiary reading.
	 */
	@Override
	protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
		// LinkedHashMap keeps the units in insertion order 0, 1, 2, 3 when iterated. A HashMap
		// would not guarantee that order.
		Map<ValueDescriptor, HeatingProgramSettings> result = new LinkedHashMap<>();
		// Descriptors are numbered from 0, so unit1 holds index 0 and unit4 holds index 3.
		ShowcaseUnit unit1 = new ShowcaseUnit(0);
		// Each unit's handler is a separate anonymous subclass, so its refresh() and
		// createWeeklyTable() are separate copies even where the code matches another unit's.
		result.put(unit1, new ShowcaseHeatingProgramHandler(unit1, createConfigurationController(unit1)) {
			@Override
			public void refresh() {
				// Only two programs are offered, standby first. The active program set at the end
				// of refresh() is the second of them.
				mode = AccessMode.MODE_DISABLED;
				programs = new LinkedList<>();
				programs.add(HeatingProgram.MODE_ECOTRONIC_STANDBY);
				programs.add(HeatingProgram.MODE_ECOTRONIC_NORMAL);
				this.programSettings = new DateRange();
				// controlState is normal mode while mode and modeHolder report disabled; these
				// fields are set independently.
				this.controlState = OperatingStatus.STATUS_NORMAL_MODE;
				// Units 0 and 1 start this holder at 19; units 2 and 3 start it at 20.
				this.modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_DISABLED, new RangedValue(19f, 3f, 37f));
				this.enabledFlag = false;
				this.holidayFlag = false;
				// The table is rebuilt on every refresh, so edits to an earlier table are dropped.
				this.parameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createWeeklyTable());
				// modeReading is the only reading with bounds 10 to 120, and 58 lies inside them.
				this.modeReading = new RangedValue(58f, 10f, 120f);
				this.targetReading = new RangedValue(22f, 3f, 37f);
				// The secondary reading starts at its lower bound of 3.
				this.secondaryReading = new RangedValue(3f, 3f, 37f);
				this.tertiaryReading = new RangedValue(21f, 3f, 37f);
				this.program = HeatingProgram.MODE_ECOTRONIC_NORMAL;
			}
			// Every weekday gets two slots, 06:00–09:00 under key 0 and 18:00–23:00 under key 1.
			private Map<Weekday, Map<Integer, TimeProgramEntry>> createWeeklyTable() {
				// This local map named result shadows the createRecords map only inside this
				// method; the outer map is not touched here.
				Map<Weekday, Map<Integer, TimeProgramEntry>> result = new HashMap<>();
				// Both templates use the boiler normal level; only their start and end hours
				// differ.
				TimeProgramEntry level1 = Vitoligno300CShowcase.createCharacteristic(6,0, 9,0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				TimeProgramEntry level2 = Vitoligno300CShowcase.createCharacteristic(18,0, 23,0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				for (Weekday weekday : Weekday.values()) {
					Map<Integer, TimeProgramEntry> slots = new HashMap<>();
					// Each weekday receives the result of its own copy() call rather than the
					// level1 object itself.
					slots.put(0, level1.copy());
					slots.put(1, level2.copy());
					result.put(weekday, slots);
				}
				return result;
			}
		});
		ShowcaseUnit unit2 = new ShowcaseUnit(1);
		// The handler for unit 1 repeats unit 0's values field for field, including its two-slot
		// table.
		result.put(unit2, new ShowcaseHeatingProgramHandler(unit2, createConfigurationController(unit2)) {
			@Override
			public void refresh() {
				mode = AccessMode.MODE_DISABLED;
				programs = new LinkedList<>();
				programs.add(HeatingProgram.MODE_ECOTRONIC_STANDBY);
				programs.add(HeatingProgram.MODE_ECOTRONIC_NORMAL);
				this.programSettings = new DateRange();
				this.controlState = OperatingStatus.STATUS_NORMAL_MODE;
				this.modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_DISABLED, new RangedValue(19f, 3f, 37f));
				this.enabledFlag = false;
				this.holidayFlag = false;
				this.parameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createWeeklyTable());
				this.modeReading = new RangedValue(58f, 10f, 120f);
				this.targetReading = new RangedValue(22f, 3f, 37f);
				this.secondaryReading = new RangedValue(3f, 3f, 37f);
				this.tertiaryReading = new RangedValue(21f, 3f, 37f);
				this.program = HeatingProgram.MODE_ECOTRONIC_NORMAL;
			}
			// Builds the same two-slot table as unit 0's builder.
			private Map<Weekday, Map<Integer, TimeProgramEntry>> createWeeklyTable() {
				Map<Weekday, Map<Integer, TimeProgramEntry>> result = new HashMap<>();
				TimeProgramEntry level1 = Vitoligno300CShowcase.createCharacteristic(6,0, 9,0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				TimeProgramEntry level2 = Vitoligno300CShowcase.createCharacteristic(18,0, 23,0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				for (Weekday weekday : Weekday.values()) {
					Map<Integer, TimeProgramEntry> slots = new HashMap<>();
					slots.put(0, level1.copy());
					slots.put(1, level2.copy());
					result.put(weekday, slots);
				}
				return result;
			}
		});
		// Unit 2 differs from units 0 and 1 in its setpoint start (20), mode reading (21), target
		// reading (19), tertiary reading (23) and time table.
		ShowcaseUnit unit3 = new ShowcaseUnit(2);
		result.put(unit3, new ShowcaseHeatingProgramHandler(unit3, createConfigurationController(unit3)) {
			@Override
			public void refresh() {
				mode = AccessMode.MODE_DISABLED;
				programs = new LinkedList<>();
				programs.add(HeatingProgram.MODE_ECOTRONIC_STANDBY);
				programs.add(HeatingProgram.MODE_ECOTRONIC_NORMAL);
				this.programSettings = new DateRange();
				this.controlState = OperatingStatus.STATUS_NORMAL_MODE;
				this.modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_DISABLED, new RangedValue(20f, 3f, 37f));
				this.enabledFlag = false;
				this.holidayFlag = false;
				this.parameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createWeeklyTable());
				// Units 2 and 3 use 21 here, against 58 for units 0 and 1, inside the same 10–120
				// range.
				this.modeReading = new RangedValue(21f, 10f, 120f);
				this.targetReading = new RangedValue(19f, 3f, 37f);
				this.secondaryReading = new RangedValue(3f, 3f, 37f);
				this.tertiaryReading = new RangedValue(23f, 3f, 37f);
				this.program = HeatingProgram.MODE_ECOTRONIC_NORMAL;
			}
			// A single slot from 0:00 to 24:00 under key 0 covers each whole day. The end is
			// written as hour 24, not 23:59.
			private Map<Weekday, Map<Integer, TimeProgramEntry>> createWeeklyTable() {
				Map<Weekday, Map<Integer, TimeProgramEntry>> result = new HashMap<>();
				// One template entry is created per call and copied into every weekday's map.
				TimeProgramEntry level1 = Vitoligno300CShowcase.createCharacteristic(0,0, 24,0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				for (Weekday weekday : Weekday.values()) {
					Map<Integer, TimeProgramEntry> slots = new HashMap<>();
					slots.put(0, level1.copy());
					result.put(weekday, slots);
				}
				return result;
			}
		});
		ShowcaseUnit unit4 = new ShowcaseUnit(3);
		// Unit 3's handler; see unit 2's for how it differs from units 0 and 1.
		result.put(unit4, new ShowcaseHeatingProgramHandler(unit4, createConfigurationController(unit4)) {
			@Override
			public void refresh() {
				mode = AccessMode.MODE_DISABLED;
				programs = new LinkedList<>();
				programs.add(HeatingProgram.MODE_ECOTRONIC_STANDBY);
				programs.add(HeatingProgram.MODE_ECOTRONIC_NORMAL);
				this.programSettings = new DateRange();
				this.controlState = OperatingStatus.STATUS_NORMAL_MODE;
				this.modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_DISABLED, new RangedValue(20f, 3f, 37f));
				this.enabledFlag = false;
				this.holidayFlag = false;
				this.parameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createWeeklyTable());
				this.modeReading = new RangedValue(21f, 10f, 120f);
				this.targetReading = new RangedValue(19f, 3f, 37f);
				this.secondaryReading = new RangedValue(3f, 3f, 37f);
				// This is the only value that differs from unit 2, which uses 23.
				this.tertiaryReading = new RangedValue(20f, 3f, 37f);
				this.program = HeatingProgram.MODE_ECOTRONIC_NORMAL;
			}
			// Like unit 2, unit 3 has its own copy of the all-day table builder.
			private Map<Weekday, Map<Integer, TimeProgramEntry>> createWeeklyTable() {
				Map<Weekday, Map<Integer, TimeProgramEntry>> result = new HashMap<>();
				TimeProgramEntry level1 = Vitoligno300CShowcase.createCharacteristic(0,0, 24,0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				for (Weekday weekday : Weekday.values()) {
					Map<Integer, TimeProgramEntry> slots = new HashMap<>();
					slots.put(0, level1.copy());
					result.put(weekday, slots);
				}
				return result;
			}
		});
		return result;
	}

	/**
	 * Returns a new listener on every call, with one 06:00–22:00 slot on every weekday.
	 */
	@Override
	public SettingsView createWaterHeaterModule() {
		return new ShowcaseDataListener() {
			@Override
			public void refresh() {
				// Max and current use bounds 0 to 127, while min uses 10 to 95; max and min both
				// start at 55.
				maxValue = new RangedValue(55f, 0f, 127f);
				minValue = new RangedValue(55f, 10f, 95f);
				currentValue = new RangedValue(20f, 0f, 127f);
				// The module reports itself as available while the enabled and visible flags are
				// false.
				enabled = false;
				visible = false;
				available = true;
				// The primary program takes the same 10, 4 and boiler-level arguments as the unit
				// handlers.
				primaryParameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createWeeklyTable());
				// The builder is called a second time, so the DHW program and the heating program
				// each get their own table.
				secondaryParameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createWeeklyTable());
			}
			private Map<Weekday, Map<Integer, TimeProgramEntry>> createWeeklyTable() {
				Map<Weekday, Map<Integer, TimeProgramEntry>> result = new HashMap<>();
				// The slot ends at 22:00, between the 23:00 end of units 0 and 1 and the 24:00 end
				// of units 2 and 3.
				TimeProgramEntry level1 = Vitoligno300CShowcase.createCharacteristic(6,0, 22,0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				for (Weekday weekday : Weekday.values()) {
					Map<Integer, TimeProgramEntry> slots = new HashMap<>();
					slots.put(0, level1.copy());
					result.put(weekday, slots);
				}
				return result;
			}
		};
	}

	/**
	 * There is no drinking water module, so callers must handle null.
	 */
	@Override
	public SettingsView createDrinkingWaterModule() {
		return null;
	}

	/**
	 * Curve with fixed start and end readings and a single kWh consumption series.
	 */
	@Override
	public SolarSettings createSolarModule() {
		return new CurveBase() {
			@Override
			public void refresh() {
				// Start is 19 within 5 to 95 and end is 17 within 5 to 70, so the two readings
				// have different upper bounds.
				startReading = new RangedValue(19f, 5f, 95f);
				endReading = new RangedValue(17f, 5f, 70f);
				// ratio and gain are plain floats, set without bounds.
				ratio = 1211f;
				locked = false;
				gain = 1594f;
				// channels is assigned before its refresh() call at the end of this method, so
				// that call has an object to run on.
				channels = new ChannelsBase() {
					@Override
					public void refresh() {
						GregorianCalendar session = new GregorianCalendar();
						DataSeries element = new DataSeries(Unit.UNIT_KWH);
	
						// One series of eight kWh values totalling 71.6 (2.4 + 7.6 + 12.4 + 9.0 +
						// 10.6 + 14.2 + 9.0 + 6.4).
						float[][] values = new float[1][8];
						// These are the same eight values, in the same order, as the day row in
						// SolarGainDemoChart.
						values[0][0] = 2.4f;
						values[0][1] = 7.6f;
						values[0][2] = 12.4f;
						values[0][3] = 9.0f;
						values[0][4] = 10.6f;
						values[0][5] = 14.2f;
						values[0][6] = 9.0f;
						values[0][7] = 6.4f;
						element.setAllSeries(values);
						// The reference date is the moment this refresh() runs, so it moves
						// forward with every new instance.
						element.setReferenceDate(session);
	
						// Only the day series is set; the week, month and year series stay as
						// ChannelsBase leaves them.
						this.setDaySeries(element);
					}
				};
				// Refreshing here fills the day series at once, so the channels hold data as soon
				// as the curve itself has been refreshed.
				channels.refresh();
			}
		};
	}

	@Override
	public OperatingSettings createOperatingDataModule() {
		// Each call returns a new event listener whose values are assigned when its refresh()
		// runs.
		return new ShowcaseEventListener() {
			@Override
			public void refresh() {
				boilerWaterTemp = new RangedValue(74f, 0f, 150f);
				systemFlowTemp = new RangedValue(45f, 10f, 90f);
				// The timestamp is taken when refresh() runs, not when the class loads.
				timestamp = Calendar.getInstance().getTime();
				outsideTemp = new RangedValue(12f, -40f, 40f);
				pumpRunning = false;
				// burnerHours is built as a Reading from 580 and false, not as a RangedValue like
				// the temperatures around it.
				burnerHours = new Reading(580f, false);
				burnerOn = false;
			}
		};
	}

	/**
	 * There is no ventilation module here, so callers must handle null.
	 */
	@Override
	public ProgramSettings createVentilationModule() {
		return null;
	}

	@Override
	public Module createErrorHistoryModule() {
		// A plain ShowcaseModule with no overrides serves as the error history.
		return new ShowcaseModule();
	}

	/**
	 * Every accessor returns a constant, wrapped in a new RangedValue on each call.
	 */
	@Override
	public StateView createBoilerModule() {
		// The anonymous StateView holds no fields, so two calls return objects with equal values
		// but no shared state.
		return new StateView() {
			@Override
			public BoilerModel timer() {
				return BoilerModel.VL300C;
			}

			@Override
			public BoilerState circuit() {
				return BoilerState.Load;
			}

			@Override
			public SensorValue startTime() {
				return new RangedValue(60f, 0f, 150f);
			}

			@Override
			public SensorValue endTime() {
				// 125 lies inside 0–150 and above the start value of 60.
				return new RangedValue(125f, 0f, 150f);
			}

			@Override
			public RangedValue lowerLimit() {
				// lowerLimit is the only non-integer value among the ranged results.
				return new RangedValue(7.2f, 0f, 150f);
			}

			@Override
			public RangedValue upperLimit() {
				// upperLimit and hysteresisLimit both return 82 within 0 to 100, as separate
				// objects on every call.
				return new RangedValue(82f, 0f, 100f);
			}

			@Override
			public RangedValue stepLimit() {
				return new RangedValue(48f, 0f, 100f);
			}

			@Override
			public RangedValue hysteresisLimit() {
				return new RangedValue(82f, 0f, 100f);
			}

			@Override
			public RangedValue offsetLimit() {
				// offsetLimit and rangeLimit use the wider 0 to 150 bounds, like lowerLimit,
				// startTime and endTime; the other three limits use 0 to 100.
				return new RangedValue(68f, 0f, 150f);
			}

			@Override
			public Integer priority() {
				// priority() and count() return boxed Integers autoboxed from int literals, so
				// they are never null.
				return 1580;
			}

			@Override
			public RangedValue rangeLimit() {
				return new RangedValue(42f, 0f, 150f);
			}

			@Override
			public Integer count() {
				return 115;
			}

			// Nothing to set up, because every value comes straight from the accessors.
			@Override
			public void refresh() {
			}
		};
	}

}
