/*
 * Holds one notification recipient, an address with a language code, attached to a channel and
 * stored in SQLite. Contacts of a channel are read through loadForChannel, which runs
 * NotificationContactLoader in a session transaction, and that loader calls loadFromDatabase.
 * NotificationChannel saves its contacts by first calling deleteForChannel and then, for each
 * contact, setChannelId followed by executeForId. Two contacts are equal when address and language
 * code match, whatever their ids. The static helpers look up a contact by exact address in any
 * collection.
 */
package com.zenbetor.vitotrol.controller.data.notification;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.database.InsertOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NotificationContact implements InsertOperation {
    /**
     * Column order matches the indices read by the cursor constructor.
     */
    private static final String[] COLUMNS = new String[] {
            "_id", "channelId", "address",
            "languageCode" };
    /**
     * Row id; 0 for a contact built in code until executeForId inserts it.
     */
    private long id;
    private long channelId;
    private String address;
    private String languageCode;

    /**
     * Leaves id and channelId at 0; the owning channel sets channelId before the contact is saved.
     */
    public NotificationContact(String address, String languageCode) {
        this.address = address;
        this.languageCode = languageCode;
    }

    private NotificationContact(Cursor cursor, DataRepository session) {
        id = cursor.getLong(0);
        channelId = cursor.getLong(1);
        address = cursor.getString(2);
        languageCode = cursor.getString(3);
    }

    public String getAddress() {
        return address;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    /**
     * Only address and language code count; id and channelId are ignored, so a loaded contact
     * equals a new one with the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null) {
            NotificationContact contact = (NotificationContact) o;
            return address.equals(contact.address) && languageCode.equals(contact.languageCode);
        } else {
            return false;
        }
    }

    /**
     * Derived from toString, which contains exactly the two fields equals compares, so equal
     * contacts share a hash code.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return NotificationContact.class.getSimpleName() + "(address=" + address
                + " languageCode=" + languageCode + ")";
    }

    public static List<NotificationContact> loadForChannel(long channelId, DataRepository session) {
        return (List<NotificationContact>) session.runInTransaction(NotificationContactLoader
                .create(channelId, session));
    }

    /**
     * Reads every row of the channel into a new list; with no rows the cursor is already after the
     * last row, so the list is empty.
     */
    static List<NotificationContact> loadFromDatabase(long channelId, DataRepository session,
                                                      SQLiteDatabase database) {
        Cursor cursor = database.query("notificationContacts", COLUMNS,
                "channelId = ?", new String[] {String.valueOf(channelId)}, null, null, null);
        List<NotificationContact> contacts = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            contacts.add(new NotificationContact(cursor, session));
            cursor.moveToNext();
        }

        cursor.close();
        return contacts;
    }

    /**
     * Returns the number of rows removed, which is 0 when the channel had no contacts.
     */
    public static int deleteForChannel(long channelId, SQLiteDatabase database) {
        return database.delete("notificationContacts", "channelId = ?",
                new String[] {String.valueOf(channelId)});
    }

    /**
     * Updates the row with this id, or inserts a new one when none matches; after deleteForChannel
     * an old id no longer matches, so each save inserts new rows with new ids. Always returns 0.
     */
    @Override
    public long executeForId(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("channelId", channelId);
        values.put("address", address);
        values.put("languageCode", languageCode);
        String[] whereArgs = new String[] {String.valueOf(id)};
        int rowCount = database.update("notificationContacts", values,
                "_id = ?",
                whereArgs);
        if (rowCount == 0) {
            id = database.insert("notificationContacts", null, values);
        }
        return 0;
    }

    /**
     * Produces "create table notificationContacts ( _id integer primary key, channelId integer,
     * address text, languageCode text  ) ".
     */
    public static String createTableSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("create ").append("table").append(" ");
        builder.append("notificationContacts").append(" ( ");
        builder.append("_id").append(" integer primary key, ");
        builder.append("channelId").append(" integer, ");
        builder.append("address").append(" text, ");
        builder.append("languageCode").append(" text ");
        builder.append(" ) ");
        return builder.toString();
    }

    /**
     * Case-sensitive exact match; a null collection or null address gives false.
     */
    public static boolean containsAddress(Collection<NotificationContact> contacts,
                                          String address) {
        if (contacts != null && address != null) {
            for (NotificationContact contact: contacts) {
                if (address.equals(contact.getAddress())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first contact whose address matches exactly, or null when none matches or either
     * argument is null.
     */
    public static NotificationContact findByAddress(Collection<NotificationContact> contacts,
                                                    String address) {
        if (contacts != null && address != null) {
            for (NotificationContact contact : contacts) {
                if (address.equals(contact.getAddress())) {
                    return contact;
                }
            }
        }
        return null;
    }
}
