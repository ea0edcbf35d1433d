/*
 * A demo catalog that supplies fixed sample data instead of live readings: two showcase units with
 * heating program handlers, plus operating, solar and environmental heat modules. Each module
 * assigns its values inside refresh(), so every call rebuilds them from the same constants, and
 * only timestamps and reference dates change with the current time. createRecords returns the
 * units in a fixed order, unit 0 then unit 1, each paired with a handler whose schedule is built
 * by a private helper. The solar module refreshes its nested channels object from inside its own
 * refresh.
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
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseEventListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingProgramHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;
import com.zenbetor.vitotrol.modules.model.CurveBase;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.model.TimerSettings;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class DemoSettings extends ShowcaseCatalog {
  public DemoSettings(Context context) {
    super(context);
  }

  @Override
  protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
    // LinkedHashMap keeps insertion order, so callers iterating the records see unit 0 before unit
    // 1; a HashMap would make that order depend on hashing.
    Map<ValueDescriptor, HeatingProgramSettings> settings =
        new LinkedHashMap<>();
    ShowcaseUnit unit = new ShowcaseUnit(0);
    settings.put(unit,
                 new ShowcaseHeatingProgramHandler(
                     unit,
                     createConfigurationController(unit)) {
                   @Override
                   public void refresh() {
                     // Every field is replaced with a new object on each call, so changes made to
                     // these objects between refreshes are discarded on the next refresh.
                     mode = AccessMode.MODE_DISABLED;
                     // Five programs are offered in this order, and the active program set further
                     // down (heating and DHW) is one of them.
                     programs = new LinkedList<>();
                     programs.add(HeatingProgram.MODE_DISABLED);
                     programs.add(HeatingProgram.MODE_DHW_ONLY);
                     programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
                     programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                     programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                     programSettings = new DateRange();
                     controlState = OperatingStatus.STATUS_NORMAL_MODE;
                     // In every RangedValue in this file the first number lies between the other
                     // two, e.g. 19 within 3 to 37, and 3 within 3 to 37 sits exactly on the lower
                     // edge.
                     modeHolder = new ReadOnlySetpoint(
                         modeListener,
                         AccessMode.MODE_DISABLED,
                         new RangedValue(19f, 3f, 37f));
                     enabledFlag = false;
                     holidayFlag = false;
                     parameter =
                         new ShowcaseProgram(
                             10, 4,
                             TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER,
                             createHourlySchedule());
                     modeReading = new RangedValue(58f, 10f, 120f);
                     targetReading = new RangedValue(22f, 3f, 37f);
                     secondaryReading = new RangedValue(3f, 3f, 37f);
                     tertiaryReading = new RangedValue(21f, 3f, 37f);
                     program = HeatingProgram.MODE_HEATING_AND_DHW;
                   }

                   // Every weekday gets a morning and an evening slot.
                   private Map<Weekday, Map<Integer, TimeProgramEntry>> createHourlySchedule() {
                     Map<Weekday, Map<Integer, TimeProgramEntry>> map = new HashMap<>();
                     // Both entries are built once, and copy() is called for each day rather than
                     // placing the same instance in all seven maps. The arguments run as hour and
                     // minute pairs, 6:00 to 9:00 and 18:00 to 23:00.
                     TimeProgramEntry morning =
                         DemoSettings.createCharacteristic(6, 0, 9, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                     TimeProgramEntry evening =
                         DemoSettings.createCharacteristic(18, 0, 23, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                     for (Weekday day : Weekday.values()) {
                       Map<Integer, TimeProgramEntry> slots = new HashMap<>();
                       // Slot keys start at 0 and are dense, so each day here has keys 0 and 1.
                       slots.put(0, morning.copy());
                       slots.put(1, evening.copy());
                       map.put(day, slots);
                     }
                     return map;
                   }
                 });
    // The second unit repeats the first handler except for a setpoint of 20 instead of 19,
    // readings of 21 and 19 instead of 58 and 22, and the single-slot schedule.
    ShowcaseUnit secondUnit = new ShowcaseUnit(1);
    settings.put(secondUnit,
                 new ShowcaseHeatingProgramHandler(
                     secondUnit,
                     createConfigurationController(secondUnit)) {
                   @Override
                   public void refresh() {
                     mode = AccessMode.MODE_DISABLED;
                     programs = new LinkedList<>();
                     programs.add(HeatingProgram.MODE_DISABLED);
                     programs.add(HeatingProgram.MODE_DHW_ONLY);
                     programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
                     programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
                     programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
                     programSettings = new DateRange();
                     controlState = OperatingStatus.STATUS_NORMAL_MODE;
                     modeHolder = new ReadOnlySetpoint(
                         modeListener,
                         AccessMode.MODE_DISABLED,
                         new RangedValue(20f, 3f, 37f));
                     enabledFlag = false;
                     holidayFlag = false;
                     parameter = new ShowcaseProgram(
                         10, 4,
                         TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER,
                         createReducedSchedule());
                     modeReading = new RangedValue(21f, 10f, 120f);
                     targetReading = new RangedValue(19f, 3f, 37f);
                     secondaryReading = new RangedValue(3f, 3f, 37f);
                     tertiaryReading = new RangedValue(21f, 3f, 37f);
                     program = HeatingProgram.MODE_HEATING_AND_DHW;
                   }

                   // Every weekday gets a single slot covering the whole day.
                   private Map<Weekday, Map<Integer, TimeProgramEntry>> createReducedSchedule() {
                     Map<Weekday, Map<Integer, TimeProgramEntry>> map = new HashMap<>();
                     // Passing 0,0 to 24,0 makes one entry that spans the full day, so each day's
                     // map holds only key 0.
                     TimeProgramEntry all =
                         DemoSettings.createCharacteristic(0, 0, 24, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
                     for (Weekday day : Weekday.values()) {
                       Map<Integer, TimeProgramEntry> schedule = new HashMap<>();
                       schedule.put(0, all.copy());
                       map.put(day, schedule);
                     }
                     return map;
                   }
                 });
    // The map always holds exactly the two units created above.
    return settings;
  }

  @Override
  public OperatingSettings createOperatingDataModule() {
    // Operating data with a boiler water value of 58 inside a 0 to 150 range, the burner reported
    // on and the pump reported off.
    return new ShowcaseEventListener() {
      @Override
      public void refresh() {
        boilerWaterTemp = new RangedValue(58.0f, 0.0f, 150.0f);
        systemFlowTemp = new RangedValue(45.0f, 10f, 90f);
        // This is the only value here that changes between refreshes, because it takes the current
        // time on each call.
        timestamp = Calendar.getInstance().getTime();
        outsideTemp = new RangedValue(12.0f, -40f, 40f);
        pumpRunning = false;
        // The class name is fully qualified at this point because Reading is not in the imports.
        burnerHours = new com.zenbetor.vitotrol.controller.data.Reading((float)3.0, false);
        burnerOn = true;
      }
    };
  }

  @Override
  public SolarSettings createSolarModule() {
    // The solar module supplies fixed readings, two fixed float values, a locked flag and a nested
    // channels object that carries the daily yield series.
    return new CurveBase() {

      @Override
      public void refresh() {
        startReading = new RangedValue(19.0f, 5.0f, 95.0f);
        endReading = new RangedValue(17.0f, 5.0f, 70.0f);
        ratio = (float)1211.0;
        locked = true;
        gain = (float)1593.0;
        // A new channels object is created on every solar refresh, so any series set on the
        // previous one is dropped.
        channels = new ChannelsBase() {
          @Override
          public void refresh() {
            DataSeries series = new DataSeries(Unit.UNIT_KWH);
            // Eight kWh values in order; the first is 0.0 and the largest is 9.5, at index 4.
            series.setSeries(new float[]{
                (float)0.0, (float)0.7, (float)6.5, (float)6.7,
                (float)9.5, (float)6.9, (float)7.89, (float)8.65});
            // The reference date is the moment of refresh, so the series is anchored to the
            // current day each time.
            series.setReferenceDate(new GregorianCalendar());
            setDaySeries(series);
          }
        };
        // Refreshing the new channels object here makes its day series set before this refresh
        // returns; without this call the series would stay unset until something else refreshed
        // the channels.
        channels.refresh();
      }
    };
  }

  @Override
  public TimerSettings createEnvironmentalHeatModule() {
    // The environmental heat module is a bare channels object returned as TimerSettings, holding
    // eight kWh day values from 5.8 to 11.4.
    return new ChannelsBase() {
      @Override
      public void refresh() {
        GregorianCalendar calendar = new GregorianCalendar();
        DataSeries series = new DataSeries(Unit.UNIT_KWH);
        series.setSeries(new float[]{
            (float)5.8, (float)10.6, (float)11.4, (float)10.7,
            (float)8.3, (float)9.7, (float)8.2, (float)10.1});
        // As with the solar series, the reference date is taken from the current time on each
        // refresh.
        series.setReferenceDate(calendar);
        setDaySeries(series);
      }
    };
  }
}
