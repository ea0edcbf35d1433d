/*
 * Fills seven SeriesPair fields with fixed consumption figures on each refresh. Each pairs a value
 * labelled "2012" with one labelled "2013", and all are stamped with the moment that refresh ran.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.consumption.SeriesPair;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.modules.model.MeasureBase;

import java.util.GregorianCalendar;

public class EnergyStatisticsSettings extends MeasureBase {

    /**
     * Every refresh replaces the previous SeriesPair objects with new ones rather than updating
     * them in place.
     */
    @Override
    public void refresh() {
        // Built once per refresh. All seven setReferenceDate calls below receive this same
        // calendar object, so every series carries one shared moment.
        GregorianCalendar time = new GregorianCalendar();
        // The yearly and monthly gas counters hold identical figures in cubic metres. The other
        // five series are in kWh.
        gasYearly = new SeriesPair(372f, String.valueOf(2012), 213f, String.valueOf(2013), Unit.UNIT_CUBE_METERS);
        gasYearly.setReferenceDate(time);
        gasMonthly = new SeriesPair(372f, String.valueOf(2012), 213f, String.valueOf(2013), Unit.UNIT_CUBE_METERS);
        gasMonthly.setReferenceDate(time);
        // Largest pair in the file is 5600 against 452, a drop of 5148 between the two labels.
        electricityYearly = new SeriesPair(5600f, String.valueOf(2012), 452f, String.valueOf(2013), Unit.UNIT_KWH);
        electricityYearly.setReferenceDate(time);
        dhwHeatMonthly = new SeriesPair(11.59f, String.valueOf(2012), 10.81f, String.valueOf(2013), Unit.UNIT_KWH);
        dhwHeatMonthly.setReferenceDate(time);
        dhwHeatYearly = new SeriesPair(9.41f, String.valueOf(2012), 1.33f, String.valueOf(2013), Unit.UNIT_KWH);
        dhwHeatYearly.setReferenceDate(time);
        heatingHeatMonthly = new SeriesPair(6.91f, String.valueOf(2012), 6.44f, String.valueOf(2013), Unit.UNIT_KWH);
        heatingHeatMonthly.setReferenceDate(time);
        heatingHeatYearly = new SeriesPair(5.12f, String.valueOf(2012), 1.54f, String.valueOf(2013), Unit.UNIT_KWH);
        heatingHeatYearly.setReferenceDate(time);
    }
}
