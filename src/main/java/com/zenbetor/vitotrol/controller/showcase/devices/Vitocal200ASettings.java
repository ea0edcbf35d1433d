/*
 * Supplies the demo data of a showcase device. createRecords builds one heating-circuit handler,
 * and the other create methods build operating, water heater, solar and ventilation modules, each
 * an anonymous subclass whose refresh() sets fixed values. Boiler and drinking-water modules are
 * returned as null. Three modules hold time programs built the same way: a few TimeProgramEntry
 * templates from createCharacteristic, with each Weekday value given its own map of copy()
 * results. The error history module comes from createDeviceModel, which subclasses replace.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.ReadOnlySetpoint;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.VentilationStatus;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDataListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseEventListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingProgramHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseModule;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.device.AbstractModule;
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
 * Showcase catalog providing the demo data of a Vitocal 200-A.
 */
public class Vitocal200ASettings extends ShowcaseCatalog {

    /**
     * Instantiates a new vitocal200 A settings.
     *
     * @param context the context associated with this catalog
     */
    protected Vitocal200ASettings(Context context) {
        // The constructor is protected, so only this package and subclasses can create a catalog,
        // as the showcase controllers here do.
        super(context);
    }

    @Override
    protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
        // LinkedHashMap keeps insertion order, so iteration yields the circuits in the order they
        // are put. Here there is one, keyed by unit 0.
        Map<ValueDescriptor, HeatingProgramSettings> hpMap = new LinkedHashMap<>();

