/*
 * Keeps one maintenance window and the set of users already affected by it in the app's shared
 * preferences. setMaintenance replaces the window and empties the user set. isActive checks the
 * end date and wipes everything once it has passed, and shouldShowFor combines that check with the
 * user set.
 */
package com.zenbetor.vitotrol.controller.maintenance;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbetor.vitotrol.controller.account.UserAccountManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MaintenanceSettings {
	public static final String TAG = MaintenanceSettings.class.getSimpleName();
	private Context context;
	private SimpleDateFormat dateFormat;
	private SharedPreferences preferences;

	public MaintenanceSettings(Context context) {
		this.context = context;
		initialize();
	}

	private void initialize() {
		this.preferences = context.getSharedPreferences("VitotrolGlobalPrefs", 0);
		// The default time zone applies, so dates are stored as local wall time; saving and
		// reading share this format, so values round-trip to the second on one device.
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
	}

	public void clearMaintenance() {
		this.preferences.edit()
				.remove("maintenance_users")
				.remove("maintenance_endDate")
				.remove("maintenance_startDate").apply();
	}

	public void setMaintenance(Date startDate, Date endDate) {
		// Clearing first also drops the stored users, so no user counts as affected by the new
		// window.
		clearMaintenance();
		saveDates(startDate, endDate);
	}

	public void addMaintenanceUser(String userName) {
		// copy the stored set; the instance returned by SharedPreferences must not be modified
		Set<String> users = new HashSet<>(this.preferences.getStringSet("maintenance_users", new HashSet<String>()));
		users.add(userName);
		this.preferences.edit().putStringSet("maintenance_users", users).apply();
	}

	public boolean isUserAffected(String currentUser) {
		UserAccountManager accountManager = new UserAccountManager(context);
		// in showcase mode any stored user counts
		if (accountManager.isShowcase()) {
			return preferences.getStringSet("maintenance_users", new HashSet<String>()).size() > 0;
		} else {
			Set<String> users = this.preferences.getStringSet("maintenance_users", new HashSet<String>());
			return users.contains(currentUser);
		}
	}

	public void saveDateStrings(String startDate, String endDate) {
		this.preferences.edit()
				.putString("maintenance_startDate", startDate)
				.putString("maintenance_endDate", endDate)
				.apply();
	}

	public void saveDates(Date startDate, Date endDate) {
		saveDateStrings(this.dateFormat.format(startDate), this.dateFormat.format(endDate));
	}

	public Date getStartDate() {
		Date date = null;
		try {
			// A missing key passes null to parse, which throws; catching Exception rather than
			// ParseException turns that into a null result.
			date = this.dateFormat.parse(this.preferences.getString("maintenance_startDate", null));
		} catch (Exception ignored) {
		}
		return date;
	}

	public Date getEndDate() {
		Date date = null;
		try {
			date = this.dateFormat.parse(this.preferences.getString("maintenance_endDate", null));
		} catch (Exception ignored) {
		}
		return date;
	}

	/**
	 * Only the end date is checked. An end after now gives true, and an end at or before now
	 * clears all three keys and gives false; with no stored end the result is false and nothing is
	 * cleared.
	 */
	public boolean isActive() {
		boolean isActive = false;
		Date endDate = getEndDate();
		if (endDate != null) {
			Date now = new Date();
			if (endDate.getTime() > now.getTime()) {
				isActive = true;
			} else {
				clearMaintenance();
			}
		}

		return isActive;
	}

	public boolean shouldShowFor(String currentUserName) {
		// isActive runs first and may clear the stored data; the user check, which builds a
		// UserAccountManager, runs only while the window is active.
		return isActive() && !isUserAffected(currentUserName);
	}
}
