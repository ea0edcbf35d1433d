/*
 * Response that carries an enabled flag and serves as a LogoutResult; executing it writes nothing
 * and returns 0.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.data.LogoutResult;

public class SettingFlagCommand extends ResponseBase implements LogoutResult {
	boolean enabled;

	@Override
	public long executeForId(SQLiteDatabase db) {
		return 0;
	}
}
