/*
 * Collects ValueRecord items and, when executed, writes each one to the database in insertion
 * order; the return value is always 0.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ItemBatchWrite extends ResponseBase {

    List<ValueRecord> items = new ArrayList<>();

    void addItem(ValueRecord item) {
        items.add(item);
    }

    @Override
    public long executeForId(SQLiteDatabase db) {
        // Data base writes is handled item by item
        for (ValueRecord item : items) {
            item.executeForId(db);
        }
        return 0;
    }
}
