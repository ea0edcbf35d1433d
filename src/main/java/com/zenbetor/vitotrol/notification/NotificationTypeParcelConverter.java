/*
 * Writes a NotificationType into a parcel as its ordinal and reads it back by indexing
 * NotificationType.values(), so both sides depend on the constants' declared order.
 */
package com.zenbetor.vitotrol.notification;

import android.os.Parcel;

import org.parceler.ParcelConverter;

public class NotificationTypeParcelConverter
    implements ParcelConverter<NotificationType>
{

    @Override
    public NotificationType fromParcel(Parcel parcel)
    {
        return this.readType(parcel);
    }

    public NotificationType readType(Parcel parcel)
    {
        // For example, 2 maps to InstallationStatus; an index outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return NotificationType.values()[parcel.readInt()];
    }

    @Override
    public void toParcel(NotificationType type, Parcel parcel)
    {
        parcel.writeInt(type.ordinal());
    }
}
