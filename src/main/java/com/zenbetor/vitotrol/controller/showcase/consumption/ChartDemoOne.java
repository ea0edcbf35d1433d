/*
 * Fills the four consumption charts with fixed sample kWh values each time refresh runs. There is
 * one day series, one week series, one month series and one year series, each holding a single
 * row. All four use the same current-date calendar as their reference date. The week and month
 * rows are first rotated by CalendarRotation against that date, which also adds one element to
 * each of them.
 */
package com.zenbetor.vitotrol.controller.showcase.consumption;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ChartDemoOne extends ChannelsBase {
  @Override
  public void refresh() {
    GregorianCalendar cal = new GregorianCalendar();

    {
      DataSeries hps = new DataSeries(Unit.UNIT_KWH);
      hps.setAllSeries(
        new float[][]{
          {0.165f, 0.315f, 0.324f, 0.32f, 0.325f, 0.33f, 0.32f, 0.327f}
        }
      );
      hps.setReferenceDate(cal);
      setDaySeries(hps);
    }

    {
      DataSeries hs = new DataSeries(Unit.UNIT_KWH);
      // 52 weekly values. The week count is at most 53, so in late December (week 53) the rotation
      // leaves them unrotated and only appends the first value. In every other week it moves the
      // last n values to the front and returns 53 values.
      float[] m1 = new float[]{4.038f, 4.085f, 4.175f, 4.235f, 4.344f, 4.533f, 4.502f, 4.704f, 4.788f, 4.734f, 4.770f, 4.644f, 4.704f, 4.598f, 4.731f, 4.689f, 4.566f, 4.704f, 4.605f, 4.488f, 4.239f, 2.750f, 2.261f, 2.694f, 2.556f, 2.406f, 2.493f, 2.406f, 2.310f, 2.229f, 2.097f, 1.968f, 1.875f, 1.816f, 2.015f, 2.200f, 2.161f, 2.095f, 2.006f, 2.026f, 2.210f, 2.273f, 2.266f, 2.296f, 2.452f, 2.569f, 2.916f, 2.952f, 3.159f, 3.540f, 2.705f, 3.924f};
      float[] rm = CalendarRotation.rotateFromNow(Calendar.WEEK_OF_YEAR, m1);
      float[][] m2 = {
        rm
      };
      hs.setAllSeries(m2);
      hs.setReferenceDate(cal);
      setWeekSeries(hs);
    }

    {
      DataSeries bs = new DataSeries(Unit.UNIT_KWH);
      // 13 values. The month count n is never more than 12 here, so the rotate branch is always
      // taken and the result has 14 values.
      float[] m1 = new float[]{8.49f, 18.372f, 19.680f, 19.086f, 16.647f, 11.508f, 10.908f, 9.660f, 9.960f, 9.990f, 11.490f, 13.959f, 16.980f};
      float[] rm = CalendarRotation.rotateFromNow(Calendar.MONTH, m1);
      float[][] m2 = {
        rm
      };
      bs.setAllSeries(m2);
      bs.setReferenceDate(cal);
      setMonthSeries(bs);
    }

    {
      DataSeries hs = new DataSeries(Unit.UNIT_KWH);
      // Year values are used as given, with no rotation.
      float[][] m = {{41.361f, 170.094f, 168.588f}};
      hs.setAllSeries(m);
      hs.setReferenceDate(cal);
      setYearSeries(hs);
    }
  }
}
