/*
 * Keeps the notification channel settings of the active installation, loaded from the local
 * database, and sends changes to the server as SOAP requests through the ControllerRegistry.
 * Setters change channelSettings and raise the dirty flag. saveIfChanged turns a raised flag into
 * one SetNotificationChannels request, while reload, download and applyInstallation replace the
 * settings and drop the flag. Push is per device: this device counts as subscribed only while the
 * GcmManager token is among the Push channel's contacts.
 */
package com.zenbetor.vitotrol.controller.notifications;

import android.content.Context;

import com.zenbetor.vitotrol.cloud.GcmManager;
import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationChannel;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.view.language.LanguageAdapter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CloudNotificationChannels extends BaseNotificationChannels {

    private final static String TAG = CloudNotificationChannels.class.getSimpleName();

    private DataRepository dataSource;
    private ControllerRegistry transport;
    /**
     * Keyed by channel type and filled only by applyInstallation, so it stays empty until reload
     * or download has run.
     */
    private Map<ChannelType, NotificationChannel> channelSettings;
    private Installation installation;
    private boolean dirty;
    private GcmManager cloudAccount;

    public CloudNotificationChannels(Context context, DataRepository dataSource, ControllerRegistry transport) {
        this.dataSource = dataSource;
        this.transport = transport;
        this.cloudAccount = GcmManager.getInstance(context);
        channelSettings = new HashMap<ChannelType, NotificationChannel>();
        // Leaves channels as Email then Push, so getChannel(0) is Email.
        getChannels();
    }

    @Override
    void getChannels() {
        channels.add(ChannelType.Email);
        channels.add(ChannelType.Push);
    }

    protected boolean isPushEnabled() {
        // Expects applyInstallation to have loaded a Push setting. Example: if the channel is
        // enabled but its contacts hold only other tokens, this returns false.
        NotificationChannel push = channelSettings.get(ChannelType.Push);
        return push.isEnabled() && NotificationContact.containsAddress(push.getContacts(), cloudAccount.getToken());

    }

    @Override
    public boolean isEnabled(ChannelType channel) {
        boolean result;
        switch (channel) {
            case Push:
                result = isPushEnabled();
                break;
            default:
                result = channelSettings.get(channel).isEnabled();
                break;
        }
        return result;
    }

    @Override
    public void setEnabled(ChannelType channel, boolean enabled) {
        switch (channel) {
            case Push:
                if (enabled) {
                    enablePush();
                } else {
                    disablePush();
                }
                break;
            default:
                channelSettings.get(channel).setEnabled(enabled);
                break;
        }
        // Set on both branches, so enabling Push when the token is already listed still marks the
        // settings for sending.
        dirty = true;
    }

    protected void enablePush() {
        NotificationChannel push = channelSettings.get(ChannelType.Push);
        String pushToken = cloudAccount.getToken();
        push.setEnabled(true);
        // Appends this device only when its token is absent, so enabling twice adds no duplicate.
        // The list is copied before adding, so the change goes through setDevices.
        if (!NotificationContact.containsAddress(push.getContacts(), pushToken)) {
            List<NotificationContact> list = new LinkedList<>(getDevices(ChannelType.Push));
            list.add(createDevice(pushToken));
            setDevices(ChannelType.Push, list);
        }
    }

    public static NotificationContact createDevice(String pushToken) {
        return new NotificationContact(pushToken, LanguageAdapter.getDefaultLanguage().getCode());
    }

    /**
     * Removes only this device's contact and leaves the channel's enabled flag and the other
     * contacts unchanged; isPushEnabled then reports false.
     */
    protected void disablePush() {
        NotificationChannel push = channelSettings.get(ChannelType.Push);
        String pushToken = cloudAccount.getToken();
        NotificationContact element = NotificationContact.findByAddress(push.getContacts(), pushToken);
        if (element != null) {
            List<NotificationContact> list = new LinkedList<>(getDevices(ChannelType.Push));
            list.remove(element);
            setDevices(ChannelType.Push, list);
        }
    }

    @Override
    public NotificationContact getPushDevice() {
        NotificationContact device = null;
        String pushToken = cloudAccount.getToken();
        if (cloudAccount.isReady()) {
            List<NotificationContact> devices = getDevices(ChannelType.Push);
            device = NotificationContact.findByAddress(devices, pushToken);
            if (device == null) {
                device = createDevice(pushToken);
            }
        }
        return device;
    }

    @Override
    public List<NotificationContact> getDevices(ChannelType channel) {
        return channelSettings.get(channel).getContacts();
    }


    @Override
    public int getLimit(ChannelType channel) {
        return 5;
    }

    @Override
    public void setDevices(ChannelType channel, List<NotificationContact> devices) {
        channelSettings.get(channel).setContacts(devices);
        dirty = true;
    }

    @Override
    public void upload() {
        saveIfChanged();
        transport.add(buildGetRequest());
    }

    /**
     * Unlike upload, waits for the Get request through addAndWait, so its exception reaches the
     * caller before the settings are replaced.
     */
    public void download() throws Exception {
        saveIfChanged();
        transport.addAndWait(buildGetRequest());
        // The answer is stored in the database; reading it back makes it this object's state.
        applyInstallation(installation);
    }

    @Override
    public void reload() {
        Installation installation = dataSource.getActiveInstallation();
        applyInstallation(installation);
    }

    /**
     * Discards unsaved edits. A null installation leaves the map empty, and a channel type with no
     * stored row gets no entry.
     */
    public void applyInstallation(Installation installation) {
        this.installation = installation;
        channelSettings.clear();
        dirty = false;
        if (installation != null) {
            AppLog.debug(TAG, "Initializing notifications for installation id: " + installation.getId());
            for (ChannelType channel: ChannelType.values()) {
                NotificationChannel element = dataSource.loadNotificationChannel(installation, channel);
                if (element != null) {
                    channelSettings.put(channel, element);
                }
            }
        }
    }

    @Override
    public void onDataUpdated() {
        if (dirty) {
            saveIfChanged();
        } else {
            reload();
        }
    }

    @Override
    public boolean saveIfChanged() {
        boolean result = false;
        if (dirty) {
            // Cleared before queueing, so a second call before the request runs queues nothing
            // more.
            dirty = false;
            transport.add(buildSetRequest());
            result = true;
        }
        return result;
    }

    /**
     * Same as saveIfChanged but blocks in addAndWait and passes its exception on. The flag is
     * cleared first, so a later call returns false even if this one threw.
     */
    public boolean saveIfChangedChecked() throws Exception {
        boolean result = false;
        if (dirty) {
            dirty = false;
            transport.addAndWait(buildSetRequest());
            result = true;
        }
        return result;
    }


    /**
     * Needs installation to be set, and sends the settings of every loaded channel together.
     */
    protected Controller buildSetRequest() {
        return SoapRequest.create("SetNotificationChannels",
                RequestBodyFactory.installationChannelsBody(installation.getId(), channelSettings.values()), 0, installation.getId());
    }

    protected Controller buildGetRequest() {
        return SoapRequest.create("GetNotificationChannels",
                RequestBodyFactory.installationParams(installation.getId()), 0, installation.getId());
    }
}