        // The same descriptor object is the map key, the handler's first argument and the input to
        // createConfigurationController.
        ShowcaseUnit descriptor = new ShowcaseUnit(0);
        hpMap.put(descriptor, new ShowcaseHeatingProgramHandler(descriptor,
                createConfigurationController(descriptor)) {

            @Override
            public void refresh() {
                mode = AccessMode.MODE_NOT_SUPPORTED;
                // Rebuilt on each refresh with five programs in this order. program below is set
                // to the third, MODE_HEATING_COOLING_DHW, which is in the list.
                programs = new LinkedList<>();
                programs.add(HeatingProgram.MODE_DISABLED);
                programs.add(HeatingProgram.MODE_DHW_ONLY);
                programs.add(HeatingProgram.MODE_HEATING_COOLING_DHW);
                programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                programSettings = new DateRange();
                controlState = OperatingStatus.STATUS_NORMAL;
                // this.modeListener is the handler's own field, not the local descriptor variable of
                // createRecords.
                modeHolder = new ReadOnlySetpoint(this.modeListener, AccessMode.MODE_NOT_SUPPORTED, new RangedValue(19f, 3f, 37f));
                enabledFlag = false;
                holidayFlag = false;
                // modeReading has second and third arguments 10 and 120, wider than the three
                // readings after it, which all share 3 and 37.
                modeReading = new RangedValue(38f, 10f, 120f);
                // target, secondary and tertiary values 20, 16 and 20.5 all lie inside 3 and 37,
                // the same bounds as modeHolder's value of 19.
                targetReading = new RangedValue(20f, 3f, 37f);
                secondaryReading = new RangedValue(16f, 3f, 37f);
                tertiaryReading = new RangedValue(20.5f, 3f, 37f);
                program = HeatingProgram.MODE_HEATING_COOLING_DHW;
                // 10 and 8 are passed as given, together with the heat pump level set and a
                // per-day map built afresh on this refresh.
                parameter = new ShowcaseProgram(10, 8, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_HEAT_PUMP,
                        buildProgramLevels());
            }

            // Three templates are built from (6,0,9,0), (12,0,17,0) and (18,0,23,0) with reduced,
            // normal and high levels. Every Weekday gets them under keys 0, 1 and 2 in that order.
            private Map<Weekday, Map<Integer, TimeProgramEntry>> buildProgramLevels() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> levels = new HashMap<>();

                TimeProgramEntry firstEntry = Vitocal200ASettings.createCharacteristic(6, 0,
                        9, 0, TimeProgramLevel.LEVEL_REDUCED);
                TimeProgramEntry secondEntry = Vitocal200ASettings.createCharacteristic(12, 0,
                        17, 0, TimeProgramLevel.LEVEL_NORMAL);
                TimeProgramEntry thirdEntry = Vitocal200ASettings.createCharacteristic(18, 0,
                        23, 0, TimeProgramLevel.LEVEL_HIGH);

                // Each day's inner map is new and holds the result of copy() on each template, not
                // the templates themselves.
                for (Weekday wkDay : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> hours = new HashMap<>();
                    hours.put(0, firstEntry.copy());
                    hours.put(1, secondEntry.copy());
                    hours.put(2, thirdEntry.copy());
                    levels.put(wkDay, hours);
                }
                // levels is a HashMap, so iterating it need not follow the Weekday declaration
                // order.
                return levels;
            }
        });

        return hpMap;
    }

    @Override
    public OperatingSettings createOperatingDataModule() {
        return new ShowcaseEventListener() {
            @Override
            public void refresh() {
                // All readings are fixed except timestamp, which takes the current moment from
                // Calendar.getInstance() on each refresh.
                boilerWaterTemp = new RangedValue(38f, 10f, 90f);
                systemFlowTemp = new RangedValue(37f, 10f, 95f);
                timestamp = Calendar.getInstance().getTime();
                outsideTemp = new RangedValue(14f, -40f, 40f);
                // burnerHours wraps 1270, boxed with Float.valueOf, together with the flag false.
                burnerHours = new Reading(Float.valueOf(1270f), false);
                burnerOn = false;
            }
        };
    }

    @Override
    public Module createErrorHistoryModule() {
        return createDeviceModel();
    }

    @Override
    public StateView createBoilerModule() {
        // No boiler module. Callers get null, and both controllers in this package built on this
        // catalog report hasBoiler() false.
        return null;
    }

    @Override
    public SettingsView createDrinkingWaterModule() {
        // Also null. Both controllers using this catalog report hasDrinkingWater() false.
        return null;
    }

    @Override
    public SettingsView createWaterHeaterModule() {
        return new ShowcaseDataListener() {
            @Override
            public void refresh() {
                // currentValue and maxValue share 55 but have different bounds: 0 to 127 against
                // 10 to 95.
                currentValue = new RangedValue(55f,0f,127f);
                maxValue = new RangedValue(55f,10f,95f);
                visible = false;
                available = false;
                // The two parameters get separate maps, because buildLevelMap runs once for each.
                primaryParameter = new ShowcaseProgram(10, 8, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_HEAT_PUMP,
                        buildLevelMap());
                secondaryParameter = new ShowcaseProgram(10, 8, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_HEAT_PUMP,
                        buildLevelMap());
            }

            // Each weekday gets one entry, under key 0, as the editor's first row reads it.
            private Map<Weekday, Map<Integer, TimeProgramEntry>> buildLevelMap() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> levels = new HashMap<>();

                // A single template, (6,0,22,0) at LEVEL_NORMAL, reaches every day only through
                // copy().
                TimeProgramEntry firstEntry = Vitocal200ASettings.createCharacteristic(6, 0,
                        22, 0, TimeProgramLevel.LEVEL_NORMAL);

                for (Weekday wkDay : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> hours = new HashMap<>();
                    hours.put(0, firstEntry.copy());
                    levels.put(wkDay, hours);
                }
                return levels;
            }
        };
    }

    @Override
    public SolarSettings createSolarModule() {
        return new CurveBase() {
            @Override
            public void refresh() {
                // startReading 19 and endReading 17 sit within different bounds, 5 to 95 and 5 to
                // 70.
                startReading = new RangedValue(19f,5f,95f);
                endReading = new RangedValue(17f,5f,70f);
                // ratio 1211 and gain 1593 are plain floats, not RangedValues.
                ratio = 1211f;
                locked = false;
                inverted = true;
                gain = 1593f;
                channels = new ChannelsBase() {
                    @Override
                    public void refresh() {
                        // Eight kWh values at indexes 0 to 7. The first is 0, and the largest is
                        // 9.5 at index 4.
                        DataSeries dataSeries = new DataSeries(Unit.UNIT_KWH);
                        dataSeries.setSeries(new float[] {
                                0f, 0.7f, 6.5f, 6.7f, 9.5f, 6.9f, 7.89f, 8.65f
                        });
                        // The reference date is set anew each time this inner refresh runs.
                        dataSeries.setReferenceDate(new GregorianCalendar());
                        setDaySeries(dataSeries);
                    }
                };
                // channels.refresh() runs right after the assignment. Without it the series above
                // would never be built.
                channels.refresh();
            }
        };
    }

    @Override
    public ProgramSettings createVentilationModule() {
        return new ShowcaseHandler() {
            @Override
            public void refresh() {
                // reading is 21 within 10 and 30, and programSettings is a fresh DateRange on each
                // refresh.
                reading = new RangedValue(21f,10f,30f);
                programSettings = new DateRange();
                schedule = VentilationStatus.STATUS_VENTILATION_INTENSIVE;
                program = HeatingProgram.MODE_VENTILATION_AUTO;
                parameter = new ShowcaseProgram(10, 8, TimeProgramLevelSet.TIME_PROGRAM_LEVELS_HEAT_PUMP,
                        buildVentilationLevels());
            }

            private Map<Weekday, Map<Integer, TimeProgramEntry>> buildVentilationLevels() {
                Map<Weekday, Map<Integer, TimeProgramEntry>> levels = new HashMap<>();

                // Templates are (3,10,6,0), (6,0,20,0) and (20,0,23,10) at reduced, normal and
                // high, keyed 0, 1 and 2. The last pair of each template equals the first pair of
                // the next.
                TimeProgramEntry firstEntry = Vitocal200ASettings.createCharacteristic(3, 10, 6, 0,
                        TimeProgramLevel.LEVEL_REDUCED);
                TimeProgramEntry secondEntry = Vitocal200ASettings.createCharacteristic(6, 0, 20, 0,
                        TimeProgramLevel.LEVEL_NORMAL);
                TimeProgramEntry thirdEntry = Vitocal200ASettings.createCharacteristic(20, 0, 23, 10,
                        TimeProgramLevel.LEVEL_HIGH);

                for (Weekday wkDay : Weekday.values()) {
                    Map<Integer, TimeProgramEntry> hours = new HashMap<>();
                    hours.put(0, firstEntry.copy());
                    hours.put(1, secondEntry.copy());
                    hours.put(2, thirdEntry.copy());
                    levels.put(wkDay, hours);
                }
                return levels;
            }
        };
    }

    /**
     * Public and overridable: createErrorHistoryModule() returns whatever this builds, so subclasses change the
     * module here.
     */
    public AbstractModule createDeviceModel() {
        // Here it is a bare ShowcaseModule with nothing set on it. Vitocal200ATestSettings
        // overrides this with three SensorFault entries.
        return new ShowcaseModule();
    }


}
