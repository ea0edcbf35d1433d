/*
 * Builds and migrates the app's SQLite schema through SQLiteOpenHelper. A new database gets every
 * table at once from createAllTables, using the record classes' createTableSql strings plus a few
 * extra tables. An existing database below version 41 goes through onUpgrade, which applies every
 * step whose test matches the stored old version, top to bottom, so one upgrade can run many
 * steps. Most steps that alter columns or rows run in their own transaction, which is committed
 * only if every statement in it succeeds.
 */
package com.zenbetor.vitotrol.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbetor.vitotrol.comm.data.Circuit;
import com.zenbetor.vitotrol.comm.data.CircuitName;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.DeviceNameRecord;
import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.comm.data.ErrorHistoryEntry;
import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.comm.data.SwitchingTime;
import com.zenbetor.vitotrol.comm.data.SwitchingType;
import com.zenbetor.vitotrol.comm.data.SystemInfo;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.controller.data.notification.NotificationChannel;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.utils.AppLog;

/**
 * Creates and updates the application table schemes.
 */
public class VitotrolDatabaseHelper extends SQLiteOpenHelper {
  private static final String TAG = VitotrolDatabaseHelper.class.getName();

  /** Database file name */
  private static final String DB_NAME = "vitotrol.db";
  /** Database file version */
  private static final int DATABASE_VERSION = 41;
  /**
   * Fixed list of table names exposed to other classes. This class never reads it, so adding or
   * renaming a table in the schema methods below does not change it.
   */
  public static final String[] TABLE_NAMES = {
    "circuit",
    "datapoint",
    "device",
    "errorHistory",
    "installation",
    "value",
    "switchingTime",
    "switchingType",
    "UserAccount"
  };

