/*
 * Classifies the hot-water storage tank from the first existing datapoint in DATAPOINT_NAMES and
 * reduces a sensor value array to the entries that tank type uses. The linked record's text is
 * matched exactly against known descriptions. Anything unmatched, or no datapoint at all, counts
 * as NotAvailable.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;

public enum StorageType {
  NotAvailable(true),
  Monovalent(true),
  TwoMonovalent(true),
  DualMode(true),
  SystemCVUC(false, 0, 3, 5, 7),
  VitosolarCombination(false, 0, 1, 4, 7, 8);

  private static final String logTag = StorageType.class.getSimpleName();

  /**
   * Searched in this order, so the first name present in the repository wins.
   */
  public static final String[] DATAPOINT_NAMES = {"konfi_speichertyp_rw", "info_speichertyp_r"};
  private final boolean available;
  /**
   * Indices into the full value array, one per output slot; the first four types have none.
   */
  private final int[] mapping;

  StorageType(boolean available, int ...mapping) {
    this.available = available;
    this.mapping = mapping;
  }

  public boolean isAvailable() {
    return available;
  }

  public int getMappingSize() {
    return mapping.length;
  }
  /**
   * Picks values by index: SystemCVUC on eight values v0 to v7 yields [v0, v3, v5, v7]. An empty
   * input gives a zero-filled array of the mapping length, while a non-empty input must be longer
   * than the largest index.
   */
  public float[] remap(float[] values) {
    float[] remapped = new float[mapping.length];
    if (values.length == 0) {
      return remapped;
    }
    for (int i = 0; i < mapping.length; i++) {
      remapped[i] = values[mapping[i]];
    }
    return remapped;
  }

  public static StorageType fromDatapoint(DataRepository resolver) {
    return fromDatapointValue(findDatapoint(resolver, DATAPOINT_NAMES), resolver);
  }

  public static StorageType fromDatapointValue(DatapointRecord dataPoint, DataRepository resolver) {
    DatapointRecord datapointValue = (dataPoint != null) ? resolver.getLinkedDatapoint(dataPoint) : null;
    return datapointValue != null ? fromText(datapointValue.getMinimumValueText()) : NotAvailable;
  }

  private static StorageType fromText(String text) {
    StorageType storage = NotAvailable;
    // Cases are matched case-sensitively and in full, so several spellings and numbered tank
    // models map to the same type. An unlisted text keeps the NotAvailable default.
    switch (text) {
      case "0: Kein WW-Speicher":
      case "0: Kein Warmwasserspeicher":
        storage = NotAvailable;
        break;
      case "1: Ein Standard-Speicher":
      case "1: Ein Standard Speicher":
        storage = Monovalent;
        break;
      case "2: CVUC":
      case "2: Zwei Standard Speicher":
        storage = TwoMonovalent;
        break;
      case "3: Bivalenter Speicher":
        storage = DualMode;
        break;
      case "4: System Speicher CVUC":
      case "4: Systemspeicher CVUC":
      case "6: Vitocell 100-W 100B CVB 300l":
      case "7: Vitocell 100-W 100B CVB 400l":
      case "8: Vitocell 100-W 100B CVB 500l":
        storage = SystemCVUC;
        break;
      case "5: Vitosolar":
      case "5: Vitosolar Kombispeicher":
      case "9: Vitocell 140-E SEIA 400l":
      case "10: Vitocell 140-E SEIA 600l":
      case "11: Vitocell 140-E SEIA 750l":
      case "12: Vitocell 140-E SEIA 950l":
      case "13: Vitocell 160-E SESA 750l":
      case "14: Vitocell 160-E SESA 950l":
      case "15: Vitocell 340-M SVKA 750l":
      case "16: Vitocell 340-M SVKA 950l":
      case "17: Vitocell 360-M SVSA 750l":
      case "18: Vitocell 360-M SVSA 950l":
        storage = VitosolarCombination;
        break;
    }
    return storage;
  }

  public static DatapointRecord findDatapoint(DataRepository resolver, String... names) {
    for (String name : names) {
      DatapointRecord datapoint = resolver.getDatapoint(name);
      if (datapoint != null) {
        return datapoint;
      }
    }
    return null;
  }
}
