/*
 * Describes a time-program configuration and keeps it as one row per switching type in the
 * switchingType table. The configuration covers the switching type id, maximum switch count,
 * minute step, allowed level values and their names, and whether overlaps are allowed.
 * executeForId updates or inserts the row keyed by switchingType and stores the two arrays as
 * semicolon-terminated strings. fromCursor reads a row back and splits those strings again.
 * createDefault supplies a fallback configuration.
 */
package com.zenbetor.vitotrol.comm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramConfig;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.database.InsertOperation;

public class SwitchingType extends TimeProgramConfig implements InsertOperation {
	
	/**
	 * Column names in table order; fromCursor reads the cursor's columns by these same positions.
	 */
	public final static String[] switchingTypeColumns = { 
		"switchingType", "maxSwitchingCount", "minuteAccuracy", "possibleValues", "possibleValueNames", "overlappingAllowed"
	};

	int switchingType;
	int maxSwitchingCount;
	int minuteAccuracy;
	int[] possibleValues;
	String[] possibleValueNames;
	boolean overlappingAllowed;
	
	@Override
	public int getMaxSwitchingCount() {
		return maxSwitchingCount;
	}

	@Override
	public int getMinuteAccuracy() {
		return minuteAccuracy;
	}

	@Override
	public boolean isOverlappingAllowed() {
		return overlappingAllowed;
	}

	@Override
	public int getSwitchingType() {
		return switchingType;
	}

	@Override
	public TimeProgramLevelSet getLevelSet() {
		// Chooses the level set only by the number of values: exactly four gives the heat pump set
		// and any other count gives the boiler set, so createDefault's two values give the boiler
		// set.
		return possibleValues.length == 4 ? TimeProgramLevelSet.TIME_PROGRAM_LEVELS_HEAT_PUMP : TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER; 
	}

	@Override
	public long executeForId(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put(switchingTypeColumns[0], switchingType);
		cv.put(switchingTypeColumns[1], maxSwitchingCount);
		cv.put(switchingTypeColumns[2], minuteAccuracy);
		cv.put(switchingTypeColumns[3], joinValues(possibleValues));
		cv.put(switchingTypeColumns[4], joinNames(possibleValueNames));
		// The boolean is stored as 1 or 0, which fromCursor turns back into a boolean by comparing
		// with 1.
		cv.put(switchingTypeColumns[5], overlappingAllowed);
		
		// Updating first and inserting only when no row matched keeps one row per switchingType.
		int affected = db.update("switchingType", cv, switchingTypeColumns[0] + " = ?", new String[] { String.valueOf(switchingType) });
		if (affected == 0) {
			db.insert("switchingType", null, cv);
		}
		
		return 0;
	}

	public static SwitchingType fromCursor(Cursor c) {
		SwitchingType result = new SwitchingType();
		result.switchingType = c.getInt(0);
		result.maxSwitchingCount = c.getInt(1);
		result.minuteAccuracy = c.getInt(2);
		result.possibleValues = parseValues(c.getString(3));
		result.possibleValueNames = splitNames(c.getString(4));
		result.overlappingAllowed = c.getInt(5) == 1;
		
		return result;
	}

	/**
	 * Switching type 1, at most 4 switches, 10-minute steps, values 0 and 1, overlaps allowed.
	 */
	public static SwitchingType createDefault() {
		SwitchingType i = new SwitchingType();
		i.switchingType = 1;
		i.maxSwitchingCount = 4;
		i.minuteAccuracy = 10;
		i.possibleValues = new int[] { 0, 1 };
		i.possibleValueNames = new String[] { "", "Normal" };
		i.overlappingAllowed = true;
		return i;
	}

	public static String createTableSql() {
		StringBuilder sb = new StringBuilder();
		sb.append("create table ").append("switchingType").append(" ( ");
		// switchingType is the primary key, the same column executeForId uses in its update's
		// where clause.
		sb.append(switchingTypeColumns[0]).append(" integer PRIMARY KEY, "); // switchingType
		sb.append(switchingTypeColumns[1]).append(" integer, "); // maxSwitchingCount
		sb.append(switchingTypeColumns[2]).append(" integer, "); // minuteAccuracy
		sb.append(switchingTypeColumns[3]).append(" text, "); // possibleValues
		sb.append(switchingTypeColumns[4]).append(" text, "); // possibleValueNames
		sb.append(switchingTypeColumns[5]).append(" boolean "); // overlappingAllowed
		
		sb.append(" ) ");
		return sb.toString();
	}


	/**
	 * Writes each name followed by ';', e.g. {"A", "B"} becomes "A;B;", so a name that contains
	 * ';' would be split in two on reading.
	 */
	private static String joinNames(String[] possibleValueNames2) {
		StringBuilder sb = new StringBuilder();
		for (String s : possibleValueNames2) {
			sb.append(s).append(";");
		}
		return sb.toString();
	}

	/**
	 * String.split drops trailing empty strings, so the final ';' adds no extra element: "A;B;"
	 * gives {"A", "B"}.
	 */
	private static String[] splitNames(String possibleValueNames2) {
		return possibleValueNames2.split(";");
	}


	/**
	 * E.g. "0;1;" splits into "0" and "1" and becomes {0, 1}; a part that is not a number makes
	 * Integer.valueOf throw.
	 */
	private static int[] parseValues(String possibleValues2) {
		String[] raw = possibleValues2.split(";");
		int[] result = new int[raw.length];
		for (int i = 0; i < raw.length; i++) {
			result[i] = Integer.valueOf(raw[i]);
		}
		return result;
	}
	private static String joinValues(int[] possibleValues2) {
		StringBuilder sb = new StringBuilder();
		for (int i : possibleValues2) {
			sb.append(i).append(";");
		}
		return sb.toString();
	}
}
