/*
 * Fills the four consumption charts with fixed two-row kWh samples each time refresh runs. All
 * series share one current-date calendar as their reference date. Each weekly and monthly row is
 * rotated separately by CalendarRotation, so the two rows of a series stay aligned with each
 * other. The day and year rows are used as given.
 */
package com.zenbetor.vitotrol.controller.showcase.consumption;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ChartDemoTwo extends ChannelsBase {
  @Override
  public void refresh() {
    GregorianCalendar cal = new GregorianCalendar();

    {
      DataSeries hps = new DataSeries(Unit.UNIT_KWH);
      hps.setAllSeries(
        new float[][]{
          {75f, 77f, 82f, 85f, 88f, 91f, 89f, 87f},
          {9.6f, 4.4f, 0f, 3f, 1.4f, 0f, 3f, 5.6f}
        }
      );
      hps.setReferenceDate(cal);
      setDaySeries(hps);
    }

    {
      DataSeries hs = new DataSeries(Unit.UNIT_KWH);
      // 52 weekly values. In week 53 (a December date counted as week 1) the count exceeds the
      // length, so this row is only extended by its first value and is not rotated.
      float[] m1 = {
        80f,76f,64f,74f,70f,64f,60f,68f,
        56f,50f,44f,38f,34f,28f,20f,14f,
        0f,0f,10f,12f,8f,4f,0f,0f,
        0f,0f,0f,0f,0f,0f,0f,4f,
        8f,0f,0f,0f,0f,10f,24f,14f,
        6f,16f,34f,28f,34f,40f,46f,52f,
        60f,56f,60f,64f
      };
      float[] rm = CalendarRotation.rotateFromNow(Calendar.WEEK_OF_YEAR, m1);
      float[] m2 = {
        800f,822f,792f,832f,807f,782f,830f,793f,
        760f,680f,520f,360f,273f,230f,184f,216f,
        197f,162f,130f,85f,50f,15f,35f,0f,
        0f,0f,0f,0f,42f,65f,85f,112f,
        132f,176f,223f,270f,280f,340f,460f,520f,
        597f,630f,670f,703f,720f,750f,780f,800f,
        830f,860f,840f,850f
      };
      float[] rm2 = CalendarRotation.rotateFromNow(Calendar.WEEK_OF_YEAR, m2);
      // The row order in the array is swapped relative to the order in which the rows were built:
      // the m2-based row comes first.
      float[][] m = {rm2, rm};
      hs.setAllSeries(m);
      hs.setReferenceDate(cal);
      setWeekSeries(hs);
    }

    {
      DataSeries bs = new DataSeries(Unit.UNIT_KWH);
      // 12 monthly values. In December n=12 equals the length, so the row keeps its order and gets
      // its first value appended at the end.
      float[] m1 = new float[]{264f,238f,112f,12f,0f,0f,0f,0f,46f,100f,188f,260f};
      float[] rm = CalendarRotation.rotateFromNow(Calendar.MONTH, m1);
      float[] m3 = new float[]{3200f,2400f,800f,600f,200f,300f,300f,800f,1600f,2600f,3000f,3400f};
      float[] r3 = CalendarRotation.rotateFromNow(Calendar.MONTH, m3);
      // As at the week level, the second built row (r3) is placed first.
      float[][] m2 = {r3, rm};
      bs.setAllSeries(m2);
      bs.setReferenceDate(cal);
      setMonthSeries(bs);
    }

    {
      DataSeries hs = new DataSeries(Unit.UNIT_KWH);
      float[][] m = {{7463f, 19308f, 18736f}, {666f,1074f,1260f}};
      hs.setAllSeries(m);
      hs.setReferenceDate(cal);
      setYearSeries(hs);
    }
  }
}
