/*
 * Supplies a smaller demo device: two heating circuits, a water heater, operating data, fuel cell
 * values, and CO2, gas and electricity statistics. Every live module is an anonymous subclass
 * whose refresh() assigns the inherited fields that the shown code sets, so those values appear
 * only once refresh() has run. The circuit, water heater, operating data and fuel cell modules
 * reassign their fields on every refresh. The three statistics modules fill each series only while
 * it is still null, so their data and reference dates stay fixed after the first fill. Solar,
 * ventilation, energy, vitotwin, boiler and drinking water modules are null, and the error history
 * module is an empty ShowcaseModule.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.OperationMode;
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
import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDataListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDeviceInfoHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseEventListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingProgramHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseModule;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.ParameterView;
import com.zenbetor.vitotrol.modules.model.ProgramSettings;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.model.StateView;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.modules.model.ZoneView;
import com.zenbetor.vitotrol.modules.device.AbstractModule;
import com.zenbetor.vitotrol.modules.device.Module;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Demo device with two heating circuits and consumption statistics.
 */
public class HeatingShowcase extends ShowcaseCatalog {

    /**
     * The error history comes from createModule, which returns a new ShowcaseModule with no
     * entries, no flags set and no refresh call.
     */
    @Override
    public Module createErrorHistoryModule() {
        return createModule();
    }

    protected HeatingShowcase(Context context) {
        super(context);
    }

