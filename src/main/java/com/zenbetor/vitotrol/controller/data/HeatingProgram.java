/*
 * Lists the operating programs a heating circuit or ventilation unit can show, each with a label
 * string, an optional theme attribute and an optional icon. Two static mappers turn the text of a
 * status datapoint into a constant by whole-label, case-insensitive comparison. isEnabledFor
 * decides from the program and an OperatingStatus whether the circuit counts as enabled. Constants
 * travel through Android parcels as their ordinal, so inserting or reordering constants changes
 * what each parcelled number means.
 */
package com.zenbetor.vitotrol.controller.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.plus.app.R;

public enum HeatingProgram implements Parcelable {
	/**
	 * Constants with three arguments get an icon and hasIcon true; those with two keep iconRes at
	 * -1, and the one-argument ventilation constants also keep attrRes at -1.
	 */
	MODE_DISABLED(R.string.Standby_mode, R.attr.mode_disabled, R.drawable.icon_betriebsprogramm_ab),
	MODE_DHW_ONLY(R.string.DHW_only, R.attr.mode_warm_water_only, R.drawable.icon_betriebsprogramm_ww),
	MODE_HEATING_AND_DHW(R.string.BedienBA_Heizen_WW, R.attr.mode_heating_and_warm_water, R.drawable.icon_betriebsprogramm_hw),
	MODE_CONSTANTLY_REDUCED(R.string.BedienBA_Daurend_Reduziert, R.attr.mode_constantly_reduced, R.drawable.icon_betriebsprogramm_reduziert),
	MODE_CONSTANTLY_STANDARD(R.string.BedienBA_Dauernd_Normal, R.attr.mode_constantly_normal, R.drawable.icon_betriebsprogramm_normal),
	MODE_HEATING_COOLING_DHW(R.string.Heating_cooling_DHW, R.attr.mode_heating_cooling_and_dhw, R.drawable.icon_betriebsprogramm_hw),
	MODE_EXTERNAL_PROGRAM(R.string.External_program, R.attr.mode_external_program),
	MODE_HARDWARE_EXTERNAL_PROGRAM(R.string.External_program, R.attr.mode_hardware_external_program),
	MODE_NORMAL_ABSCHALT(R.string.Standby_mode, R.attr.mode_disabled),
	MODE_UNKNOWN(R.string.OperatingProgram_unknown, R.attr.mode_disabled),
	MODE_NONE(R.string.Home_operationMode_none, R.attr.mode_none, R.drawable.icon_betriebsprogramm_none),
	MODE_PROTECTION(R.string.Standby_mode_with_frost_protection, R.attr.mode_protection, R.drawable.icon_betriebsprogramm_ab),
	MODE_REDUCED(R.string.BedienBA_Daurend_Reduziert, R.attr.mode_reduced, R.drawable.icon_betriebsprogramm_reduziert),
	MODE_COMFORT(R.string.BedienBA_Dauernd_Normal, R.attr.mode_comfort, R.drawable.icon_betriebsprogramm_normal),
	MODE_AUTO(R.string.TimeProgram_choos_autoMode, R.attr.mode_automatic, R.drawable.icon_betriebsprogramm_automatic),
	MODE_ECOTRONIC_STANDBY(R.string.BedienBA_standby, R.attr.mode_disabled, R.drawable.icon_betriebsprogramm_ab),
	MODE_ECOTRONIC_NORMAL(R.string.BedienBA_Heizen, R.attr.mode_normal, R.drawable.icon_betriebsprogramm_heating),
	MODE_VENTILATION_NOT_DEFINED(R.string.OperatingProgram_unknown),
	MODE_VENTILATION_EMERGENCY(R.string.BFT_NOTLAUF),
	MODE_VENTILATION_ANTIFREEZE(R.string.Frost_protection),
	MODE_VENTILATION_FLOOR_DRYING(R.string.BFT_ESTRICHFUNKTION),
	MODE_VENTILATION_INTENSIVE(R.string.BFT_PARTYBETRIEB_LUEFTUNG),
	MODE_VENTILATION_HOLIDAY_PROGRAM(R.string.Holiday_program),
	MODE_VENTILATION_ECONOMY(R.string.Economy_mode),
	MODE_VENTILATION_STANDBY(R.string.Standby_mode),
	MODE_VENTILATION_AUTO(R.string.Ventilation_program),
	MODE_VENTILATION_BASIC(R.string.Standard_operation),
	MODE_VENTILATION_EMERGENCY_SHUTDOWN(R.string.Emergency_shutdown),
	MODE_VENTILATION_CONTINUOUS(R.string.Continuous_operation);

