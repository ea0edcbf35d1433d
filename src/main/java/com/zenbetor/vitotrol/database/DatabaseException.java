/*
 * Checked exception type with no fields or constructors of its own.
 */
package com.zenbetor.vitotrol.database;

public class DatabaseException extends Exception {

}