  /**
   * Opens vitotrol.db at version 41. SQLiteOpenHelper compares that number with the version stored
   * in the file and calls onCreate for a new file or onUpgrade when the stored version is lower,
   * so raising the constant is what makes new upgrade steps run.
   */
  public VitotrolDatabaseHelper(Context context) {
    super(context, DB_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    AppLog.debug(TAG, "Database create");
    // The ALTER and rebuild steps of onUpgrade never run on a fresh database, so the
    // createTableSql strings used here must already describe the newest schema.
    createAllTables(db);
  }

  /**
   * Creates all the tables in a database that is new.
   * @param db the database
   */
  private void createAllTables(SQLiteDatabase db) {
    createCoreTables(db);
    createVersionTable(db);
    createTableSwitchingTime(db);
    createTableErrorHistory(db);
  }

  /**
   * Creates one table per record class from that class's own SQL. NotificationContact,
   * NotificationChannel and UserAccount tables are also created by upgrade steps, so both paths
   * share their SQL.
   */
  private void createCoreTables(SQLiteDatabase db) {
    db.execSQL(Circuit.createTableSql());
    db.execSQL(DatapointRecord.createTableSql());
    db.execSQL(DeviceRecord.createTableSql());
    db.execSQL(ErrorHistoryEntry.createTableSql());
    db.execSQL(Installation.createTableSql());
    db.execSQL(ValueRecord.createTableSql());
    db.execSQL(SwitchingType.createTableSql());
    db.execSQL(SwitchingTime.createTableSql());
    db.execSQL(NotificationContact.createTableSql());
    db.execSQL(NotificationChannel.createTableSql());
    db.execSQL(UserAccount.createTableSql());
  }

  /**
   * Each test looks only at oldVersion, never at newVersion. For example, oldVersion 33 skips
   * every step up to version 33. It then adds the installation and device columns for 34 and 35
   * and the UserAccount country column, and creates the systemInfo and notification tables.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    AppLog.debug(TAG, "Database upgrade from " + oldVersion + " to " + newVersion);

    if (isOlderThan26(oldVersion)) {
      createVersionTable(db);
      rebuildCircuitTable(db);
    }
    if (isOlderThan27(oldVersion)) {
      addDeviceActiveColumn(db);
      rebuildDatapointTable(db);
    }
    if (isOlderThan28(oldVersion)) {
      addDeviceStatusColumns(db);
    }
    if (isOlderThan29(oldVersion)) {
      createTableSwitchingTime(db);
    }
    if (isOlderThan30(oldVersion)) {
      createControllerTables(db);
    }
    // Same test as isOlderThan30, so databases below 30 also get the SystemInfo table here.
    if (isOlderThan30Alt(oldVersion)) {
      createTableErrorHistory(db);
    }
    if (isOlderThan31(oldVersion)) {
      addErrorHistoryColumns(db); // 31 : added acknowledged column
    }
    if (isOlderThan32(oldVersion)) {
      // Creates the UserAccount table for databases below 32; the country step below depends on
      // this split.
      createTableEnergy(db);
    }
    if (isOlderThan33(oldVersion)) {
      addValueIdColumn(db);
    }
    if (isOlderThan34(oldVersion)) {
      addInstallationStatusColumns(db);
    }
    if (isOlderThan35(oldVersion)) {
      addDeviceConfigurationColumn(db);
    }
    // Runs only for old versions 32 through 40. Below 32, the UserAccount table was just created
    // from UserAccount.createTableSql in this same upgrade, so the ALTER targets only a table that
    // already existed.
    if (isOlderThan41(oldVersion) && !isOlderThan32(oldVersion)) {
      addUserAccountCountryColumn(db);
    }
    // Databases from 30 through 35 skipped the below-30 branches above, so these helpers add the
    // systemInfo and notification tables. The create-if-not-exists SQL does nothing for a table
    // that is already present.
    if (oldVersion > 29 && oldVersion <= 35) {
      createSystemInfoTable(db);
      createNotificationTables(db);
    }
  }

  /** Version 35 : added configurationChanged column */
  private boolean isOlderThan35(int oldVersion) {
    return oldVersion < 35;
  }

  /**
   * Existing device rows read 1 from the column default. If the ALTER throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the step back.
   */
  private void addDeviceConfigurationColumn(SQLiteDatabase db) {
    db.beginTransaction();
    try {
      db.execSQL("ALTER TABLE device ADD COLUMN configurationChanged BOOLEAN DEFAULT 1");
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /** Version 34 : installation status */
  private boolean isOlderThan34(int oldVersion) {
    return oldVersion < 34;
  }

  /**
   * Existing installation rows read isConnected 1 and hasErrors 0 from the column defaults.
   */
  private void addInstallationStatusColumns(SQLiteDatabase db) {
    db.beginTransaction();
    try {
      db.execSQL("ALTER TABLE installation ADD COLUMN isConnected BOOLEAN DEFAULT 1");
      db.execSQL("ALTER TABLE installation ADD COLUMN hasErrors BOOLEAN DEFAULT 0");
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /** Version 33 : value id column */
  private boolean isOlderThan33(int oldVersion) {
    return oldVersion < 33;
  }

  /**
   * Existing value rows get NULL in the new _id column, since the column has no default.
   */
  private void addValueIdColumn(SQLiteDatabase db) {
    db.beginTransaction();
    try {
      db.execSQL("ALTER TABLE value ADD COLUMN _id INTEGER");
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /** Version 28 */
  private boolean isOlderThan28(int oldVersion) {
    return oldVersion < 28;
  }

  private void addDeviceStatusColumns(SQLiteDatabase db) {
    db.beginTransaction();
    try {
      db.execSQL("ALTER TABLE device ADD COLUMN isConnected BOOLEAN DEFAULT 1");
      db.execSQL("ALTER TABLE device ADD COLUMN hasErrors BOOLEAN DEFAULT 0");
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /** 41 : account country */
  private void addUserAccountCountryColumn(SQLiteDatabase db) {
    db.beginTransaction();
    try {
      // Existing UserAccount rows take the literal default given here, as do later inserts that
      // supply no country value.
      db.execSQL("ALTER TABLE UserAccount ADD COLUMN country TEXT DEFAULT'DE'");
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private boolean isOlderThan41(int oldVersion) {
    return oldVersion < 41;
  }

  private boolean isOlderThan26(int oldVersion) {
    return oldVersion < 26;
  }

  private boolean isOlderThan27(int oldVersion) {
    return oldVersion < 27;
  }

  private boolean isOlderThan29(int oldVersion) {
    return oldVersion < 29;
  }

  private boolean isOlderThan30(int oldVersion) {
    return oldVersion < 30;
  }

  private boolean isOlderThan31(int oldVersion) {
    return oldVersion < 31;
  }

  private boolean isOlderThan32(int oldVersion) {
    return oldVersion < 32;
  }

  private boolean isOlderThan30Alt(int oldVersion) {
    return oldVersion < 30;
  }

  /** 30 : controller contacts and notifications */
  private void createControllerTables(SQLiteDatabase db) {
    db.execSQL(NotificationContact.createTableSql());
    db.execSQL(NotificationChannel.createTableSql());
  }

  /**
   * Creates the table defined by CircuitName.createTableSql; it runs on create and for databases
   * below 26.
   */
  private void createVersionTable(SQLiteDatabase db) {
    db.execSQL(CircuitName.createTableSql());
  }

  /** 29 : device names */
  private void createTableSwitchingTime(SQLiteDatabase db) {
    // Creates the DeviceNameRecord table; it runs on create and for databases below 29.
    db.execSQL(DeviceNameRecord.createTableSql());
  }

  /**
   * Creates the SystemInfo table; it runs on create and for databases below 30.
   */
  private void createTableErrorHistory(SQLiteDatabase db) {
    db.execSQL(SystemInfo.createTableSql());
  }

  /** 26 : rebuilds the circuit table, taking installationId from the device table */
  private void rebuildCircuitTable(SQLiteDatabase db) {
    // Copies the circuits aside, recreates the table from Circuit.createTableSql and copies them
    // back with installationId looked up from device. All of this happens in one transaction, so a
    // failure leaves the old table in place.
    db.beginTransaction();
    try {
      // A temporary table exists only on this connection; it holds the five columns being kept.
      db.execSQL(
          "CREATE TEMPORARY TABLE circuit_backup (" +
              "_id integer, " +
              "deviceId integer, " +
              "description text, " +
              "activeInApp boolean, " +
              "orderPos integer" +
              "); ");
      db.execSQL(
          "INSERT INTO circuit_backup " +
              "SELECT _id, " +
              "deviceId, " +
              "description, " +
              "activeInApp, " +
              "orderPos " +
              "FROM circuit; ");
      db.execSQL("DROP TABLE circuit; ");
      db.execSQL(Circuit.createTableSql());
      // This positional INSERT needs Circuit.createTableSql to define exactly these six columns in
      // this order. The inner join drops any circuit whose deviceId has no device row; for
      // example, a circuit with deviceId 4, where device 4 belongs to installation 9, comes back
      // with installationId 9.
      db.execSQL(
          "INSERT INTO circuit " +
              "SELECT " +
                  "c._id, " +
                  "d.installationId, " +
                  "c.deviceId, " +
                  "c.description, " +
                  "c.activeInApp, " +
                  "c.orderPos " +
              "FROM circuit_backup " +
              "AS c JOIN device " +
              "AS d ON c.deviceId = d._id; ");
      db.execSQL("DROP TABLE circuit_backup; ");
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /** 27 : marks the first device of each installation as active */
  private void addDeviceActiveColumn(SQLiteDatabase db) {
    db.beginTransaction();
    try {
      db.execSQL(
          "ALTER TABLE device" +
          " ADD COLUMN isActive BOOLEAN DEFAULT 0");
      // Marks the lowest _id in each installationId group as active. An installation with devices
      // 12 and 15 gets device 12 active, while 15 keeps the default 0.
      db.execSQL(
          "UPDATE device " +
              "SET isActive = 1 " +
              "WHERE _id IN " +
                  "(SELECT MIN(_id) " +
                  "FROM device " +
                  "GROUP BY installationId);");
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /** 31 : Error history acknowledged column */
  private void addErrorHistoryColumns(SQLiteDatabase db) {
    db.beginTransaction();
    try {
      // Existing error rows read acknowledged 0 from the column default.
      db.execSQL("ALTER TABLE errorHistory" +
          " ADD COLUMN acknowledged BOOLEAN DEFAULT 0");

      db.execSQL("ALTER TABLE errorHistory" +
          " ADD COLUMN errorId TEXT DEFAULT ''");
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /** 27 : rebuilds the datapoint table, keeping its rows */
  private void rebuildDatapointTable(SQLiteDatabase db) {
    // Follows the same copy, drop, recreate and copy-back pattern as rebuildCircuitTable, keeping
    // all sixteen columns unchanged.
    db.beginTransaction();
    try {
      // A regular table rather than a temporary one, dropped later in the same transaction. A
      // source row with NULL in a not-null column makes the copy throw, and the whole step rolls
      // back.
      db.execSQL(
          "CREATE TABLE datapoint_backup ( " +
          "_id integer not null, " +
          "installationId integer not null, " +
          "deviceId integer not null, " +
          "circuitId integer not null, " +
          "datapointId integer , " +
          "orderPos integer , " +
          "name text, " +
          "type text, " +
          "switchingType integer, " +
          "minimumValue text, " +
          "maximumValue text, " +
          "units text, " +
          "dpGroup text, " +
          "defaultValue text, " +
          "readable boolean, " +
          "writable boolean" +
          "); ");
      db.execSQL(
          "INSERT INTO datapoint_backup " +
              "SELECT " +
              "_id, " +
              "installationId, " +
              "deviceId, " +
              "circuitId, " +
              "datapointId, " +
              "orderPos, " +
              "name, " +
              "type, " +
              "switchingType, " +
              "minimumValue, " +
              "maximumValue, " +
              "units, " +
              "dpGroup, " +
              "defaultValue, " +
              "readable, " +
              "writable " +
              "FROM datapoint; ");
      db.execSQL("DROP TABLE datapoint; ");
      db.execSQL(DatapointRecord.createTableSql());
      // Positional copy: DatapointRecord.createTableSql must define these sixteen columns in this
      // order, or this step fails or puts values in the wrong columns.
      db.execSQL(
          "INSERT INTO datapoint " +
              "SELECT " +
              "_id, " +
              "installationId, " +
              "deviceId, " +
              "circuitId, " +
              "datapointId, " +
              "orderPos, " +
              "name, " +
              "type, " +
              "switchingType, " +
              "minimumValue, " +
              "maximumValue, " +
              "units, " +
              "dpGroup, " +
              "defaultValue, " +
              "readable, " +
              "writable " +
              "FROM datapoint_backup; ");
      db.execSQL("DROP TABLE datapoint_backup; ");
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /** 32 : user account table */
  private void createTableEnergy(SQLiteDatabase db) {
    // Creates the UserAccount table; it is reached only for databases below 32.
    db.execSQL(UserAccount.createTableSql());
  }

  /** System info table */
  private void createSystemInfoTable(SQLiteDatabase db) {
    StringBuilder sb = new StringBuilder();
    // Builds "create table if not exists systemInfo" with four columns; the if-not-exists clause
    // keeps a repeat run from failing.
    sb.append("create table if not exists ").append("systemInfo").append(" ( ");
    sb.append("_id").append(" integer primary key, ");
    sb.append("errorCode").append(" text, ");
    sb.append("errorMessage").append(" text, ");
    sb.append("data").append(" text");
    sb.append(" ) ");
    db.execSQL(sb.toString());
  }

  /** Notification contact and channel tables */
  private void createNotificationTables(SQLiteDatabase db) {
    // Two separate statements. notificationContacts holds channelId as a plain integer with no
    // foreign key, so the database itself does not tie contacts to channels.
    StringBuilder sb = new StringBuilder();
    sb.append("create table if not exists ").append("notificationContacts").append(" ( ");
    sb.append("_id").append(" integer primary key, ");
    sb.append("channelId").append(" integer, ");
    sb.append("address").append(" text, ");
    sb.append("languageCode").append(" text ");
    sb.append(" ) ");
    db.execSQL(sb.toString());

    StringBuilder sb6 = new StringBuilder();
    sb6.append("create table if not exists ").append("notificationChannels").append(" ( ");
    sb6.append("_id").append(" integer primary key, ");
    sb6.append("installationId").append(" integer, ");
    sb6.append("type").append(" text, ");
    sb6.append("enabled").append(" boolean ");
    sb6.append(" ) ");
    db.execSQL(sb6.toString());
  }
}