	/**
	 * -1 marks a resource that the chosen constructor did not set.
	 */
	private int iconRes = -1;
	private int textRes = -1;
	private int attrRes = -1;
	private boolean hasIcon = false;

	public int getIconRes() {
		return this.iconRes;
	}

	public int getTextRes() {
		return this.textRes;
	}

	public int getAttrRes() {
		return this.attrRes;
	}

	/**
	 * Constructors chain from one to three arguments, each adding one resource on top of the
	 * previous one.
	 */
	HeatingProgram(int textRes) {
		this.textRes = textRes;
	}

	HeatingProgram(int textRes, int attrRes) {
		this(textRes);
		this.attrRes = attrRes;
	}

	HeatingProgram(int textRes, int attrRes, int iconRes) {
		this(textRes, attrRes);
		this.iconRes = iconRes;
		this.hasIcon = true;
	}

	public static final Parcelable.Creator<HeatingProgram> CREATOR = new Parcelable.Creator<HeatingProgram>() {
		@Override
		public HeatingProgram createFromParcel(Parcel parcel) {
			// The int is an index into values(), so an out-of-range number throws
			// ArrayIndexOutOfBoundsException.
			return HeatingProgram.values()[parcel.readInt()];
		}

		@Override
		public HeatingProgram[] newArray(int size) {
			return new HeatingProgram[size];
		}
	};

	/**
	 * rawData is only tested for null; the decision rests on the minimum-value text of statusData.
	 * A label must match in full: "Abschalt" gives MODE_DISABLED while "Abschaltbetrieb" gives
	 * MODE_ECOTRONIC_STANDBY, and the numbered labels need the en dash exactly as written, not a
	 * hyphen.
	 */
	public static HeatingProgram fromHeatingStatus(DatapointRecord rawData, DatapointRecord statusData) {
		if ((rawData == null) || (statusData == null)) {
			return MODE_UNKNOWN;
		}
		String statusText = statusData.getMinimumValueText();
		if ((statusText.equalsIgnoreCase("Abschalt")) || (statusText.equalsIgnoreCase("0 – Abschaltbetrieb"))) {
			return MODE_DISABLED;
		}
		if (statusText.equalsIgnoreCase("Abschaltbetrieb")) {
			return MODE_ECOTRONIC_STANDBY;
		}
		if ((statusText.equalsIgnoreCase("Nur WW")) || (statusText.equalsIgnoreCase("1 – Nur WW"))) {
			return MODE_DHW_ONLY;
		}
		if (statusText.equalsIgnoreCase("Heizen + WW")) {
			return MODE_HEATING_AND_DHW;
		}
		if (statusText.equalsIgnoreCase("2 – Heizen/Kühlen/WW")) {
			return MODE_HEATING_COOLING_DHW;
		}
		if ((statusText.equalsIgnoreCase("Dauernd Reduziert")) || (statusText.equalsIgnoreCase("4 – dauernd reduziert"))) {
			return MODE_CONSTANTLY_REDUCED;
		}
		if ((statusText.equalsIgnoreCase("Dauernd Normal")) || (statusText.equalsIgnoreCase("5 – dauernd normal"))) {
			return MODE_CONSTANTLY_STANDARD;
		}
		// Both labels map to the same constant, MODE_EXTERNAL_PROGRAM.
		if ((statusText.equalsIgnoreCase("6 – normal Abschalt")) || (statusText.equalsIgnoreCase("7 – nur Kühlen"))) {
			return MODE_EXTERNAL_PROGRAM;
		}
		if (statusText.equalsIgnoreCase("Keine")) {
			return MODE_NONE;
		}
		if (statusText.equalsIgnoreCase("Schutzbetrieb")) {
			return MODE_PROTECTION;
		}
		if (statusText.equalsIgnoreCase("Reduziert")) {
			return MODE_REDUCED;
		}
		if (statusText.equalsIgnoreCase("Komfort")) {
			return MODE_COMFORT;
		}
		if (statusText.equalsIgnoreCase("Automatik")) {
			return MODE_AUTO;
		}
		if (statusText.equalsIgnoreCase("Normalbetrieb")) {
			return MODE_ECOTRONIC_NORMAL;
		}
		// Any text not listed, including near misses with extra spaces, ends up as MODE_UNKNOWN.
		return MODE_UNKNOWN;
	}

