package com.zenbetor.vitotrol.controller.data.notification;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.DatabaseOperation;
import com.zenbetor.vitotrol.database.DataRepository;

/**
 * {@link DatabaseOperation} to load a notification channel for an installation.
 */
final class NotificationChannelLoader implements DatabaseOperation {
    private final long installationId;
    private final ChannelType type;
    private final DataRepository session;

    private NotificationChannelLoader(long installationId, ChannelType type,
                                      DataRepository session) {
        this.installationId = installationId;
        this.type = type;
        this.session = session;
    }

    /**
     * Creates a new {@link NotificationChannelLoader}.
     * @param session {@link DataRepository} to use
     * @param type {@link ChannelType} to load
     * @param installationId ID of the installation to load notifications for
     * @return Loader instance
     */
    public static DatabaseOperation create(long installationId, ChannelType type,
                                           DataRepository session) {
        return new NotificationChannelLoader(installationId, type, session);
    }

    /**
     * Runs on the database passed in by the session's transaction and returns a
     * NotificationChannel, which NotificationChannel.load casts back. It never returns null: a
     * missing row yields a new unsaved channel.
     */
    @Override
    public Object execute(SQLiteDatabase database) {
        return NotificationChannel.loadFromDatabase(installationId, type, session, database);
    }
}
