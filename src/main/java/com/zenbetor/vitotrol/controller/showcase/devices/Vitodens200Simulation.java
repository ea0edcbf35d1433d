/*
 * Demo data for a boiler with two heating units, a solar module and operating readings.
 * createRecords maps ShowcaseUnit keys 0 and 1 to anonymous handlers, and the other two factories
 * return anonymous objects. Every one of them sets its state in refresh(), reassigning its fields
 * to fixed values on each call, so edits made to those fields between calls are overwritten. Each
 * heating handler builds its weekday time program with a private helper.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.ReadOnlySetpoint;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseEventListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingProgramHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;
import com.zenbetor.vitotrol.modules.model.CurveBase;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.SolarSettings;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class Vitodens200Simulation extends BoilerShowcase {

	protected Vitodens200Simulation(Context context) {
		super(context);
	}

	@Override
	protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
		// LinkedHashMap keeps insertion order, so iteration yields unit 0's handler before unit
		// 1's.
		Map<ValueDescriptor, HeatingProgramSettings> records = new LinkedHashMap<ValueDescriptor, HeatingProgramSettings>();
		ShowcaseUnit unit1v;
		// The assignment inside put lets one ShowcaseUnit serve as the map key, as the handler's
		// constructor argument and as the argument to createConfigurationController.
		records.put(unit1v=new ShowcaseUnit(0), new ShowcaseHeatingProgramHandler(unit1v, this.createConfigurationController(unit1v)) {
			public void refresh() {
				mode = AccessMode.MODE_DISABLED;
				programs = new LinkedList<HeatingProgram>();
				programs.add(HeatingProgram.MODE_DISABLED);
				programs.add(HeatingProgram.MODE_DHW_ONLY);
				programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
				programSettings = new DateRange();
				controlState = OperatingStatus.STATUS_NORMAL_MODE;
				// Every RangedValue in this file gets a first argument inside the span of the
				// other two, e.g. 19 within 3..37 here.
				modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_DISABLED, new RangedValue(19f, 3f, 37f));
				enabledFlag = false;
				holidayFlag = false;
				// Calling createSampleTimeProgram() here means each refresh hands the
				// ShowcaseProgram a newly built outer map.
				parameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createSampleTimeProgram());
				modeReading = new RangedValue(58f, 10f, 120f);
				targetReading = new RangedValue(22f, 3f, 37f);
				secondaryReading = new RangedValue(3f, 3f, 37f);
				tertiaryReading = new RangedValue(21f, 3f, 37f);
				program = HeatingProgram.MODE_HEATING_AND_DHW;
			}
			// Puts one inner map for every Weekday constant into the result; each inner map holds
			// two entries, keyed 0 and 1, from separate copy() calls on the templates built from
			// (6,0,9,0) and (18,0,23,0).
			private Map<Weekday, Map<Integer, TimeProgramEntry>> createSampleTimeProgram() {
				Map<Weekday, Map<Integer, TimeProgramEntry>> result = new HashMap<Weekday, Map<Integer,TimeProgramEntry>>();
				TimeProgramEntry ch1 = Vitodens200Simulation.createCharacteristic(6, 0, 9, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				TimeProgramEntry ch2 = Vitodens200Simulation.createCharacteristic(18, 0, 23, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				for (Weekday wd : Weekday.values()) {
					Map<Integer, TimeProgramEntry> chrPair = new HashMap<Integer, TimeProgramEntry>();
					chrPair.put(0, ch1.copy());
					chrPair.put(1, ch2.copy());
					result.put(wd, chrPair);
				}
				return result;
			}
		});
		ShowcaseUnit unit2v;
		// Second unit: its refresh() assigns the same values as unit 0's handler; only its time
		// program differs.
		records.put(unit2v=new ShowcaseUnit(1), new ShowcaseHeatingProgramHandler(unit2v, this.createConfigurationController(unit2v)) {
			public void refresh() {
				mode = AccessMode.MODE_DISABLED;
				programs = new LinkedList<HeatingProgram>();
				programs.add(HeatingProgram.MODE_DISABLED);
				programs.add(HeatingProgram.MODE_DHW_ONLY);
				programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
				programSettings = new DateRange();
				controlState = OperatingStatus.STATUS_NORMAL_MODE;
				modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_DISABLED, new RangedValue(19f, 3f, 37f));
				enabledFlag = false;
				holidayFlag = false;
				parameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createSampleTimeProgram());
				modeReading = new RangedValue(58f, 10f, 120f);
				targetReading = new RangedValue(22f, 3f, 37f);
				secondaryReading = new RangedValue(3f, 3f, 37f);
				tertiaryReading = new RangedValue(21f, 3f, 37f);
				program = HeatingProgram.MODE_HEATING_AND_DHW;
			}
			private Map<Weekday, Map<Integer, TimeProgramEntry>> createSampleTimeProgram() {
				Map<Weekday, Map<Integer, TimeProgramEntry>> result = new HashMap<Weekday, Map<Integer,TimeProgramEntry>>();
				// A single template with arguments 0, 0, 24, 0 gives this unit one entry per day,
				// keyed 0, instead of the two used for unit 0.
				TimeProgramEntry ch1 = Vitodens200Simulation.createCharacteristic(0, 0, 24, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				for (Weekday wd : Weekday.values()) {
					Map<Integer, TimeProgramEntry> chrPair = new HashMap<Integer, TimeProgramEntry>();
					chrPair.put(0, ch1.copy());
					result.put(wd, chrPair);
				}
				return result;
			}
		});
		return records;
	}

	@Override
	public SolarSettings createSolarModule() {
		// Anonymous CurveBase whose refresh() resets both ranged readings, ratio, locked and gain
		// to constants and then rebuilds channels.
		return new CurveBase() {
			@Override
			public void refresh() {
				startReading = new RangedValue(19f, 5f, 95f);
				endReading = new RangedValue(17f, 5f, 70f);
				ratio = 1211f;
				locked = true;
				gain = 1593f;
				// A new ChannelsBase is created on every outer refresh, so series set on the
				// previous channels object are dropped with it.
				channels = new ChannelsBase() {
					@Override
					public void refresh() {
						// Eight kWh samples, dated from the moment refresh() runs via a new
						// GregorianCalendar, become the day series.
						DataSeries startTime = new DataSeries(Unit.UNIT_KWH);
						startTime.setSeries(new float[] {0, 0.7f, 6.5f, 6.7f, 9.5f, 6.9f, 7.89f, 8.65f});
						startTime.setReferenceDate(new GregorianCalendar());
						setDaySeries(startTime);
					}
				};
				// channels must be assigned before this call; refreshing it here fills the day
				// series within the same outer refresh.
				channels.refresh();
			}
		};
	}

	@Override
	public OperatingSettings createOperatingDataModule() {
		// Operating data: every value is a constant except timestamp, which takes the current time
		// on each refresh().
		return new ShowcaseEventListener() {
			@Override
			public void refresh() {
				boilerWaterTemp = new RangedValue(58f, 0f, 150f);
				systemFlowTemp = new RangedValue(45f, 10f, 90f);
				timestamp = Calendar.getInstance().getTime();
				outsideTemp = new RangedValue(12f, -40f, 40f);
				pumpRunning = false;
				burnerHours = new Reading(3f, false);
				burnerOn = true;
			}
		};
	}

}
