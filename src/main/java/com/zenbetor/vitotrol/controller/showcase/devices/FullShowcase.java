package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.faults.FaultEntry;
import com.zenbetor.vitotrol.controller.data.maintenance.SensorFault;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDataListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDeviceInfoHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseEventListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingProgramHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseModule;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseSavedSettings;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.modules.device.DeviceInfoView;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.ParameterView;
import com.zenbetor.vitotrol.modules.model.ProgramSettings;
import com.zenbetor.vitotrol.modules.device.ScheduleView;
import com.zenbetor.vitotrol.modules.device.ShowcaseDataReader;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.model.StateView;
import com.zenbetor.vitotrol.modules.model.ZoneView;
import com.zenbetor.vitotrol.modules.errors.DeviceModule;
import com.zenbetor.vitotrol.modules.errors.ModuleCompanion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Demo device with four heating circuits and a list of fault messages.
 */
public class FullShowcase extends ShowcaseToggle {

    @Override
    public DeviceModule getModule() {
        // Each call goes through createModule(). It therefore returns a new module with a newly
        // built fault list whose dates are the time of that call.
        return createModule();
    }

    protected FullShowcase(Context context) {
        super(context);
    }

    @Override
    protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
        // LinkedHashMap keeps insertion order, so the four circuits always iterate as units 0, 1,
        // 2, 3.
        Map<ValueDescriptor, HeatingProgramSettings> records = new LinkedHashMap<>();
        ShowcaseUnit firstUnit = new ShowcaseUnit(0);
        records.put(firstUnit, new ShowcaseHeatingProgramHandler(firstUnit, createConfiguration(firstUnit)) {
            @Override
            public void initialize() {
                mode = AccessMode.MODE_FULL_ACCESS;
                programs = new LinkedList<>();
                programs.add(HeatingProgram.MODE_DISABLED);
                programs.add(HeatingProgram.MODE_DHW_ONLY);
                programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
                programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                programSettings = new DateRange();
                status = OperatingStatus.STATUS_NORMAL_MODE;
                // The setpoint is adjustable and is built with MODE_FULL_ACCESS, which matches the
                // circuit's access mode set above.
                setpoint = new AdjustableSetpoint(unit, AccessMode.MODE_FULL_ACCESS, new RangedValue(19, 3, 37));
                enabled = false;
                modes = new SetpointProgramMode[]{SetpointProgramMode.RESIDENCE, SetpointProgramMode.RESTRICTED, SetpointProgramMode.BUILDING};
                // setpointMode is one of the three entries in modes. Units 0 to 2 start in
                // RESIDENCE, and only unit 3 starts in BUILDING.
                setpointMode = SetpointProgramMode.RESIDENCE;
                holidayActive = true;
                // The holiday periods alternate between circuits. Units 0 and 2 get 5, 6, 7, 8,
                // and units 1 and 3 get 8, 9, 10, 11.
                period = new DateRange(5, 6, 7, 8);
                timeProgram = new ShowcaseProgram(10, 4,
                        TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createLevels());
                refheat = new RangedValue(24, 3, 37);
                refmode = new RangedValue(28, 3, 37);
            }

            private Map<Weekday, Map<Integer, TimeProgramEntry>> createLevels() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> levels = new HashMap<>();
                TimeProgramEntry morning = createCharacteristic(6, 0, 9, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                TimeProgramEntry evening = createCharacteristic(18, 0, 23, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                for (Weekday day : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> period = new HashMap<>();
                    period.put(0, morning.copy());
                    period.put(0, evening.copy());
                    levels.put(day, period);
                }
                return levels;
            }
        });
        ShowcaseUnit secondUnit = new ShowcaseUnit(1);
        records.put(secondUnit, new ShowcaseHeatingProgramHandler(secondUnit, createConfiguration(secondUnit)) {
            @Override
            public void initialize() {
                mode = AccessMode.MODE_FULL_ACCESS;
                programs = new LinkedList<>();
                programs.add(HeatingProgram.MODE_DISABLED);
                programs.add(HeatingProgram.MODE_DHW_ONLY);
                programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
                programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                programSettings = new DateRange();
                status = OperatingStatus.STATUS_NORMAL_MODE;
                setpoint = new AdjustableSetpoint(unit, AccessMode.MODE_FULL_ACCESS, new RangedValue(20, 3, 37));
                enabled = false;
                modes = new SetpointProgramMode[]{SetpointProgramMode.RESIDENCE, SetpointProgramMode.RESTRICTED, SetpointProgramMode.BUILDING};
                setpointMode = SetpointProgramMode.RESIDENCE;
                holidayActive = true;
                period = new DateRange(8, 9, 10, 11);
                timeProgram = new ShowcaseProgram(10, 4,
                        TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createLevels());
                refheat = new RangedValue(24, 3, 37);
                refmode = new RangedValue(28, 3, 37);
            }

            private Map<Weekday, Map<Integer, TimeProgramEntry>> createLevels() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> levels = new HashMap<>();
                // The arguments 0, 0, 24, 0 span the full day, so each weekday has a single
                // period.
                TimeProgramEntry prog1 = createCharacteristic(0, 0, 24, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                for (Weekday day : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> period = new HashMap<>();
                    period.put(0, prog1.copy());
                    levels.put(day, period);
                }
                return levels;
            }
        });
        ShowcaseUnit thirdUnit = new ShowcaseUnit(2);
        records.put(thirdUnit, new ShowcaseHeatingProgramHandler(thirdUnit, createConfiguration(thirdUnit)) {
            @Override
            public void initialize() {
                mode = AccessMode.MODE_FULL_ACCESS;
                programs = new LinkedList<>();
                programs.add(HeatingProgram.MODE_DISABLED);
                programs.add(HeatingProgram.MODE_DHW_ONLY);
                programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
                programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                programSettings = new DateRange();
                status = OperatingStatus.STATUS_NORMAL_MODE;
                setpoint = new AdjustableSetpoint(unit, AccessMode.MODE_FULL_ACCESS, new RangedValue(20, 3, 37));
                enabled = false;
                modes = new SetpointProgramMode[]{SetpointProgramMode.RESIDENCE, SetpointProgramMode.RESTRICTED, SetpointProgramMode.BUILDING};
                setpointMode = SetpointProgramMode.RESIDENCE;
                holidayActive = true;
                period = new DateRange(5, 6, 7, 8);
                timeProgram = new ShowcaseProgram(10, 4,
                        TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createLevels());
                refheat = new RangedValue(24, 3, 37);
                refmode = new RangedValue(28, 3, 37);
                // Only units 2 and 3 set boilerRange, secondaryRange, minRange and maxRange. Units
                // 0 and 1 leave them as the handler base provides.
                boilerRange = new RangedValue(58, 10, 120);
                secondaryRange = new RangedValue(22, 3, 37);
                minRange = new RangedValue(3, 3, 37);
                maxRange = new RangedValue(21, 3, 37);
            }

            private Map<Weekday, Map<Integer, TimeProgramEntry>> createLevels() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> levels = new HashMap<>();
                TimeProgramEntry morning = createCharacteristic(6, 0, 9, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                TimeProgramEntry evening = createCharacteristic(18, 0, 23, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                for (Weekday day : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> period = new HashMap<>();
                    period.put(0, morning.copy());
                    period.put(0, evening.copy());
                    levels.put(day, period);
                }
                return levels;
            }
        });
        ShowcaseUnit fourthUnit = new ShowcaseUnit(3);
        records.put(fourthUnit, new ShowcaseHeatingProgramHandler(fourthUnit, createConfiguration(fourthUnit)) {
            @Override
            public void initialize() {
                mode = AccessMode.MODE_FULL_ACCESS;
                programs = new LinkedList<>();
                programs.add(HeatingProgram.MODE_DISABLED);
                programs.add(HeatingProgram.MODE_DHW_ONLY);
                programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
                programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                programSettings = new DateRange();
                status = OperatingStatus.STATUS_NORMAL_MODE;
                setpoint = new AdjustableSetpoint(unit, AccessMode.MODE_FULL_ACCESS, new RangedValue(20, 3, 37));
                enabled = false;
                modes = new SetpointProgramMode[]{SetpointProgramMode.RESIDENCE, SetpointProgramMode.RESTRICTED, SetpointProgramMode.BUILDING};
                setpointMode = SetpointProgramMode.BUILDING;
                holidayActive = true;
                period = new DateRange(8, 9, 10, 11);
                timeProgram = new ShowcaseProgram(10, 4,
                        TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createLevels());
                refheat = new RangedValue(24, 3, 37);
                refmode = new RangedValue(28, 3, 37);
                // Units 2 and 3 use the same boiler, secondary, minimum and maximum values as
                // units 0 and 1 of the two-circuit device.
                boilerRange = new RangedValue(21, 10, 120);
                secondaryRange = new RangedValue(19, 3, 37);
                minRange = new RangedValue(3, 3, 37);
                maxRange = new RangedValue(20.5f, 3, 37);
            }

            private Map<Weekday, Map<Integer, TimeProgramEntry>> createLevels() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> levels = new HashMap<>();
                TimeProgramEntry prog1 = createCharacteristic(0, 0, 24, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                for (Weekday day : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> period = new HashMap<>();
                    period.put(0, prog1.copy());
                    levels.put(day, period);
                }
                return levels;
            }
        });
        return records;
    }

    @Override
    public StateView getPrimaryStore() {
        // A new listener is built on every call, so no state carries over between calls.
        return new ShowcaseDataListener() {
            @Override
            public void initialize() {
                heatingRange = new RangedValue(25, 0, 127);
                dhwRange = new RangedValue(55, 10, 95);
                enabledA = false;
                enabledB = false;
                // holidayProgram and timeProgram each call createLevels(). They hold separate
                // maps, so editing one leaves the other unchanged.
                holidayProgram = new ShowcaseProgram(10, 4,
                        TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createLevels());
                timeProgram = new ShowcaseProgram(10, 4,
                        TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createLevels());
            }

            private Map<Weekday, Map<Integer, TimeProgramEntry>> createLevels() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> levels = new HashMap<>();
                TimeProgramEntry level = createCharacteristic(6, 0, 22, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                for (Weekday day : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> period = new HashMap<>();
                    period.put(0, level.copy());
                    levels.put(day, period);
                }
                return levels;
            }
        };
    }

    @Override
    public StateView getSecondaryStore() {
        // This device has no secondary store. Callers receive null and must handle it.
        return null;
    }

    @Override
    public OperatingSettings getEventHub() {
        return new ShowcaseEventListener() {
            @Override
            public void initialize() {
                boilerTemperature = new RangedValue(58, 0, 150);
                supplyTemperature = new RangedValue(45, 10, 90);
                // The timestamp is taken from the current time on each initialize().
                timestamp = Calendar.getInstance().getTime();
                outsideTemperature = new RangedValue(12, -40, 40);
                active = false;
                reading = new Reading<>(3f, false);
                alarm = false;
            }
        };
    }

    @Override
    public SolarSettings getTimerService() {
        return new ShowcaseResolver() {
            @Override
            public void initialize() {
                // The clock is set to the current time whenever initialize() runs.
                setClockValue(Calendar.getInstance());
                setSupportedProgram(new SupportedProgram(5));
                // The nested reader is filled by its own initialize(), separately from this
                // resolver's.
                setHeatingSettings(new SystemSettingsReader() {
                    @Override
                    public void initialize() {
                        setHeatupTime(new RangedValue(66, 0, 600));
                    }
                });
            }
        };
    }

    @Override
    public ProgramSettings getSessionManager() {
        // initialize() sets nothing, so the settings keep whatever the base type provides.
        return new ShowcaseProgramSettings() {
            @Override
            public void initialize() {
            }
        };
    }

    @Override
    public ParameterView getRequestBuilder() {
        return new ShowcaseProgramReader(){
            @Override
            public void initialize() {
                setEventSummary(new ProgramEvents(3, 2, 1));
            }
        };
    }

    @Override
    public ZoneView getResponseParser() {
        return new ShowcaseDataReader() {
            @Override
            public void initialize() {
                // One Calendar is taken up front, so every series filled in this pass shares the
                // same reference date.
                Calendar calendar = Calendar.getInstance();
                // series are only filled once
                if (getStartSeries() == null) {
                    setStartTime(new DataSeries(Unit.UNIT_KG));
                    // This series has 62 values, the same count as the kWh start series in
                    // getDeviceReader.
                    getStartSeries().setSeries(new float[]{
                            4.6245046f, 4.6506934f, 5.515435f, 5.6161942f, 5.132225f, 5.193345f,
                            5.056091f, 5.3329062f, 4.7415257f, 5.3224936f, 5.3183684f, 5.5090985f,
                            5.617861f, 5.325466f, 5.1756916f, 2.2673235f, 5.3435407f, 4.9755745f,
                            5.3865604f, 5.5474267f, 5.45435f, 5.076509f, 5.5110946f, 5.5228486f,
                            5.6072927f, 5.249745f, 5.414286f, 5.6730876f, 5.4367685f, 5.7268004f,
                            5.806555f, 5.580391f, 5.3084607f, 5.3934402f, 5.7916565f, 5.6351233f,
                            5.9990535f, 5.2744856f, 5.232974f, 5.116348f, 5.173261f, 5.4790034f,
                            5.684469f, 5.616945f, 5.5380807f, 5.35841f, 5.508f, 5.497525f,
                            5.428021f, 5.6325636f, 5.702293f, 5.3808227f, 5.0460877f, 5.408494f,
                            5.4445844f, 5.5077314f, 5.7097735f, 5.595638f, 5.5078354f, 5.66326f,
                            5.1464753f, 5.3397975f,
                    });
                    getStartSeries().setReferenceDate(calendar);
                }
                // Each series is checked on its own. Only the missing ones are created, and the
                // others keep their earlier reference date.
                if (getBoostSeries() == null) {
                    setBoostTime(new DataSeries(Unit.UNIT_KG));
                    // This series has 24 values, matching the 24-value kWh boost series in
                    // getDeviceReader.
                    getBoostSeries().setSeries(new float[]{
                            162.13167f, 153.55147f, 149.4224f, 137.2612f,
                            76.18694f, 81.34485f, 84.58335f, 58.54808f,
                            130.61566f, 155.49696f, 153.08296f, 151.72696f,
                            170.79034f, 142.74863f, 160.78891f, 150.98994f,
                            84.05107f, 76.97327f, 85.64547f, 68.19566f,
                            149.84302f, 154.69759f, 159.51213f, 171.65918f
                    });
                    getBoostSeries().setReferenceDate(calendar);
                }
                if (getHoldSeries() == null) {
                    setHoldTime(new DataSeries(Unit.UNIT_KG));
                    getHoldSeries().setSeries(new float[]{1090.933f, 1121.2355f});
                    getHoldSeries().setReferenceDate(calendar);
                }
            }
        };
    }

    @Override
    public ControlSettings createGatewayRequest(ParameterView params) {
        // params must be a ShowcaseSavedSettings, or this cast throws ClassCastException. A null
        // passes the cast, but initialize() then fails when it calls isClockSetting().
        final ShowcaseSavedSettings settings = (ShowcaseSavedSettings) params;
        // settings is declared final so the anonymous validator can read it inside initialize().
        return new ShowcaseAccessValidator() {
            @Override
            public void initialize() {
                setClockSetting(settings.isClockSetting());
                setIntervalConfig(new FilterFlow());
            }
        };
    }

    @Override
    public ScheduleView getScheduleProvider() {
        return new ShowcaseConditionHandler() {
            @Override
            public void initialize() {
                setDeviceProgram(SupportedProgram.SCHEDULE_PROGRAM_HEATING);
                setHeatingPlans(createHeatingPlans());
                setHeatupData(new HeatupData(5.6f, 2.9f, 4.2f, 5));
            }

            // The first twenty plans all start with 1, 23 and use each WaterFlow step from 5 to
            // 100 exactly once, not in ascending order. The ArrayList keeps that order.
            private List<ScheduleData> createHeatingPlans() {
                List<ScheduleData> result = new ArrayList<>();
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_75, false, true, false, 5));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_5, false, true, false, 5));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_30, true, true, true, 61));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_35, true, true, true, 61));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_40, false, false, true, 569));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_45, false, false, true, 569));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_50, false, true, false, 61));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_55, false, true, false, 61));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_60, false, false, false, 1));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_65, false, false, true, 121));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_70, false, true, true, 121));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_25, false, true, true, 61));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_10, false, true, false, 121));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_20, false, true, false, 21));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_80, false, false, true, 21));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_85, true, true, false, 481));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_90, true, true, false, 481));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_95, false, false, true, 741));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_100, false, false, true, 741));
                result.add(new ScheduleData(1, 23, WaterFlow.PERCENTAGE_15, false, false, true, 1));
                // This is the only plan with different leading arguments. It reuses PERCENTAGE_25,
                // which the twelfth plan also uses.
                result.add(new ScheduleData(3, 7, WaterFlow.PERCENTAGE_25, true, false, true, 132500));
                return result;
            }
        };
    }

    @Override
    public ZoneView getDeviceWriter() {
        return new ShowcaseBurnerSettings() {
            @Override
            public void initialize() {
                // Burner and oil settings are separate nested readers, each filled by its own
                // initialize().
                setBurnerSettings(new ShowcaseBurnerSettingsReader() {
                    @Override
                    public void initialize() {
                        setTotalNumber(6036);
                        setDailyNumber(36);
                        setOperationTime(4);
                        setDailyTime(5);
                    }
                });
                setBurnerOilSettings(new ShowcaseBurnerOilSettingsReader() {
                    @Override
                    public void initialize() {
                        setFillingLevel(52);
                    }
                });
            }
        };
    }

    @Override
    public ZoneView getStatusReader() {
        return new ShowcaseDataReader() {
            @Override
            public void initialize() {
                // The Calendar is created only when the hold series is missing, because nothing
                // else here uses it.
                if (getHoldSeries() == null) {
                    Calendar calendar = Calendar.getInstance();
                    setHoldTime(new DataSeries(Unit.UNIT_CUBE_METERS));
                    getHoldSeries().setSeries(new float[]{1493.9525f, 1575.8953f});
                    getHoldSeries().setReferenceDate(calendar);
                }
            }
        };
    }

    @Override
    public ZoneView getDeviceReader() {
        return new ShowcaseDataReader() {
            @Override
            public void initialize() {
                Calendar calendar = Calendar.getInstance();
                // This series has 62 kWh values, so it lines up entry by entry with the kg start
                // series in getResponseParser.
                if (getStartSeries() == null) {
                    setStartTime(new DataSeries(Unit.UNIT_KWH));
                    getStartSeries().setSeries(new float[]{
                            12.98f, 13.7f, 14.59f, 15.13f, 15.1f, 15.06f,
                            14.99f, 14.92f, 14.13f, 15.11f, 15.09f, 15.06f,
                            15.05f, 15.1f, 14.91f, 6.72f, 14.8f, 14.08f,
                            14.97f, 15.06f, 15.06f, 14.91f, 15.12f, 15.06f,
                            15.04f, 15.03f, 15f, 15.07f, 14.96f, 15.09f,
                            15.08f, 14.99f, 14.99f, 14.98f, 15.05f, 14.97f,
                            15.06f, 14.87f, 14.84f, 14.73f, 14.93f, 15f,
                            14.98f, 15.11f, 15.03f, 14.92f, 15.04f, 14.98f,
                            15.08f, 14.89f, 15.01f, 14.96f, 15.03f, 14.95f,
                            14.81f, 15.03f, 14.88f, 15.09f, 15.1f, 15.04f,
                            15.02f, 14.95f
                    });
                    getStartSeries().setReferenceDate(calendar);
                }
                if (getBoostSeries() == null) {
                    setBoostTime(new DataSeries(Unit.UNIT_KWH));
                    getBoostSeries().setSeries(new float[]{451.98f, 419.3f, 443f, 384f, 227f, 231f, 240f, 160f, 350f, 441f, 441f, 450f, 473f, 404f, 447f, 410f, 232f, 226f, 235f, 186f, 402f, 443f, 442f, 456f});
                    getBoostSeries().setReferenceDate(calendar);
                }
            }
        };
    }

    @Override
    public DeviceInfoView getErrorReader() {
        return new ShowcaseDeviceInfoHandler() {
            @Override
            public void initialize() {
                mode = OperationMode.COMFORT_DHW;
                power = new RangedValue(0, 0, 1000);
                flow = new RangedValue(520, 0, 4000);
                offset = new RangedValue(110, 0, 0);
                lowTemp = new RangedValue(36, 0, 100);
                highTemp = new RangedValue(40, 0, 100);
                interval = 100;
                code = 8594;
                // addInfo is set here only. The two-circuit device's reader leaves it unset.
                addInfo = "9205";
                // The selectable list comes from OperationMode itself rather than being built
                // here.
                modes = OperationMode.getSelectableModes();
            }
        };
    }

    @Override
    public ModuleCompanion createModule() {
        ShowcaseModule module = new ShowcaseModule();
        module.setEntries(createFaultRecords());
        module.setDisplayed(true);
        module.setActive(true);
        // initialize() runs after the setters, so it sees the fault list and both flags already in
        // place.
        module.initialize();
        return module;
    }

    /**
     * The ArrayList keeps the records in the order added, 1 to 9. Each record is stamped with new
     * Date() as it is built, so all of them carry roughly the moment the module was created.
     */
    private List<FaultEntry> createFaultRecords() {
        List<FaultEntry> records = new ArrayList<>();
        // The first two arguments of every record are the same string.
        records.add(new SensorFault("1", "1", "Outside temperature sensor lead break", true, false, new Date()));
        records.add(new SensorFault("2", "2", "Connection problem", true, false, new Date()));
        records.add(new SensorFault("3", "3", "Invalid device", true, false, new Date()));
        records.add(new SensorFault("4", "4", "Internal server error", true, false, new Date()));
        records.add(new SensorFault("5", "5", "Unsupported media type", true, false, new Date()));
        records.add(new SensorFault("6", "6", "Unsupported error", true, false, new Date()));
        records.add(new SensorFault("7", "7", "Inside temperature sensor lead break", true, false, new Date()));
        records.add(new SensorFault("8", "8", "External server error", true, false, new Date()));
        records.add(new SensorFault("9", "9", "Electric energy consumption is too big", true, false, new Date()));
        return records;
    }
}
