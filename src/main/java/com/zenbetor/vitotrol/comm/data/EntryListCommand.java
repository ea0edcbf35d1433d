/*
 * Response that holds a list of DeviceUpdateInfo entries; executing it writes nothing to the
 * database and returns 0.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.vitocomupdate.DeviceUpdateInfo;

import java.util.LinkedList;
import java.util.List;

public class EntryListCommand extends ResponseBase {
	List<DeviceUpdateInfo> entries = new LinkedList<DeviceUpdateInfo>();

	/**
	 * Returns the live list itself, so callers fill it through this getter.
	 */
	public List<DeviceUpdateInfo> getEntries() {
		return entries;
	}

	@Override
	public long executeForId(SQLiteDatabase db) {
		return 0;
	}
}
