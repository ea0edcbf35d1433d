/*
 * Supplies fixed demonstration data for a boiler device in place of live readings. createRecords
 * returns two heating-circuit records keyed by ShowcaseUnit(0) and ShowcaseUnit(1). Further
 * methods provide an operating-data module, a water-heater module, a solar module with a daily
 * energy series, and an error-history module. Every other device module comes back as null. Each
 * module's values are assigned inside its refresh() override, and each call rebuilds them from new
 * objects, including fresh time-program maps.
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
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDataListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseEventListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingProgramHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseModule;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.device.AbstractModule;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.modules.model.CurveBase;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.ParameterView;
import com.zenbetor.vitotrol.modules.model.ProgramSettings;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.model.StateView;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.modules.model.ZoneView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import static com.zenbetor.vitotrol.controller.data.consumption.Unit.UNIT_KWH;
import static com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER;

public class BoilerShowcase extends ShowcaseCatalog {
    protected BoilerShowcase(Context context) {
        super(context);
    }

    /**
     * Builds a new ShowcaseModule on every call. createErrorHistoryModule delegates here, so each
     * request for an error-history module gets its own instance.
     */
    public AbstractModule isBoostMode() {
        return new ShowcaseModule();
    }

    @Override
    protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
        // LinkedHashMap keeps insertion order, so iterating the result yields unit 0 before unit
        // 1.
        Map<ValueDescriptor, HeatingProgramSettings> records = new LinkedHashMap<>();

        {
            // The same descriptor is both the map key and the argument to
            // createConfigurationController, which ties the record and its key to one unit.
            ValueDescriptor descriptor = new ShowcaseUnit(0);
            HeatingProgramSettings record = new ShowcaseHeatingProgramHandler(descriptor,
                    createConfigurationController(descriptor)) {
                @Override
                public void refresh() {
                    this.mode = AccessMode.MODE_NOT_SUPPORTED;
                    // A new list is created on every refresh rather than appending to the existing
                    // one, so calling refresh repeatedly does not add duplicate programs.
                    this.programs = new LinkedList<>();
                    this.programs.add(HeatingProgram.MODE_DISABLED);
                    this.programs.add(HeatingProgram.MODE_DHW_ONLY);
                    this.programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
                    this.programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                    this.programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                    this.programSettings = new DateRange();
                    this.controlState = OperatingStatus.STATUS_NORMAL_MODE;
                    // Every RangedValue in this class has its first argument between the other
                    // two, inclusive. For example, 19 lies in 3..37, and the 3 used for
                    // secondaryReading sits exactly on the lower bound.
                    this.modeHolder = new ReadOnlySetpoint(this.modeListener,
                            AccessMode.MODE_NOT_SUPPORTED, new RangedValue(19, 3, 37));
                    this.enabledFlag = false;
                    this.holidayFlag = false;
                    // createTimeProgram is called on each refresh, so the program always starts
                    // from the same schedule instead of keeping earlier changes to the map.
                    this.parameter = new ShowcaseProgram(10, 4, TIME_PROGRAM_LEVELS_BOILER,
                            createTimeProgram());
                    this.modeReading = new RangedValue(58, 10, 120);
                    this.targetReading = new RangedValue(22, 3, 37);
                    this.secondaryReading = new RangedValue(3, 3, 37);
                    this.tertiaryReading = new RangedValue(21, 3, 37);
                    this.program = HeatingProgram.MODE_HEATING_AND_DHW;
                }

                // Gives every weekday two periods under keys 0 and 1: 6:00 to 9:00 and 18:00 to
                // 23:00, both at the normal boiler level.
                private final Map<Weekday, Map<Integer, TimeProgramEntry>>
                createTimeProgram() {
                    Map<Weekday, Map<Integer, TimeProgramEntry>> program = new HashMap<>();
                    TimeProgramEntry morning = createCharacteristic(6, 0,
                            9, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                    TimeProgramEntry evening = createCharacteristic(18, 0,
                            23, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                    for (Weekday day : Weekday.values()) {
                        Map<Integer, TimeProgramEntry> periods = new HashMap<>();
                        // copy() is called once per day and per period instead of putting the
                        // single morning and evening objects into every day's map.
                        periods.put(Integer.valueOf(0), morning.copy());
                        periods.put(Integer.valueOf(1), evening.copy());
                        program.put(day, periods);
                    }
                    return program;
                }
            };
            records.put(descriptor, record);
        }
        {
            // The second unit repeats the first unit's setup, with a few differences. It selects
            // MODE_DHW_ONLY instead of heating and DHW, uses slightly different readings including
            // a fractional 20.5, and has a single all-day period.
            ValueDescriptor descriptor = new ShowcaseUnit(1);
            HeatingProgramSettings record = new ShowcaseHeatingProgramHandler(descriptor,
                    createConfigurationController(descriptor)) {
                @Override
                public void refresh() {
                    this.mode = AccessMode.MODE_NOT_SUPPORTED;
                    this.programs = new LinkedList<>();
                    this.programs.add(HeatingProgram.MODE_DISABLED);
                    this.programs.add(HeatingProgram.MODE_DHW_ONLY);
                    this.programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
                    this.programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                    this.programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                    this.programSettings = new DateRange();
                    this.controlState = OperatingStatus.STATUS_NORMAL_MODE;
                    this.modeHolder = new ReadOnlySetpoint(this.modeListener,
                            AccessMode.MODE_NOT_SUPPORTED, new RangedValue(20, 3, 37));
                    this.enabledFlag = false;
                    this.holidayFlag = false;
                    this.parameter = new ShowcaseProgram(10, 4, TIME_PROGRAM_LEVELS_BOILER,
                            createTimeProgram());
                    this.modeReading = new RangedValue(21, 10, 120);
                    this.targetReading = new RangedValue(19, 3, 37);
                    this.secondaryReading = new RangedValue(3, 3, 37);
                    this.tertiaryReading = new RangedValue(20.5F, 3, 37);
                    this.program = HeatingProgram.MODE_DHW_ONLY;
                }

                /*
    Create a "default" program, that is switched on twenty-four hours
 */
                private final Map<Weekday, Map<Integer, TimeProgramEntry>>
                createTimeProgram() {
                    Map<Weekday, Map<Integer, TimeProgramEntry>> program = new HashMap<>();
                    // The period ends at hour 24 with minute 0 rather than 23:59, and it is the
                    // only entry for each day, under key 0.
                    TimeProgramEntry morning = createCharacteristic(0, 0,
                            24, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                    for (Weekday day : Weekday.values()) {
                        Map<Integer, TimeProgramEntry> periods = new HashMap<>();
                        periods.put(Integer.valueOf(0), morning.copy());
                        program.put(day, periods);
                    }
                    return program;
                }

            };
            records.put(descriptor, record);
        }
        return records;
    }

    @Override
    public OperatingSettings createOperatingDataModule() {
        // The operating-data values are fixed. With burnerOn true and pumpRunning false, the demo
        // shows a burning burner while the pump is idle.
        return new ShowcaseEventListener() {
            @Override
            public void refresh() {
                this.boilerWaterTemp = new RangedValue(58, 0, 150);
                this.systemFlowTemp = new RangedValue(45, 10, 90);
                // Unlike the other fields, the timestamp is the current time at each refresh, so
                // it moves forward while the readings stay constant.
                this.timestamp = Calendar.getInstance().getTime();
                this.outsideTemp = new RangedValue(14, -40, 40);
                this.pumpRunning = false;
                this.burnerHours = new Reading(1440.0F, false);
                this.burnerOn = true;
            }
        };
    }

    @Override
    public SettingsView createWaterHeaterModule() {
        return new ShowcaseDataListener() {

            @Override
            public void refresh() {
                // The current value of 25 is below the maximum of 60, and both lie within 10..99.
                // The default uses the wider 0..100 range.
                this.currentValue = new RangedValue(25, 10, 99);
                this.maxValue = new RangedValue(60, 10, 99);
                this.defaultValue = new RangedValue(60, 0, 100);
                this.enabled = true;
                this.visible = false;

                // Primary and secondary parameters each get their own createTimeProgram call, so
                // they hold separate maps instead of one shared instance.
                this.primaryParameter = new ShowcaseProgram(10, 4,
                        TIME_PROGRAM_LEVELS_BOILER, createTimeProgram());

                this.secondaryParameter = new ShowcaseProgram(10, 4,
                        TIME_PROGRAM_LEVELS_BOILER, createTimeProgram());
            }

            /*
                Create a simple program, that is on from 6 to 22 h on all weekdays
             */
            private Map<Weekday, Map<Integer, TimeProgramEntry>> createTimeProgram() {
                // One period runs from 6:00 to 22:00 and is stored under key 0 for each weekday.
                Map<Weekday, Map<Integer, TimeProgramEntry>> program = new HashMap<>();
                TimeProgramEntry time = createCharacteristic(6, 0,
                        22, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                for (Weekday day : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> periods = new HashMap<>();
                    periods.put(Integer.valueOf(0), time.copy());
                    program.put(day, periods);
                }
                return program;
            }
        };
    }

    @Override
    public SettingsView createDrinkingWaterModule() {
        // Returning null means this showcase offers no drinking-water module. The same pattern
        // applies to each null-returning factory below.
        return null;
    }

    @Override
    public ZoneView createFuelCellModule() {
        return null;
    }

    @Override
    public ParameterView createEnergyModule() {
        return null;
    }

    @Override
    public ProgramSettings createVentilationModule() {
        return null;
    }

    @Override
    public TimerSettings createCo2SavingsModule() {
        return null;
    }

    @Override
    public TimerSettings createGasConsumptionModule() {
        return null;
    }

    @Override
    public TimerSettings createElectricityProductionModule() {
        return null;
    }

    @Override
    public StateView createBoilerModule() {
        return null;
    }

    @Override
    public SolarSettings createSolarModule() {
        // The solar module sets two ranged readings, two float figures and a lock flag, then
        // attaches a channels object holding a day series in kWh.
        return new CurveBase() {
            @Override
            public void refresh() {
                this.startReading = new RangedValue(19, 5, 95);
                this.endReading = new RangedValue(17, 5, 70);
                this.ratio = 1211f;
                this.locked = false;
                this.gain = 1593f;
                // The channels object is an anonymous ChannelsBase whose refresh builds a new
                // DataSeries each time and passes it to setDaySeries.
                this.channels = new ChannelsBase() {
                    @Override
                    public void refresh() {
                        DataSeries series = new DataSeries(UNIT_KWH);
                        // Eight samples are supplied, starting at 0 and peaking at 9.5 as the
                        // fifth value.
                        series.setSeries(new float[]{0, 0.7F, 6.5F, 6.7F, 9.5F, 6.9F,
                                7.89F, 8.65F});
                        // A new GregorianCalendar holds the current date and time, so the series
                        // is dated to the moment of the refresh.
                        series.setReferenceDate(new GregorianCalendar());
                        setDaySeries(series);
                    }
                };
                // The outer refresh calls channels.refresh explicitly. This calls setDaySeries as
                // part of refreshing the solar module, instead of leaving the new channels object
                // without a day series.
                this.channels.refresh();
            }
        };
    }

    @Override
    public ControlSettings createVitotwinModule(ParameterView parameterView) {
        return null;
    }

    @Override
    public Module createErrorHistoryModule() {
        // Delegates to isBoostMode, which returns a new ShowcaseModule on each call.
        return isBoostMode();
    }
}
