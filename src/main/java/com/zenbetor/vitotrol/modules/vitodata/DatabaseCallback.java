/*
 * Adapts a DataModuleAdapter to BooleanDatabaseOperation: executeForFlag passes the SQLiteDatabase
 * to the adapter through its package-level static bridge and returns the adapter's flag unchanged.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.BooleanDatabaseOperation;

final class DatabaseCallback implements BooleanDatabaseOperation {
	private final DataModuleAdapter owner;

	private DatabaseCallback(DataModuleAdapter owner) {
		this.owner = owner;
	}

	public static BooleanDatabaseOperation create(DataModuleAdapter module) {
		return new DatabaseCallback(module);
	}

	@Override
	public boolean executeForFlag(SQLiteDatabase database) {
		return DataModuleAdapter.applyDatabaseFor(this.owner, database);
	}
}
