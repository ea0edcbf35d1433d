/*
 * Represents one time-program entry tied to an installation, device and datapoint, placed by
 * weekday and order position, and stored as one row of the switchingTime table. createTableSql
 * builds the table, executeForId inserts this entry as a row, and fromCursor rebuilds an entry
 * from a row, turning the stored level value back into a level through a TimeProgramLevelSet. The
 * public constructor leaves weekday and order position unset, so callers such as
 * SwitchingTimeCollector set them before executeForId.
 */
package com.zenbetor.vitotrol.comm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.database.InsertOperation;

public class SwitchingTime extends TimeProgramEntry implements InsertOperation {
	public static final String logTag = SwitchingTime.class.getSimpleName();
	/**
	 * Column names in table order; createTableSql, executeForId and fromCursor all index this
	 * array, and fromCursor reads the cursor's columns by the same positions.
	 */
	public final static String switchingTimeColumns[] = { 
		"installationId", "deviceId", "datapointId", "weekday", "orderPos", "beginning", "end", "value"
	};
	

	int installationId;
	int deviceId;
	int datapointId;
	Weekday weekday;
	/**
	 * Slot within the weekday; -1 means not yet placed, and SwitchingTimeCollector assigns a free
	 * slot to such entries.
	 */
	int orderPos;
	
	/**
	 * Used by fromCursor, which sets every field itself.
	 */
	SwitchingTime() {}

	/**
	 * Takes the time range and level from the entry through the superclass and the three ids from
	 * the datapoint; weekday stays null and orderPos 0 until they are set.
	 */
	public SwitchingTime(DatapointRecord datapoint, TimeProgramEntry entry) {
		super(entry);
		
		this.installationId = datapoint.installationId;
		this.deviceId = datapoint.deviceId;
		this.datapointId = datapoint.id;
	}
	
	public Weekday getWeekday() {
		return weekday;
	}
	
	public void setOrderPos(int pos) {
		orderPos = pos;
	}
	
	public int getOrderPos() {
		return orderPos;
	}
	
	public void setWeekday(Weekday weekday) {
		this.weekday = weekday;
	}

	/**
	 * Builds the create statement from switchingTimeColumns; times are stored as text and the
	 * level value as an integer.
	 */
	public static String createTableSql() {
		StringBuilder sb = new StringBuilder();
		sb.append("create table ").append("switchingTime").append(" ( ");
		sb.append(switchingTimeColumns[0]).append(" integer, "); // installationId
		sb.append(switchingTimeColumns[1]).append(" integer, "); // deviceId
		sb.append(switchingTimeColumns[2]).append(" integer, "); // datapointId
		sb.append(switchingTimeColumns[3]).append(" text, "); // weekday
		sb.append(switchingTimeColumns[4]).append(" integer, "); // order pos
		sb.append(switchingTimeColumns[5]).append(" text, "); // beginning
		sb.append(switchingTimeColumns[6]).append(" text, "); // end
		sb.append(switchingTimeColumns[7]).append(" integer, "); // value

		// The five-column key allows one row per datapoint, weekday and order position, so
		// inserting a second row for the same slot breaks the constraint.
		sb.append("PRIMARY KEY (")
			.append(switchingTimeColumns[0]).append(", ") // installationId
			.append(switchingTimeColumns[1]).append(", ") // deviceId
			.append(switchingTimeColumns[2]).append(", ") // datapointId
			.append(switchingTimeColumns[3]).append(", ") // weekday
			.append(switchingTimeColumns[4]).append("), ") // order pos
		;

		// With foreign key enforcement switched on in SQLite, deleting the installation, device or
		// datapoint row also deletes its switching times.
		sb.append("FOREIGN KEY ( ").append(switchingTimeColumns[0]).append(" ) REFERENCES ").append("installation").append(" (").append("_id").append(" ) ON DELETE CASCADE, ");
		sb.append("FOREIGN KEY ( ").append(switchingTimeColumns[1]).append(" ) REFERENCES ").append("device").append(" (").append("_id").append(" ) ON DELETE CASCADE, ");
		sb.append("FOREIGN KEY ( ").append(switchingTimeColumns[2]).append(" ) REFERENCES ").append("datapoint").append(" (").append("_id").append(" ) ON DELETE CASCADE ");
		
		sb.append(" ) ");
		return sb.toString();
	}

	@Override
	public long executeForId(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put(switchingTimeColumns[0], installationId);
		cv.put(switchingTimeColumns[1], deviceId);
		cv.put(switchingTimeColumns[2], datapointId);
		// weekday must be set before this call; a null weekday throws here.
		cv.put(switchingTimeColumns[3], weekday.getCode());
		cv.put(switchingTimeColumns[4], orderPos);
		// Start and end are stored as compact strings that fromCursor reads back with
		// TimeOfDay.parse.
		cv.put(switchingTimeColumns[5], getStart().toCompactString());
		cv.put(switchingTimeColumns[6], getEnd().toCompactString());
		cv.put(switchingTimeColumns[7], getLevel().getValue());
		// SQLiteDatabase.insert returns -1 instead of throwing when the row breaks a key; the row
		// id is not passed back, and 0 is returned in every case.
		db.insert("switchingTime", null, cv);
		
		return 0;
	}
	
	public static SwitchingTime fromCursor(Cursor c, TimeProgramLevelSet levelSet) {
		SwitchingTime result = new SwitchingTime();
		result.installationId = c.getInt(0);
		result.deviceId = c.getInt(1);
		result.datapointId = c.getInt(2);
		result.weekday = Weekday.fromCode(c.getString(3));
		result.orderPos = c.getInt(4);
		result.setStart(TimeOfDay.parse(c.getString(5)));
		result.setEnd(TimeOfDay.parse(c.getString(6)));
		// The stored integer is mapped back to a level through the levelSet the caller passes in.
		result.setLevel(levelSet.levelForValue(c.getInt(7)));
		
		return result;
	}


	/**
	 * True when start and end differ, or when start is midnight; e.g. 06:00 to 22:00 gives true,
	 * 08:00 to 08:00 gives false, and 00:00 to 00:00 gives true.
	 */
	public Boolean hasChanged() {
		return !getStart().equals(getEnd()) || getStart().isMidnight();
	}
}
