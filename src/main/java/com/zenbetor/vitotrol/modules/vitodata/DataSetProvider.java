package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.modules.model.TimerSettings;

/**
 * Supplies four timer settings sets, numbered 1 to 4.
 */
public interface DataSetProvider {
  TimerSettings getDataSet1();
  TimerSettings getDataSet2();
  TimerSettings getDataSet3();
  TimerSettings getDataSet4();
}
