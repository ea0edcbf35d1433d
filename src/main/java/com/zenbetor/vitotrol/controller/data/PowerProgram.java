/*
 * Maps the detail record's minimum-value text to a power program by comparing it, ignoring case,
 * with fixed labels, including the literal "---" for PROGRAM_3_TRIPLE_PAUSE. A missing source or
 * detail record, or unmatched text, gives PROGRAM_UNKNOWN.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;

public enum PowerProgram {
  PROGRAM_0_OFF,
  PROGRAM_1_MANUAL,
  PROGRAM_2_GRID_REPLACEMENT,
  PROGRAM_3_TRIPLE_PAUSE,
  PROGRAM_4_FULL_POWER,
  PROGRAM_5_MODULATED_POWER,
  PROGRAM_UNKNOWN;

  public static PowerProgram parseProgram(DatapointRecord source, DatapointRecord detail) {
    PowerProgram program;
    if (source == null || detail == null) {
      program = PROGRAM_UNKNOWN;
    } else {
      // The text must match a label in full, spaces included: "Anwahl 100 %" matches, while
      // "Anwahl 100%" falls through to PROGRAM_UNKNOWN.
      String desc = detail.getMinimumValueText();
      program = desc.equalsIgnoreCase("Aus")              ? PROGRAM_0_OFF
          : desc.equalsIgnoreCase("Hand")                 ? PROGRAM_1_MANUAL
          : desc.equalsIgnoreCase("Netzersatz")           ? PROGRAM_2_GRID_REPLACEMENT
          : desc.equalsIgnoreCase("---")                  ? PROGRAM_3_TRIPLE_PAUSE
          : desc.equalsIgnoreCase("Anwahl 100 %")         ? PROGRAM_4_FULL_POWER
          : desc.equalsIgnoreCase("Sollwert 0-100 %")     ? PROGRAM_5_MODULATED_POWER :
          PROGRAM_UNKNOWN;
    }
    return program;
  }
}
