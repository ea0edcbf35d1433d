/*
 * Solar controller types, each matched by one or more display labels.
 */
package com.zenbetor.vitotrol.modules.model;

public enum SolarSystemType {
	
	/**
	 * A constant may carry several labels. Unknown has the single label "Unknown", so
	 * fromLabel("unknown") also returns Unknown.
	 */
	Unknown("Unknown"), Vitosolic100("Vitosolic 100", "1 Vitosolic 100"), Vitosolic200(
			"Vitosolic 200", "2 Vitosolic 200"), SolarmoduleSM1(
			"Solarmodul SM1", "3 Solarmodul SM1"), SolarmoduleSM1withDT2(
			"4 Solarmodul SM1 mit DT2"), Internal("interne Solarregelung");
	
	private String[] labels = null;
	
	private SolarSystemType(String... labels) {
		this.labels = labels;
	}
	
	// Case-insensitive label lookup; falls back to Unknown when nothing matches
	public static SolarSystemType fromLabel(String label) {
		SolarSystemType result = Unknown;
		if (null != label) {
			// Constants are scanned in declaration order and the first match wins.
			// fromLabel("vitosolic 200") returns Vitosolic200 on its first label.
			for (SolarSystemType value : values())
				for (String compare : value.labels)
					if (compare.equalsIgnoreCase(label))
						return value;
		}
		return (result);
	}
	
}
