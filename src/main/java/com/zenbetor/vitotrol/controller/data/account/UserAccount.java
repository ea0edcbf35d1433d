/*
 * Maps one row of the UserAccount SQLite table to a mutable account object and back. Reads go
 * through isEmailTaken or ofEmail, which pass an AccountLookup to DataRepository.runInTransaction.
 * That lookup calls loadBy, which overwrites this object's fields from the first matching row.
 * Writes go through executeForId, which finds the row by userId and either updates it or inserts a
 * new one. The salutation is stored as its enum ordinal, and copy returns an independent object
 * with the same field values.
 */
package com.zenbetor.vitotrol.controller.data.account;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.account.Salutation;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.database.InsertOperation;
import com.zenbetor.vitotrol.database.SqlUtils;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.LocaleUtils;

public class UserAccount implements InsertOperation, Cloneable {

    private final static String TAG = InsertOperation.class.getSimpleName();

    /**
     * Same column names, in the same order, as the table that createTableSql declares.
     */
    public static final String[] columns = {"_id", "salutation", "userId", "name", "surname", "email", "language", "phoneNumber", "mobileNumber", "faxNumber", "country"};

    private long id;
    private String userId;
    private String name;
    private String surname;
    private String email;
    /**
     * Never null, because setSalutation maps null to SALUTATION_NONE; executeForId stores its
     * ordinal.
     */
    private Salutation salutation = Salutation.SALUTATION_NONE;
    private String phoneNumber;
    private String mobileNumber;
    private String faxNumber;
    private String language;
    private String country;

    /**
     * Because _id is an integer primary key, SQLite assigns a value when an insert omits it. The
     * last item is the constraint SqlUtils builds for email, which follows the trailing comma
     * after the country column.
     */
    public static String createTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table ").append("UserAccount").append(" ( ");
        sb.append("_id").append(" integer primary key, ");
        sb.append("salutation").append(" integer, ");
        sb.append("userId").append(" text, ");
        sb.append("name").append(" text, ");
        sb.append("surname").append(" text, ");
        sb.append("email").append(" text, ");
        sb.append("language").append(" text, ");
        sb.append("phoneNumber").append(" text, ");
        sb.append("mobileNumber").append(" text, ");
        sb.append("faxNumber").append(" text, ");
        sb.append("country").append(" text, ");
        sb.append(SqlUtils.uniqueConstraint("email"));
        sb.append(" ) ");

        return sb.toString();
    }

    /**
     * When a stored row has this email, every field, including the id, is loaded from it;
     * otherwise only email is set. The boolean from isEmailTaken is dropped, and a null email
     * skips the query.
     */
    public static UserAccount ofEmail(String email, DataRepository database) {
        UserAccount account = new UserAccount();
        account.setEmail(email);
        if (email != null) {
            account.isEmailTaken(database);
        }
        return account;
    }

    /**
     * Returns 0 when no row has this userId, which executeForId reads as no existing row. The
     * cursor is closed on both branches.
     */
    public static long findIdByUserId(String userId, SQLiteDatabase database) {
        long result = 0;
        Cursor cursor = database.query("UserAccount",
                new String[] {"_id"}, "userId = ?", new String[] {userId},
                null, null, null);
        if (cursor.moveToFirst()) {
            result = cursor.getLong(0);
            cursor.close();
        } else {
            cursor.close();
        }
        return result;
    }

    /**
     * The third argument is the value compared against column, not a clause. A null result from
     * the transaction counts as not found.
     */
    private boolean existsWhere(DataRepository database, String column, String where) {
        Boolean exists = (Boolean) database.runInTransaction(AccountLookup.create(this, column, where));

        return exists != null && exists;
    }

