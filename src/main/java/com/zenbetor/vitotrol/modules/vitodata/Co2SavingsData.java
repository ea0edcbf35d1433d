/*
 * Builds CO2 savings series in kilograms for day, month and year views on top of
 * AbstractSeriesBuilder. The constructor creates three empty series with their unit. refresh then
 * stamps each series with the repository's last update time and fills it. The daily and monthly
 * series come from indexed datapoint templates for the current and previous period, and the yearly
 * series comes from one pair of current-year and previous-year totals.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.database.DataRepository;

public class Co2SavingsData extends AbstractSeriesBuilder {
  public Co2SavingsData(DataRepository connection) {
    super(connection);
    // Runs after super so that all three series exist before the first refresh; refresh skips any
    // series that is null.
    initUnits();
  }

  private void initUnits() {
    setDaySeries(new DataSeries(Unit.UNIT_KG));
    setMonthSeries(new DataSeries(Unit.UNIT_KG));
    setYearSeries(new DataSeries(Unit.UNIT_KG));
  }

  @Override
  public void refresh() {
    if (getDaySeries() != null) {
      getDaySeries().setReferenceDate(dbStorage.getLastUpdate());
      // Each template holds a two-digit %02d index, so index 5 gives
      // info_historie_co2_akt_monat_05_r; the current and previous period templates are passed as
      // a pair.
      getDaySeries().setAllSeries(buildDailySeries(getDaySeries().getReferenceDate(), "info_historie_co2_akt_monat_%02d_r", "info_historie_co2_vor_monat_%02d_r"));
    }
    if (getMonthSeries() != null) {
      getMonthSeries().setReferenceDate(dbStorage.getLastUpdate());
      getMonthSeries().setAllSeries(buildMonthlySeries(getDaySeries().getReferenceDate(), "info_historie_co2_akt_jahr_%02d_r", "info_historie_co2_vorjahr_%02d_r"));
    }
    if (getYearSeries() != null) {
      getYearSeries().setReferenceDate(dbStorage.getLastUpdate());
      // The yearly view needs no index: it reads exactly two datapoints, the current and the
      // previous year's saving.
      getYearSeries().setAllSeries(readPair("info_co2_einsparung_aktuelles_jahr_r", "info_co2_einsparung_vorjahr_r"));
    }
  }
}
