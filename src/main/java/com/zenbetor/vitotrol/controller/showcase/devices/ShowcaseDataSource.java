/*
 * Supplies the fixed demo data behind a showcase heating controller. createRecords builds two
 * heating circuits keyed by ShowcaseUnit 0 and 1, and the other module factories return anonymous
 * objects whose refresh() assigns their fields from constants. Nothing holds data until refresh()
 * has run. Each run rebuilds lists, programs and readings instead of editing the old ones, so
 * earlier changes are replaced. Factories for modules with no demo data return null.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.ReadOnlySetpoint;
import com.zenbetor.vitotrol.controller.data.DateRange;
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

public class ShowcaseDataSource extends ShowcaseCatalog {

    @Override
    public Module createErrorHistoryModule() {
        // Delegates to createDevice, so each call returns a new ShowcaseModule rather than a
        // shared one.
        return createDevice();
    }

    public AbstractModule createDevice() {
        return new ShowcaseModule();
    }

    /**
     * Protected, so only subclasses and classes in this package can build one;
     * Vitocrossal300Device, in this package, does so in its short constructor.
     */
    protected ShowcaseDataSource(Context context) {
        super(context);
    }

    // Two demo heating circuits with fixed values and time programs
    @Override
    protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
        // A LinkedHashMap keeps insertion order, so iterating the records yields circuit 0 before
        // circuit 1.
        Map<ValueDescriptor, HeatingProgramSettings> records = new LinkedHashMap<>();

        // The same ShowcaseUnit object is both the map key and the unit handed to the handler,
        // which ties each handler to its own record.
        ShowcaseUnit hk1 = new ShowcaseUnit(0);
        records.put(hk1, new ShowcaseHeatingProgramHandler(hk1, createConfigurationController(hk1)) {
            // Builds a schedule for every Weekday value with two entries at slot indices 0 and 1,
            // created from 6, 0, 9, 0 and 18, 0, 23, 0. copy() is called for each day, so tpe
            // itself is never put into any day's map.
            private Map<Weekday, Map<Integer, TimeProgramEntry>> buildLevelsByDay() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> half_day = new HashMap<>();
                TimeProgramEntry tpe = createCharacteristic(6, 0, 9, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                TimeProgramEntry tpe2 = createCharacteristic(18, 0, 23, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                for (Weekday day : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> day_levels = new HashMap<>();
                    day_levels.put(0, tpe.copy());
                    day_levels.put(1, tpe2.copy());
                    half_day.put(day, day_levels);
                }
                return half_day;
            }

            @Override
            public void refresh() {
                // refresh() reassigns every field from scratch. programs gets a new LinkedList on
                // each run, so calling refresh twice still lists five modes, not ten.
                mode = AccessMode.MODE_NOT_SUPPORTED;
                programs = new LinkedList<>();
                programs.add(HeatingProgram.MODE_DISABLED);
                programs.add(HeatingProgram.MODE_DHW_ONLY);
                programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
                programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                programSettings = new DateRange();
                controlState = OperatingStatus.STATUS_NORMAL_MODE;
                // The setpoint is read only: its holder gets MODE_NOT_SUPPORTED, like mode above,
                // with a value of 19 inside the range 3 to 37.
                modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_NOT_SUPPORTED, new RangedValue(19f, 3f, 37f));

                enabledFlag = false;
                holidayFlag = false;

                // The time program is rebuilt from buildLevelsByDay on each refresh, so the fixed
                // schedule comes back after every refresh.
                parameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, buildLevelsByDay());
                // modeReading uses a wider range, 10 to 120, than the 3 to 37 range of the
                // readings below.
                modeReading = new RangedValue(58f, 10f, 120f);
                targetReading = new RangedValue(22f, 3f, 37f);
                // The value 3 equals the lower bound of its range, the lowest value that range
                // allows.
                secondaryReading = new RangedValue(3f, 3f, 37f);
                tertiaryReading = new RangedValue(21f, 3f, 37f);

                // The active program is one of the five modes added to programs above.
                program = HeatingProgram.MODE_HEATING_AND_DHW;
            }
        });

        // Second circuit, built the same way as the first but with setpoint 20, readings 21, 19, 3
        // and 20.5, a single all-day entry and MODE_DHW_ONLY active.
        ShowcaseUnit hk2 = new ShowcaseUnit(1);
        records.put(hk2, new ShowcaseHeatingProgramHandler(hk2, createConfigurationController(hk2)) {
            private Map<Weekday, Map<Integer, TimeProgramEntry>> buildLevelsByDay() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> half_day = new HashMap<>();
                // One entry, created from 0, 0, 24, 0, goes to slot 0 for every Weekday value.
                TimeProgramEntry tpe = createCharacteristic(0, 0, 24, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                for (Weekday day : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> day_levels = new HashMap<>();
                    day_levels.put(0, tpe.copy());
                    half_day.put(day, day_levels);
                }
                return half_day;
            }

            @Override
            public void refresh() {
                mode = AccessMode.MODE_NOT_SUPPORTED;
                programs = new LinkedList<>();
                programs.add(HeatingProgram.MODE_DISABLED);
                programs.add(HeatingProgram.MODE_DHW_ONLY);
                programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
                programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                programSettings = new DateRange();
                controlState = OperatingStatus.STATUS_NORMAL_MODE;
                modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_NOT_SUPPORTED, new RangedValue(20f, 3f, 37f));

                enabledFlag = false;
                holidayFlag = false;

                parameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, buildLevelsByDay());
                modeReading = new RangedValue(21f, 10f, 120f);
                targetReading = new RangedValue(19f, 3f, 37f);
                secondaryReading = new RangedValue(3f, 3f, 37f);
                tertiaryReading = new RangedValue(20.5f, 3f, 37f);

                program = HeatingProgram.MODE_DHW_ONLY;
            }
        });
        return records;
    }

    @Override
    public OperatingSettings createOperatingDataModule() {
        // Operating values: boiler water 58, flow 45 and outside 12, each inside its own range,
        // with the pump and the burner off.
        return new ShowcaseEventListener() {
            @Override
            public void refresh() {
                boilerWaterTemp = new RangedValue(58f, 0f, 150f);
                systemFlowTemp = new RangedValue(45f, 10f, 90f);
                // Taken when refresh() runs, so this is the only operating value that changes
                // between runs.
                timestamp = Calendar.getInstance().getTime();
                outsideTemp = new RangedValue(12f, -40f, 40f);
                pumpRunning = false;
                // Burner hours carry 1440 as a boxed Float, with the flag set to false.
                burnerHours = new Reading(Float.valueOf(1440f), false);
                burnerOn = false;
            }
        };
    }

    @Override
    public SettingsView createWaterHeaterModule() {
        // Water heater module with three readings and two time programs; available and visible are
        // both false.
        return new ShowcaseDataListener() {
            private Map<Weekday, Map<Integer, TimeProgramEntry>> buildLevelsByDay() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> half_day = new HashMap<>();
                // A single entry, created from 6, 0, 22, 0, goes to slot 0 for every Weekday
                // value.
                TimeProgramEntry tpe = createCharacteristic(6, 0, 22, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                for (Weekday day : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> day_levels = new HashMap<>();
                    day_levels.put(0, tpe.copy());
                    half_day.put(day, day_levels);
                }
                return half_day;
            }

            @Override
            public void refresh() {
                // currentValue and maxValue both hold 55, but in different ranges: 0 to 127 and 10
                // to 95.
                currentValue = new RangedValue(55f, 0f, 127f);
                maxValue = new RangedValue(55f, 10f, 95f);
                defaultValue = new RangedValue(20f, 0f, 127f);
                available = false;
                visible = false;
                // buildLevelsByDay runs once for each program, so the primary and secondary
                // parameters get separate maps instead of sharing one.
                primaryParameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, buildLevelsByDay());
                secondaryParameter = new ShowcaseProgram(10, 4, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, buildLevelsByDay());
            }
        };
    }

    @Override
    public SolarSettings createSolarModule() {
        // Solar module built on CurveBase, with fixed start and end readings, ratio and gain, plus
        // a channels object that holds a daily kWh series.
        return new CurveBase() {
            @Override
            public void refresh() {
                startReading = new RangedValue(19f, 5f, 95f);
                endReading = new RangedValue(17f, 5f, 70f);
                ratio = 1211f;
                locked = false;
                gain = 1593f;
                // A new channels object is made on each refresh and replaces the previous one.
                channels = new ChannelsBase() {
                    @Override
                    public void refresh() {
                        DataSeries ds = new DataSeries(Unit.UNIT_KWH);
                        // Eight kWh values, the first of them 0.
                        ds.setSeries(new float[]{0, 0.7f, 6.5f, 6.7f, 9.5f, 6.9f, 7.89f, 8.65f});
                        // new GregorianCalendar() holds the current date and time, so the series
                        // is dated to the moment refresh() runs.
                        ds.setReferenceDate(new GregorianCalendar());
                        setDaySeries(ds);
                    }
                };
                // Called here because the anonymous channels object is only filled by its own
                // refresh(). Without this call, solar settings would carry no data series.
                channels.refresh();
            }
        };
    }

    @Override
    public ProgramSettings createVentilationModule() {
        // No ventilation module is given in showcase mode; this factory and the ones below it
        // return null.
        return null;
    }

    @Override
    public ParameterView createEnergyModule() {
        return null;
    }

    @Override
    public ZoneView createFuelCellModule() {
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
    public ControlSettings createVitotwinModule(ParameterView energy) {
        return null;
    }

    @Override
    public SettingsView createDrinkingWaterModule() {
        return null;
    }

    @Override
    public StateView createBoilerModule() {
        return null;
    }
}