    // Fills this account from the first row whose column matches the value; false if there is none.
    Boolean loadBy(String column, String value, SQLiteDatabase database) {
        boolean found = false;
        Cursor cursor = database.query("UserAccount",
                null, column + " = ?", new String[] {value},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
                // The stored integer is an index into Salutation.values(), so reordering or
                // inserting constants changes how existing rows read back.
                salutation = Salutation.values()[cursor.getInt(cursor.getColumnIndex("salutation"))];
                userId = cursor.getString(cursor.getColumnIndex("userId"));
                name = cursor.getString(cursor.getColumnIndex("name"));
                surname = cursor.getString(cursor.getColumnIndex("surname"));
                email = cursor.getString(cursor.getColumnIndex("email"));
                language = cursor.getString(cursor.getColumnIndex("language"));
                phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));
                mobileNumber = cursor.getString(cursor.getColumnIndex("mobileNumber"));
                faxNumber = cursor.getString(cursor.getColumnIndex("faxNumber"));
                country = cursor.getString(cursor.getColumnIndex("country"));
                found = true;
                // Only email is unique, so a lookup by another column can match several rows. That
                // case is only logged, and the first row wins.
                if (cursor.getCount() > 1) {
                    AppLog.error(TAG, "loadUserById expected one entry, found: " + cursor.getCount()
                            + ", first entry will be returned");
                }
            }
        } finally {
            // Runs even when a column read throws, so the cursor is not left open.
            cursor.close();
        }
        return found;
    }

    // Loads the stored account with this email into this object; true if one exists.
    public boolean isEmailTaken(DataRepository database) {
        return existsWhere(database, "email", email);
    }

    @Override
    public long executeForId(SQLiteDatabase db) {
        // When id is 0, the update targets rows with this userId and falls back to an insert
        // that lets the database assign a new _id.
        long id = findIdByUserId(userId, db);
        ContentValues values = new ContentValues();
        if (id != 0) {
            values.put("_id", id);
        }
        values.put("userId", userId);
        values.put("email", email);
        values.put("salutation", salutation.ordinal());
        values.put("name", name);
        values.put("surname", surname);
        values.put("faxNumber", faxNumber);
        values.put("phoneNumber", phoneNumber);
        values.put("mobileNumber", mobileNumber);
        values.put("language", language);
        values.put("country", country);
        int updatedRows = id != 0
                ? db.update("UserAccount", values, "_id = ?", new String[] { String.valueOf(id) })
                : db.update("UserAccount", values, "userId = ?", new String[] { userId });
        if (updatedRows == 0) {
            db.insert("UserAccount", null, values);
        }
        return 0;
    }

    /**
     * Copies field by field into a new object, so later setter calls on either object do not
     * affect the other. The String fields are immutable and can be shared.
     */
    public UserAccount copy() {
        UserAccount account = new UserAccount();
        account.setId(id);
        account.setSalutation(salutation);
        account.setUserId(userId);
        account.setName(name);
        account.setSurname(surname);
        account.setEmail(email);
        account.setLanguage(language);
        account.setPhoneNumber(phoneNumber);
        account.setMobileNumber(mobileNumber);
        account.setFaxNumber(faxNumber);
        account.setCountry(country);
        return account;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Private, so outside loadBy the id changes only through copy and createDemo.
     */
    private void setId(long id) {
        this.id = id;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public Salutation getSalutation() {
        return salutation;
    }

    public void setSalutation(Salutation salutation) {
        if (salutation != null) {
            this.salutation = salutation;
        } else {
            this.salutation = Salutation.SALUTATION_NONE;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCountry() { return country; }

    public void setCountry(String country) { this.country = country; }

    /**
     * Builds an unsaved sample profile with id 0 and userId 0. The country comes from the locale
     * LocaleUtils reports as supported.
     */
    public static UserAccount createDemo(String email) {
        UserAccount userProfile = new UserAccount();
        userProfile.setId(0);
        userProfile.setUserId("0");
        userProfile.setEmail(email);
        userProfile.setSalutation(Salutation.SALUTATION_FEMALE);
        userProfile.setName("Erika");
        userProfile.setSurname("Mustermann");
        userProfile.setFaxNumber("•• ••• ••• •••");
        userProfile.setPhoneNumber("•• ••• ••• •••");
        userProfile.setMobileNumber("•• ••• ••• •••");
        userProfile.setLanguage("en");
        userProfile.setCountry(LocaleUtils.getSupportedLocale().getCountry());

        return userProfile;
    }

}
