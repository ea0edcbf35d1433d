/*
 * Demo data for a boiler with one heating unit, a gas consumption series, operating readings and a
 * water heater module, and no solar module. Each returned object is anonymous and sets its state
 * in refresh(). The heating handler, operating data and water heater reassign all their fields on
 * every call, while the gas module fills its year series only the first time it finds none.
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
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDataListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseEventListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingProgramHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.model.TimerSettings;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class Vitodens300Simulation extends BoilerShowcase {

	protected Vitodens300Simulation(Context context) {
		super(context);
	}

	@Override
	protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
		// Only ShowcaseUnit 0 is put, so the map holds a single handler.
		Map<ValueDescriptor, HeatingProgramSettings> records = new LinkedHashMap<ValueDescriptor, HeatingProgramSettings>();
		ShowcaseUnit unit1v;
		records.put(unit1v=new ShowcaseUnit(0), new ShowcaseHeatingProgramHandler(unit1v, this.createConfigurationController(unit1v)) {
			// Reassigns every field on each call, offering three programs with
			// MODE_HEATING_AND_DHW active while mode stays MODE_DISABLED.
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
				// Each ranged value takes a first argument inside the span of the other two, e.g.
				// 58 within 10..120.
				modeReading = new RangedValue(58f, 10f, 120f);
				targetReading = new RangedValue(22f, 3f, 37f);
				secondaryReading = new RangedValue(3f, 3f, 37f);
				tertiaryReading = new RangedValue(21f, 3f, 37f);
				program = HeatingProgram.MODE_HEATING_AND_DHW;
			}
			// One inner map per Weekday constant, each with two entries keyed 0 and 1, filled by
			// calling copy() on ch1 and ch2 for each day rather than storing the templates
			// themselves.
			private Map<Weekday, Map<Integer, TimeProgramEntry>> createSampleTimeProgram() {
				Map<Weekday, Map<Integer, TimeProgramEntry>> result = new HashMap<Weekday, Map<Integer,TimeProgramEntry>>();
				TimeProgramEntry ch1 = Vitodens300Simulation.createCharacteristic(6, 0, 9, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				TimeProgramEntry ch2 = Vitodens300Simulation.createCharacteristic(18, 0, 23, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				for (Weekday wd : Weekday.values()) {
					Map<Integer, TimeProgramEntry> chrPair = new HashMap<Integer, TimeProgramEntry>();
					chrPair.put(0, ch1.copy());
					chrPair.put(1, ch2.copy());
					result.put(wd, chrPair);
				}
				return result;
			}
		});
		return records;
	}

	@Override
	public TimerSettings createGasConsumptionModule() {
		return new ChannelsBase() {
			@Override
			public void refresh() {
				// The null check makes this a one-time setup: later refresh() calls keep the
				// existing year series and its two values.
				if (getYearSeries() == null) {
					// refDate is taken before the series is built and becomes its reference date,
					// so it records when the first filling refresh ran.
					Calendar refDate = Calendar.getInstance();
				    setYearSeries(new DataSeries(Unit.UNIT_CUBE_METERS));
				    // getYearSeries() must return the series just passed to setYearSeries, or this line
				    // throws.
				    getYearSeries().setSeries(new float[] {1493.9525f, 1575.8953f});
				    getYearSeries().setReferenceDate(refDate);

				}
			}
		};
	}

	@Override
	public SolarSettings createSolarModule() {
		// This simulation supplies no solar module object.
		return null;
	}

	@Override
	public OperatingSettings createOperatingDataModule() {
		return new ShowcaseEventListener() {
			@Override
			public void refresh() {
				// Boiler water temperature 45 within 0..150; timestamp is the only value that
				// changes between refresh() calls.
				boilerWaterTemp = new RangedValue(45f, 0f, 150f);
				systemFlowTemp = new RangedValue(45f, 10f, 90f);
				timestamp = Calendar.getInstance().getTime();
				outsideTemp = new RangedValue(12f, -40f, 40f);
				pumpRunning = false;
				burnerHours = new Reading(3f, false);
				burnerOn = true;
			}
		};
	}

	@Override
	public SettingsView createWaterHeaterModule() {
		return new ShowcaseDataListener() {
			@Override
			public void refresh() {
				// available and visible are both false, yet the module still carries its ranged
				// values and two time programs.
				currentValue = new RangedValue(50f, 0f, 127f);
				maxValue = new RangedValue(55f, 10f, 95f);
				defaultValue = new RangedValue(20f, 0f, 127f);
				available = false;
				visible = false;
				// Each parameter gets its own call to createSampleTimeProgram(), so primary and
				// secondary programs hold separate outer maps built from the same template.
				primaryParameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createSampleTimeProgram());
				secondaryParameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createSampleTimeProgram());
			}
			private Map<Weekday, Map<Integer, TimeProgramEntry>> createSampleTimeProgram() {
				Map<Weekday, Map<Integer, TimeProgramEntry>> result = new HashMap<Weekday, Map<Integer,TimeProgramEntry>>();
				// Template with arguments 6, 0, 22, 0, copied into a single entry keyed 0 for
				// every weekday.
				TimeProgramEntry ch1 = Vitodens300Simulation.createCharacteristic(6, 0, 22, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
				for (Weekday wd : Weekday.values()) {
					Map<Integer, TimeProgramEntry> chrPair = new HashMap<Integer, TimeProgramEntry>();
					chrPair.put(0, ch1.copy());
					result.put(wd, chrPair);
				}
				return result;
			}
		};
	}

}