	/**
	 * Same null handling and whole-label matching as fromHeatingStatus, but some texts map
	 * differently here: "Automatik" gives MODE_VENTILATION_AUTO instead of MODE_AUTO, and
	 * "Abschaltbetrieb" gives MODE_VENTILATION_STANDBY.
	 */
	public static HeatingProgram fromVentilationStatus(DatapointRecord rawData, DatapointRecord statusData) {
		if ((rawData == null) || (statusData == null)) {
			return MODE_UNKNOWN;
		}
		String statusText = statusData.getMinimumValueText();

		if (statusText.equalsIgnoreCase("Notlauf"))
			return MODE_VENTILATION_EMERGENCY;
		if (statusText.equalsIgnoreCase("Frostschutz"))
			return MODE_VENTILATION_ANTIFREEZE;
		if (statusText.equalsIgnoreCase("Estrichtrocknung"))
			return MODE_VENTILATION_FLOOR_DRYING;
		if (statusText.equalsIgnoreCase("Intensivbetrieb"))
			return MODE_VENTILATION_INTENSIVE;
		if (statusText.equalsIgnoreCase("Ferienprogramm"))
			return MODE_VENTILATION_HOLIDAY_PROGRAM;
		if (statusText.equalsIgnoreCase("Sparbetrieb"))
			return MODE_VENTILATION_ECONOMY;
		if (statusText.equalsIgnoreCase("Abschaltbetrieb"))
			return MODE_VENTILATION_STANDBY;
		if ((statusText.equalsIgnoreCase("Lüftungsautomatik")) || (statusText.equalsIgnoreCase("Automatik")))
			return MODE_VENTILATION_AUTO;
		if (statusText.equalsIgnoreCase("Grundbetrieb"))
			return MODE_VENTILATION_BASIC;
		if (statusText.equalsIgnoreCase("Dauerbetrieb"))
			return MODE_VENTILATION_CONTINUOUS;
		if (statusText.equalsIgnoreCase("Notabschaltung"))
			return MODE_VENTILATION_EMERGENCY_SHUTDOWN;
		// An unmatched ventilation text returns MODE_UNKNOWN, not MODE_VENTILATION_NOT_DEFINED.
		return MODE_UNKNOWN;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// Only the ordinal is written, which is what the values() lookup in CREATOR expects.
		dest.writeInt(ordinal());
	}

	/**
	 * MODE_HEATING_COOLING_DHW and MODE_ECOTRONIC_NORMAL count as enabled whatever the status.
	 * MODE_HEATING_AND_DHW counts only with STATUS_NORMAL_MODE or STATUS_NORMAL, and every other
	 * program never does. For example, MODE_HEATING_AND_DHW with any other status, or with null,
	 * gives false.
	 */
	public boolean isEnabledFor(OperatingStatus operatingStatus) {
		return (isHeatingAndDhwEnabled(operatingStatus)) || (isHeatingCoolingDhw())
				|| (isEcotronicNormal());
	}

	private boolean isHeatingAndDhwEnabled(OperatingStatus operatingStatus) {
		return (isHeatingAndDhw()) && (isNormalStatus(operatingStatus));
	}

	private boolean isHeatingCoolingDhw() {
		return this == MODE_HEATING_COOLING_DHW;
	}

	private boolean isNormalStatus(OperatingStatus status) {
		return (status == OperatingStatus.STATUS_NORMAL_MODE) || (status == OperatingStatus.STATUS_NORMAL);
	}

	private boolean isHeatingAndDhw() {
		return this == MODE_HEATING_AND_DHW;
	}

	private boolean isEcotronicNormal() {
		return this == MODE_ECOTRONIC_NORMAL;
	}
}
