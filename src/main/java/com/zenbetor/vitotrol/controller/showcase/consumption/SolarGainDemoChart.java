/*
 * Fills a consumption chart with fixed demo kWh figures at four resolutions. refresh() builds one
 * DataSeries per resolution, stamps each with the same calendar taken at the start of the call,
 * and hands it to the matching inherited setter. The weekly and monthly arrays go through
 * CalendarRotation.rotateFromNow with the current week or month field first; the day and year rows
 * are used unchanged.
 */
package com.zenbetor.vitotrol.controller.showcase.consumption;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SolarGainDemoChart extends ChannelsBase {
  @Override
  public void refresh() {
    // One calendar instance is shared by all four series, so they all carry the same reference
    // moment.
    GregorianCalendar cal = new GregorianCalendar();

    {
      DataSeries hps = new DataSeries(Unit.UNIT_KWH);
      // One row of eight values, not rotated.
      hps.setAllSeries(new float[][]{{2.4f, 7.6f, 12.4f, 9f, 10.6f, 14.2f, 9f, 6.4f}});
      hps.setReferenceDate(cal);
      setDaySeries(hps);
    }

    {
      DataSeries hs = new DataSeries(Unit.UNIT_KWH);
      // 52 weekly values; rotation by the current week number gives 53.
      float[] m1 =
          {
              4f, 8f, 20f, 10f, 14f, 20f, 24f, 16f,
              28f, 34f, 40f, 46f, 50f, 56f, 64f, 70f,
              90f, 84f, 74f, 72f, 76f, 80f, 92f, 100f,
              108f, 96f, 110f, 106f, 102f, 90f, 88f, 80f,
              76f, 84f, 104f, 96f, 92f, 74f, 60f, 70f,
              78f, 68f, 50f, 56f, 50f, 44f, 38f, 32f,
              24f, 28f, 24f, 20f
          };
      float[] rm = CalendarRotation.rotateFromNow(Calendar.WEEK_OF_YEAR, m1);
      // setAllSeries takes rows of values. Each series here has exactly one row, and for week and
      // month that row is the rotated array, not m1.
      float[][] m2 = { rm };
      hs.setAllSeries(m2);
      hs.setReferenceDate(cal);
      setWeekSeries(hs);
    }

    {
      DataSeries bs = new DataSeries(Unit.UNIT_KWH);
      // Twelve monthly values, rotated by the current month number to 13 entries.
      float[] m1 = new float[]{96f, 122f, 248f, 348f, 360f, 380f, 360f, 360f, 314f, 260f, 172f, 100f};
      float[] rm = CalendarRotation.rotateFromNow(Calendar.MONTH, m1);
      float[][] m2 = {rm};
      bs.setAllSeries(m2);
      bs.setReferenceDate(cal);
      setMonthSeries(bs);
    }

    {
      DataSeries hs = new DataSeries(Unit.UNIT_KWH);
      // Three totals, passed on without rotation.
      float[][] m = {{414f, 3306f, 3120f}};
      hs.setAllSeries(m);
      hs.setReferenceDate(cal);
      setYearSeries(hs);
    }
  }
}
