/*
 * Adapter that passes the database given to executeForFlag on to VitoblocDevice.onDatabaseUpdate
 * and returns its flag, which is true whenever the reload returns normally.
 */
package com.zenbetor.vitotrol.modules.device;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.BooleanDatabaseOperation;

final class VitoblocDatabaseCallback implements BooleanDatabaseOperation
{
    private final VitoblocDevice device;

    private VitoblocDatabaseCallback(VitoblocDevice device) {
        this.device = device;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static BooleanDatabaseOperation of(VitoblocDevice device) {
        return new VitoblocDatabaseCallback(device);
    }

    @Override
    public boolean executeForFlag(SQLiteDatabase db)
    {
        return device.onDatabaseUpdate(db);
    }
}
