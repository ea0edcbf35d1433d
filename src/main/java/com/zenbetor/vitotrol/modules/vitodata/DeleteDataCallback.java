/*
 * Wraps DeviceConfiguration.deleteFrom as a BooleanDatabaseOperation, passing along the
 * SQLiteDatabase given to executeForFlag. Instances come only from of(), since the constructor is
 * private.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.BooleanDatabaseOperation;

final class DeleteDataCallback implements BooleanDatabaseOperation {

	private final DeviceConfiguration owner;

	private DeleteDataCallback(DeviceConfiguration owner) {
		this.owner = owner;
	}

	public static BooleanDatabaseOperation of(DeviceConfiguration owner) {
		return new DeleteDataCallback(owner);
	}

	@Override
	public boolean executeForFlag(SQLiteDatabase db) {
		return owner.deleteFrom(db);
	}

}
