package com.zenbetor.vitotrol.controller.data.notification;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.DatabaseOperation;
import com.zenbetor.vitotrol.database.DataRepository;

/**
 * {@link DatabaseOperation} to load notification contacts for a notification channel.
 */
final class NotificationContactLoader implements DatabaseOperation {
    private final long channelId;
    private final DataRepository session;

    private NotificationContactLoader(long channelId, DataRepository session) {
        this.channelId = channelId;
        this.session = session;
    }

    /**
     * Creates a new {@link NotificationContactLoader}.
     * @param session {@link DataRepository} to use
     * @param channelId ID of the channel to load contacts for
     * @return Loader instance
     */
    public static DatabaseOperation create(long channelId, DataRepository session) {
        return new NotificationContactLoader(channelId, session);
    }

    /**
     * Queries on the database passed in by the session's transaction. The result is a List of
     * NotificationContact, which loadForChannel casts back.
     */
    @Override
    public Object execute(SQLiteDatabase database) {
        return NotificationContact.loadFromDatabase(channelId, session, database);
    }
}
