package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.database.DataRepository;

/**
 * CO2 savings series, all in kilograms.
 */
public class Co2SavingsData extends AbstractSeriesBuilder {
  public Co2SavingsData(DataRepository connection) {
    super(connection);
    // Units are set in the constructor so that all three series exist before the first refresh.
    initUnits();
  }

  private void initUnits() {
    setStartTime(new DataSeries(Unit.UNIT_KG));
    setBoostTime(new DataSeries(Unit.UNIT_KG));
    setHoldTime(new DataSeries(Unit.UNIT_KG));
  }

  @Override
  public void refresh() {
    if (reset() != null) {
      reset().setReferenceDate(dbStorage.getLastUpdate());
      reset().setAllSeries(buildDailySeries(reset().getReferenceDate(), "info_historie_co2_akt_monat_%02d_r", "info_historie_co2_vor_monat_%02d_r"));
    }
    if (getStatus() != null) {
      getStatus().setReferenceDate(dbStorage.getLastUpdate());
      getStatus().setAllSeries(buildMonthlySeries(reset().getReferenceDate(), "info_historie_co2_akt_jahr_%02d_r", "info_historie_co2_vorjahr_%02d_r"));
    }
    if (getMode() != null) {
      getMode().setReferenceDate(dbStorage.getLastUpdate());
      getMode().setAllSeries(readPair("info_co2_einsparung_aktuelles_jahr_r", "info_co2_einsparung_vorjahr_r"));
    }
  }
}
