/*
 * Response that does nothing when executed: executeForId returns 0.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

public class NoopDataCommand extends ResponseBase {

	@Override
	public long executeForId(SQLiteDatabase db) {
		return 0;
	}
}
