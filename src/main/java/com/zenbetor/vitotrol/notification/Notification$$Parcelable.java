/*
 * Wraps a Notification so it can travel in Android Parcels, writing and reading its fields by hand
 * in one fixed order. write tags each instance with its identity hash code and sends the fields
 * only the first time it sees that code. read keeps a map from code to object and hands back an
 * instance it has already built. writeToParcel starts with a fresh set and
 * NotificationParcelableCreator reads with a fresh map, so sharing only spans one parcel
 * operation.
 */
package com.zenbetor.vitotrol.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Notification$$Parcelable
    implements Parcelable, ParcelWrapper<Notification>
{

    /**
     * The wrapped notification; it may be null.
     */
    private Notification notification;
    public static final NotificationParcelableCreator CREATOR = new NotificationParcelableCreator();

    public Notification$$Parcelable(Notification notification)
    {
        this.notification = notification;
    }

    @Override
    public Notification getParcel()
    {
        return this.getNotification();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public Notification getNotification()
    {
        return this.notification;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(this.notification, parcel, flags, new HashSet<Integer>());
    }

    // each instance is written once, later references only by identity hash code
    public static void write(Notification notification, Parcel parcel, int flags, Set<Integer> identities)
    {
        // A null notification has identity 0. The first time, 0 is written followed by -1; any
        // later null writes only 0.
        int identity = System.identityHashCode(notification);
        parcel.writeInt(identity);
        if (!identities.contains(identity)) {
            identities.add(identity);
            if (notification == null) {
                parcel.writeInt(-1);
            } else {
                // Field order here must match read exactly: name, badge, alert, dateTo,
                // installationId, type ordinal, dateFrom.
                parcel.writeInt(1);
                parcel.writeString(notification.installationName);
                parcel.writeInt(notification.badge);
                parcel.writeString(notification.alert);
                parcel.writeSerializable(notification.dateTo);
                parcel.writeLong(notification.installationId);
                new NotificationTypeParcelConverter().toParcel(notification.type, parcel);
                parcel.writeSerializable(notification.dateFrom);
            }
        }
    }

    public static Notification read(Parcel parcel, Map<Integer, Object> identities)
    {
        Notification notification = null;
        int identity = parcel.readInt();
        if (identities.containsKey(identity)) {
            notification = (Notification) identities.get(identity);
            // A null entry under a nonzero code means that instance is still being built, because
            // the build branch stores a null placeholder first. Code 0 with null is just a null
            // notification read earlier.
            if (notification == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else if (parcel.readInt() == -1) {
            identities.put(identity, null);
        } else {
            // The placeholder marks the code as seen while the fields are read; the real object
            // replaces it straight away.
            identities.put(identity, null);
            notification = new Notification();
            identities.put(identity, notification);
            notification.installationName = parcel.readString();
            notification.badge = parcel.readInt();
            notification.alert = parcel.readString();
            notification.dateTo = (Date) parcel.readSerializable();
            notification.installationId = parcel.readLong();
            // The type comes back as an ordinal used to index NotificationType.values().
            notification.type = new NotificationTypeParcelConverter().readType(parcel);
            notification.dateFrom = (Date) parcel.readSerializable();
        }
        return notification;
    }

}
