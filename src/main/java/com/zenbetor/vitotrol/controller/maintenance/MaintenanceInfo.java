/*
 * Parses the maintenance block of a system-info JSON reply into date and time strings, and turns
 * those strings into start and stop Dates read as UTC.
 */
package com.zenbetor.vitotrol.controller.maintenance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceInfo {
	private String date;
	private Integer daysToNotify;
	private String startTime;
	private String stopTime;

	/**
	 * Returns a fresh formatter on each call, so no SimpleDateFormat instance is shared between
	 * callers.
	 */
	public static SimpleDateFormat createDateFormat() {
		return new SimpleDateFormat("dd.MM.yyyy HHmm zzz");
	}

	/**
	 * Returns null when ClassType is anything but "JsonSystemInfo", or when the JSON is malformed
	 * or lacks any of the four Maintenance keys, since each getter throws JSONException.
	 */
	public static MaintenanceInfo parse(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			String classType = json.getString("ClassType");
			if (classType.equals("JsonSystemInfo")) {
				JSONObject maintenance = json.getJSONObject("SystemInfo").getJSONObject("Maintenance");
				MaintenanceInfo info = new MaintenanceInfo();
				info.setDaysToNotify(Integer.valueOf(maintenance.getInt("DaysToNotifyBeforeMaintenance")));
				info.setDate(maintenance.getString("Date"));
				info.setStartTime(maintenance.getString("StartTime"));
				info.setStopTime(maintenance.getString("StopTime"));
				return info;
			}
		} catch (JSONException ignored) {
		}
		return null;
	}

	public static Date parseDate(String date, String time) {
		// The time is four digits with no separator, such as "0930" for 09:30, and the zone is
		// fixed to UTC. A null date or time becomes the text "null", which fails to parse, so the
		// result is null.
		String full = date + " " + time + " " + "UTC";
		SimpleDateFormat format = createDateFormat();
		try {
			return format.parse(full);
		} catch (ParseException ignored) {
			return null;
		}
	}

	public Date getStartDate() {
		return parseDate(this.date, this.startTime);
	}

	public Date getStopDate() {
		return parseDate(this.date, this.stopTime);
	}

	public void setDaysToNotify(Integer daysToNotify) {
		this.daysToNotify = daysToNotify;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}
}
