/*
 * Creates Notification$$Parcelable objects for Android's Parcelable machinery. Reading delegates
 * to Notification$$Parcelable.read with an empty identity map, so shared instances are resolved
 * within that single parcel.
 */
package com.zenbetor.vitotrol.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public final class NotificationParcelableCreator
    implements Parcelable.Creator<Notification$$Parcelable>
{

    @Override
    public Notification$$Parcelable createFromParcel(Parcel parcel)
    {
        return readNotification(parcel);
    }

    /**
     * The array is returned unfilled, as newArray requires.
     */
    public Notification$$Parcelable[] createNotificationArray(int size)
    {
        return new Notification$$Parcelable[size];
    }

    @Override
    public Notification$$Parcelable[] newArray(int size)
    {
        return this.createNotificationArray(size);
    }

    public Notification$$Parcelable readNotification(Parcel parcel)
    {
        return new Notification$$Parcelable(Notification$$Parcelable.read(parcel, new HashMap<Integer, Object>()));
    }
}