    @Override
    protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
        // LinkedHashMap keeps insertion order, so unit 0 comes before unit 1 when the circuits are
        // iterated.
        Map<ValueDescriptor, HeatingProgramSettings> records = new LinkedHashMap<>();
        ShowcaseUnit firstUnit = new ShowcaseUnit(0);
        // This anonymous handler supplies all its values in refresh(). Each call reassigns these
        // fields, replacing whatever they held before.
        records.put(firstUnit, new ShowcaseHeatingProgramHandler(firstUnit, createConfigurationController(firstUnit)) {
            @Override
            public void refresh() {
                mode = AccessMode.MODE_NOT_SUPPORTED;
                // A new LinkedList is built on each refresh, so repeated refreshes do not append
                // the five programs a second time. The result is always the same five entries in
                // this order.
                programs = new LinkedList<>();
                programs.add(HeatingProgram.MODE_DISABLED);
                programs.add(HeatingProgram.MODE_DHW_ONLY);
                programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
                programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                programSettings = new DateRange();
                controlState = OperatingStatus.STATUS_NORMAL_MODE;
                // The setpoint is built around the inherited modeListener. The second circuit
                // builds its setpoint the same way but starts from 20 instead of 19.
                modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_NOT_SUPPORTED, new RangedValue(19, 3, 37));
                enabledFlag = false;
                holidayFlag = false;
                // A new ShowcaseProgram is created with a freshly built level map on each refresh,
                // so program data from an earlier refresh is not reused.
                parameter = new ShowcaseProgram(10, 4,
                        TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createLevels());
                modeReading = new RangedValue(58, 10, 120);
                targetReading = new RangedValue(22, 3, 37);
                secondaryReading = new RangedValue(3, 3, 37);
                tertiaryReading = new RangedValue(21, 3, 37);
                // The selected program, heating and DHW, is one of the five listed above.
                program = HeatingProgram.MODE_HEATING_AND_DHW;
            }

            // morning and evening period on every weekday
            private Map<Weekday, Map<Integer, TimeProgramEntry>> createLevels() {
                // Each weekday gets its own inner map. Key 0 holds the morning entry and key 1 the
                // evening entry, and both are stored as copy() results rather than the two shared
                // template objects.
                Map<Weekday, Map<Integer, TimeProgramEntry>> levels = new HashMap<>();
                TimeProgramEntry morning = HeatingShowcase.createCharacteristic(6, 0, 9, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                TimeProgramEntry evening = HeatingShowcase.createCharacteristic(18, 0, 23, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                for (Weekday day : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> period = new HashMap<>();
                    period.put(0, morning.copy());
                    period.put(1, evening.copy());
                    levels.put(day, period);
                }
                return levels;
            }
        });
        ShowcaseUnit secondUnit = new ShowcaseUnit(1);
        // The second circuit follows the same pattern as the first but with different readings,
        // DHW-only as its selected program, and a single time entry per day.
        records.put(secondUnit, new ShowcaseHeatingProgramHandler(secondUnit, createConfigurationController(secondUnit)) {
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
                modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_NOT_SUPPORTED, new RangedValue(20, 3, 37));
                enabledFlag = false;
                holidayFlag = false;
                parameter = new ShowcaseProgram(10, 4,
                        TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createLevels());
                modeReading = new RangedValue(21, 10, 120);
                targetReading = new RangedValue(19, 3, 37);
                secondaryReading = new RangedValue(3, 3, 37);
                tertiaryReading = new RangedValue(20.5f, 3, 37);
                // DHW only is also in this circuit's list of five programs.
                program = HeatingProgram.MODE_DHW_ONLY;
            }

            // Every weekday gets one entry under key 0, built from the arguments 0, 0, 24, 0 and
            // stored as a copy() of the one template.
            private Map<Weekday, Map<Integer, TimeProgramEntry>> createLevels() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> levels = new HashMap<>();
                TimeProgramEntry prog1 = HeatingShowcase.createCharacteristic(0, 0, 24, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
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
    public SettingsView createWaterHeaterModule() {
        // The water heater's values are also assigned in refresh(). Both available and visible are
        // false, and that is reapplied on every refresh.
        return new ShowcaseDataListener() {
            @Override
            public void refresh() {
                currentValue = new RangedValue(25, 0, 127);
                maxValue = new RangedValue(55, 10, 95);
                available = false;
                visible = false;
                // The two programs come from separate createLevels calls, so each gets its own
                // outer and inner maps instead of sharing one structure.
                primaryParameter = new ShowcaseProgram(10, 4,
                        TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createLevels());
                secondaryParameter = new ShowcaseProgram(10, 4,
                        TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createLevels());
            }

            private Map<Weekday, Map<Integer, TimeProgramEntry>> createLevels() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> levels = new HashMap<>();
                // A single entry built from 6, 0, 22, 0 serves as the template for every weekday's
                // key 0.
                TimeProgramEntry morning = HeatingShowcase.createCharacteristic(6, 0, 22, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                for (Weekday day : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> period = new HashMap<>();
                    period.put(0, morning.copy());
                    levels.put(day, period);
                }
                return levels;
            }
        };
    }

    @Override
    public SettingsView createDrinkingWaterModule() {
        // This device has no drinking water module. Callers receive null and must handle it.
        return null;
    }

    @Override
    public OperatingSettings createOperatingDataModule() {
        // The operating data module reassigns every value shown on each refresh, including the two
        // false flags for the pump and the burner.
        return new ShowcaseEventListener() {
            @Override
            public void refresh() {
                boilerWaterTemp = new RangedValue(58, 0, 150);
                systemFlowTemp = new RangedValue(45, 10, 90);
                // The timestamp is taken from the current time each time refresh() runs.
                timestamp = Calendar.getInstance().getTime();
                outsideTemp = new RangedValue(12, -40, 40);
                pumpRunning = false;
                burnerHours = new Reading(3f, false);
                burnerOn = false;
            }
        };
    }

    @Override
    public SolarSettings createSolarModule() {
        // Solar, ventilation and energy are null for this device, as are vitotwin and boiler
        // further down, so callers must handle null from each of them.
        return null;
    }

    @Override
    public ProgramSettings createVentilationModule() {
        return null;
    }

    @Override
    public ParameterView createEnergyModule() {
        return null;
    }

    @Override
    public TimerSettings createCo2SavingsModule() {
        // The CO2 channels fill the day, month and year series, each with UNIT_KG.
        return new ChannelsBase() {
            @Override
            public void refresh() {
                // A Calendar is fetched on every refresh, even when all three series already
                // exist. It is used only as the reference date of series created in that same
                // call.
                Calendar calendar = Calendar.getInstance();
                // series are only filled once
                if (getDaySeries() == null) {
                    // Trace: the first refresh finds the series null, creates it and stores its
                    // values and date. The second refresh finds it non-null and leaves it
                    // unchanged, including its original reference date.
                    setDaySeries(new DataSeries(Unit.UNIT_KG));
                    // This series has 62 values, the same count as the kWh start series in
                    // createElectricityProductionModule.
                    getDaySeries().setSeries(new float[]{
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
                    getDaySeries().setReferenceDate(calendar);
                }

                // The month series is checked separately from the day series, so one can be filled
                // even if the other is already set.
                if (getMonthSeries() == null) {
                    setMonthSeries(new DataSeries(Unit.UNIT_KG));
                    // This series has 24 values, the same count as the kWh boost series in
                    // createElectricityProductionModule.
                    getMonthSeries().setSeries(new float[]{
                            162.13167f, 153.55147f, 149.4224f, 137.2612f, 76.18694f, 81.34485f,
                            84.58335f, 58.54808f, 130.61566f, 155.49696f, 153.08296f, 151.72696f,
                            170.79034f, 142.74863f, 160.78891f, 150.98994f, 84.05107f, 76.97327f,
                            85.64547f, 68.19566f, 149.84302f, 154.69759f, 159.51213f, 171.65918f
                    });
                    getMonthSeries().setReferenceDate(calendar);
                }
                // Like the day and month series, the year series keeps its first reference date
                // for as long as this object lives.
                if (getYearSeries() == null) {
                    setYearSeries(new DataSeries(Unit.UNIT_KG));
                    // The hold series has only two values. The cubic-meter hold series in
                    // createGasConsumptionModule has the same shape.
                    getYearSeries().setSeries(new float[]{1090.933f, 1121.2355f});
                    getYearSeries().setReferenceDate(calendar);
                }
            }
        };
    }

    @Override
    public ControlSettings createVitotwinModule(ParameterView params) {
        // params is ignored here and no cast is made, so any value, including null, just yields
        // null.
        return null;
    }

    @Override
    public StateView createBoilerModule() {
        return null;
    }

    @Override
    public TimerSettings createGasConsumptionModule() {
        // Only the year series is set here, in UNIT_CUBE_METERS. This refresh never assigns the
        // day or month series.
        return new ChannelsBase() {
            @Override
            public void refresh() {
                if (getYearSeries() == null) {
                    // The Calendar is fetched only when the year series is missing, so later
                    // refreshes create no new Calendar.
                    Calendar calendar = Calendar.getInstance();
                    setYearSeries(new DataSeries(Unit.UNIT_CUBE_METERS));
                    getYearSeries().setSeries(new float[]{1493.9525f, 1575.8953f});
                    getYearSeries().setReferenceDate(calendar);
                }
            }
        };
    }

    @Override
    public TimerSettings createElectricityProductionModule() {
        // The electricity channels fill the day and month series in UNIT_KWH. This refresh never
        // sets a year series.
        return new ChannelsBase() {
            @Override
            public void refresh() {
                // As in the CO2 module, the Calendar is fetched on every call but only used for
                // series that are still null.
                Calendar calendar = Calendar.getInstance();
                if (getDaySeries() == null) {
                    setDaySeries(new DataSeries(Unit.UNIT_KWH));
                    getDaySeries().setSeries(new float[]{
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
                    getDaySeries().setReferenceDate(calendar);
                }
                if (getMonthSeries() == null) {
                    setMonthSeries(new DataSeries(Unit.UNIT_KWH));
                    // These 24 values give the month series the same count as the CO2 month
                    // series, which is also filled once and then kept.
                    getMonthSeries().setSeries(new float[]{451.98f, 419.3f, 443f, 384f, 227f, 231f, 240f, 160f, 350f, 441f, 441f, 450f, 473f, 404f, 447f, 410f, 232f, 226f, 235f, 186f, 402f, 443f, 442f, 456f});
                    getMonthSeries().setReferenceDate(calendar);
                }
            }
        };
    }

    @Override
    public ZoneView createFuelCellModule() {
        // The fuel cell values are reassigned on every refresh.
        return new ShowcaseDeviceInfoHandler() {
            @Override
            public void refresh() {
                selectedGroup = OperationMode.AUTO_ENERGY_MANAGER_ON;
                thresholdLimit = new RangedValue(750, 0, 1000);
                lowerLimit = new RangedValue(600, 0, 4000);
                upperLimit = new RangedValue(-150, 0, 0);
                startValue = new RangedValue(43, 0, 100);
                endValue = new RangedValue(40, 0, 100);
                position = 80;
                size = 8594;
                // groups is set from OperationMode.getSelectableModes() on each refresh, alongside
                // the fixed selection AUTO_ENERGY_MANAGER_ON.
                groups = OperationMode.getSelectableModes();
            }
        };
    }

    /**
     * The error history module starts empty and refresh is not called on it here.
     */
    public AbstractModule createModule() {
        return new ShowcaseModule();
    }
}
