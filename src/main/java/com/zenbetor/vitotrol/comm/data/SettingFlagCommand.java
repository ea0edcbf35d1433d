package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.data.DataValue2;

/**
 * executeForId stores nothing; enabled is set only from within this package.
 */
public class SettingFlagCommand extends ResponseBase implements DataValue2 {
	boolean enabled;

	@Override
	public long executeForId(SQLiteDatabase db) {
		return 0;
	}
}
