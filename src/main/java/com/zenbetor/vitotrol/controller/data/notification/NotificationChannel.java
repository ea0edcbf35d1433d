/*
 * Keeps one notification channel of an installation, with its enabled flag and contact list, and
 * persists both in SQLite. A channel is found by the pair of installation id and channel type:
 * load runs NotificationChannelLoader in a session transaction, and that loader calls
 * loadFromDatabase. That method returns the stored row, or a fresh disabled channel with no
 * contacts when no row exists. Saving through executeForId updates or inserts the channel row,
 * then deletes the channel's stored contacts and writes the current list back. The table layout
 * from createTableSql must keep the column order used by COLUMNS and the cursor constructor.
 */
package com.zenbetor.vitotrol.controller.data.notification;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.database.DatabaseOperation;
import com.zenbetor.vitotrol.database.InsertOperation;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NotificationChannel implements InsertOperation {
    private static final String TAG = NotificationChannel.class.getSimpleName();
    /**
     * Order matters: the cursor constructor reads these columns by index 0 to 3.
     */
    private static final String[] COLUMNS = new String[] {
            "_id", "installationId", "type",
            "enabled" };
    /**
     * Stays 0 for a channel built in memory until executeForId finds or inserts its row.
     */
    private long channelId;
    private long installationId;
    private ChannelType type;
    private boolean enabled;
    /**
     * Owned list that is filled in place; contactsView wraps this same instance, so the wrapper
     * stays current and must not be replaced by a new list.
     */
    private List<NotificationContact> contacts;
    private List<NotificationContact> contactsView;

    public NotificationChannel(long installationId, ChannelType type) {
        this.installationId = installationId;
        this.type = type;
        this.contacts = new LinkedList<>();
        this.contactsView = Collections.unmodifiableList(contacts);
    }

    /**
     * Builds a channel from the cursor's current row and then loads its contacts in a separate
     * session transaction, keyed by the row id.
     */
    private NotificationChannel(Cursor cursor, DataRepository session) {
        channelId = cursor.getLong(0);
        installationId = cursor.getLong(1);
        // Throws IllegalArgumentException if the stored text is not a ChannelType constant name.
        type = ChannelType.valueOf(cursor.getString(2));
        // Only the stored value 1 counts as enabled; any other value reads as disabled.
        enabled = cursor.getInt(3) == 1;
        contacts = new LinkedList<>();
        contactsView = Collections.unmodifiableList(contacts);
        contacts.addAll(NotificationContact.loadForChannel(channelId, session));
    }

    public ChannelType getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Copies the given elements into the owned list rather than keeping the caller's list, so
     * later changes to that list do not reach this channel.
     */
    public void setContacts(List<NotificationContact> contacts) {
        this.contacts.clear();
        this.contacts.addAll(contacts);
    }

    /**
     * Read-only view; callers change contacts only through setContacts.
     */
    public List<NotificationContact> getContacts() {
        return contactsView;
    }

    public static NotificationChannel load(long installationId, ChannelType type,
            DataRepository session) {
        DatabaseOperation loader = NotificationChannelLoader.create(installationId,
                type, session);
        return (NotificationChannel) session.runInTransaction(loader);
    }

    /**
     * When several rows match, the first row wins and an error is logged; with no row a new
     * unsaved channel is returned, so callers always get a channel.
     */
    static NotificationChannel loadFromDatabase(long installationId, ChannelType type,
                                                DataRepository session, SQLiteDatabase database) {

        Cursor cursor = database.query("notificationChannels", COLUMNS,
                "installationId = ? AND type = ?",
                new String[] {String.valueOf(installationId), type.toString()}, null, null, null);
        NotificationChannel channel;
        if (cursor.moveToFirst()) {
            channel = new NotificationChannel(cursor, session);

        } else {
            channel = new NotificationChannel(installationId, type);
        }
        if (cursor.getCount() > 1) {
            AppLog.error(TAG, "loadForInstallationWithType: expected one entry, found: "
                    + cursor.getCount() + ", first entry will be returned");
        }

        cursor.close();
        return channel;
    }

    /**
     * Returns 0 when no row matches; executeForId relies on this so that its update touches no row
     * and falls through to an insert.
     */
    public static long findId(long installationId, ChannelType type, SQLiteDatabase database) {
        Cursor cursor = database.query("notificationChannels",
                new String[] {"_id"},
                "installationId = ? AND type = ?",
                new String[] {String.valueOf(installationId), type.toString()}, null, null, null);
        long id = 0;
        if (cursor.moveToFirst()) {
            id = cursor.getLong(0);
        }
        if (cursor.getCount() > 1) {
            AppLog.error(TAG, "loadForInstallationWithType: expected one entry, found: "
                    + cursor.getCount() + ", first entry will be returned");
        }

        cursor.close();
        return id;
    }

    @Override
    public long executeForId(SQLiteDatabase database) {
        // Looked up again on every save, so a channel built in memory for an existing installation
        // and type overwrites that row rather than adding a second one.
        channelId = findId(installationId, type, database);
        ContentValues values = new ContentValues();
        values.put("installationId", installationId);
        values.put("type", type.toString());
        values.put("enabled", enabled);
        String[] whereArgs = new String[] {String.valueOf(channelId)};
        int rowCount = database.update("notificationChannels", values,
                "_id = ?",
                whereArgs);
        // No row updated means the channel is not stored yet; the new row id becomes channelId
        // before contacts are written, because they reference it.
        if (rowCount == 0) {
            channelId = database.insert("notificationChannels", null, values);
        }
        // Stored contacts are replaced, not merged: each contact in the list is written again
        // under this channel id, and a contact removed from the list stays deleted.
        NotificationContact.deleteForChannel(channelId, database);
        for (NotificationContact contact: contacts) {
            contact.setChannelId(channelId);
            contact.executeForId(database);
        }
        // Returns 0 whatever the outcome; the row id is kept in channelId rather than returned.
        return 0;
    }

    /**
     * Produces "create table notificationChannels ( _id integer primary key, installationId
     * integer, type text, enabled boolean  ) ".
     */
    public static String createTableSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("create ").append("table").append(" ");
        builder.append("notificationChannels").append(" ( ");
        builder.append("_id").append(" integer primary key, ");
        builder.append("installationId").append(" integer, ");
        builder.append("type").append(" text, ");
        builder.append("enabled").append(" boolean ");
        builder.append(" ) ");
        return builder.toString();
    }
}
