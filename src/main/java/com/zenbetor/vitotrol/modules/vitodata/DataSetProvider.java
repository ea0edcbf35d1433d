package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.modules.model.TimerSettings;

/**
 * Supplies the electricity and gas consumption data sets, plus two further data sets numbered 2
 * and 3.
 */
public interface DataSetProvider {
  TimerSettings getElectricityConsumption();
  TimerSettings getDataSet2();
  TimerSettings getDataSet3();
  TimerSettings getGasConsumption();
}
