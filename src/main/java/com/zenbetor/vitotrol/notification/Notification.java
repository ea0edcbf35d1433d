/*
 * Holds one push notification's data: its type, installation id and name, message text, badge
 * count and an optional date range. It is filled either from a push Bundle, with every value read
 * as a string and converted, or by Gson from stored JSON. The SerializedName keys reuse the Bundle
 * key constants. NotificationHelper validates the result before using it.
 */
package com.zenbetor.vitotrol.notification;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.zenbetor.vitotrol.comm.data.Transferable;
import com.zenbetor.vitotrol.comm.rest.DateParser;

import java.util.Date;

public class Notification implements Transferable {
    public static final String TAG = Notification.class.getSimpleName();
    /**
     * Intent extra key for a parceled notification; RemoveNotificationReceiver reads it back from
     * here.
     */
    public static final String EXTRA_NOTIFICATION = "notification_notification";

    public static final String TYPE = "type";
    public static final String INSTALLATION_ID = "instId";
    public static final String INSTALLATION_NAME = "instName";
    public static final String ALERT = "alert";
    public static final String BADGE = "badge";
    public static final String DATE_FROM = "dateFrom";
    public static final String DATE_TO = "dateTo";

    @SerializedName(TYPE)
    public NotificationType type;
    @SerializedName(INSTALLATION_ID)
    public long installationId;
    @SerializedName(INSTALLATION_NAME)
    public String installationName;
    @SerializedName(ALERT)
    public String alert;
    @SerializedName(BADGE)
    public int badge;
    @SerializedName(DATE_FROM)
    public Date dateFrom;
    @SerializedName(DATE_TO)
    public Date dateTo;

    /**
     * Used by Gson and by the parcel reader, both of which set the public fields directly.
     */
    public Notification() {
    }

    public Notification(Bundle bundle) {
        try {
            // An unknown or missing type string is caught here and leaves type null, which
            // checkFields later rejects with "No type".
            type = NotificationType.valueOf(bundle.getString(TYPE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Numbers arrive as strings, and a missing id or badge defaults to "0"; for example, no
        // badge key gives badge 0.
        installationId = Long.valueOf(bundle.getString(INSTALLATION_ID, "0"));
        installationName = bundle.getString(INSTALLATION_NAME);
        alert = bundle.getString(ALERT);
        badge = Integer.valueOf(bundle.getString(BADGE, "0"));
        // Dates are optional here; only maintenance validation requires them.
        dateFrom = DateParser.parse(bundle.getString(DATE_FROM, null));
        dateTo = DateParser.parse(bundle.getString(DATE_TO, null));
    }

    public NotificationType getType() {
        return type;
    }

    public long getInstallationId() {
        return installationId;
    }

    public String getInstallationName() {
        return installationName;
    }

    public String getAlert() {
        return alert;
    }

    public int getBadge() {
        return badge;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }
}
