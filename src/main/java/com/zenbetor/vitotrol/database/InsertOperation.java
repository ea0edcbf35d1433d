/*
 * Marker subtype of LongDatabaseOperation that adds no methods.
 */
package com.zenbetor.vitotrol.database;

public interface InsertOperation extends LongDatabaseOperation {
}
