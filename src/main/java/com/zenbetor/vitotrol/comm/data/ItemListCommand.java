/*
 * Response that holds a list of ReleaseUpdateInfo items; executing it writes nothing to the
 * database and returns 0.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.vitocomupdate.ReleaseUpdateInfo;

import java.util.LinkedList;
import java.util.List;

public class ItemListCommand extends ResponseBase {
	List<ReleaseUpdateInfo> items = new LinkedList<ReleaseUpdateInfo>();
	
	@Override
	public long executeForId(SQLiteDatabase db) {
		return 0;
	}

	/**
	 * Returns the live list itself, so callers fill it through this getter.
	 */
	public List<ReleaseUpdateInfo> getItems() {
		return items;
	}
}
