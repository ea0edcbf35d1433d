/*
 * Keeps the list of installation modules built from stored installations, tracks the active one,
 * and keeps the app badge equal to the count of unacknowledged errors. reload() wraps each stored
 * Installation in a DataModuleAdapter, starts it, keeps it only if it reports an active device,
 * and registers this controller as its listener. setActive() saves the active flag on the old and
 * new installation records. Because it casts both to DataModuleAdapter, only that module type can
 * be passed. reset() empties the list and the stored tables.
 */
package com.zenbetor.vitotrol.controller.installation;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.controller.ControllerFactory;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.activation.ModuleListener;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.vitodata.DataModuleAdapter;
import com.zenbetor.vitotrol.notification.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class InstallationListController implements ShowcaseController, ModuleListener {

    /**
     * Set by reload() to an enabled module, replaced by setActive(), and cleared to null only by
     * reset().
     */
    private Module activeDevice;
    /**
     * getItems() and getAllItems() return this same list, so callers see reload() and reset()
     * clear and refill it.
     */
    private List<Module> devices = new ArrayList<>();
    private ControllerFactory settings;
    private Context context;
    private DataRepository dataManager;
    private ControllerRegistry requestQueue;

    public InstallationListController(Context context, DataRepository dataManager, ControllerFactory settings, ControllerRegistry requestQueue) {
        this.context = context;
        this.dataManager = dataManager;
        this.settings = settings;
        this.requestQueue = requestQueue;
    }

    /**
     * Called when a module was modified; updates the app badge with the unacknowledged error count.
     *
     * @param module    is the module that was modified
     */
    @Override
    public void onModuleUpdated(Module module) {
        // The module argument is not used, so null is accepted. The badge shows the count of
        // unacknowledged errors that countUnacknowledgedErrors(false) returns.
        NotificationHelper.setBadgeCount(context, dataManager.countUnacknowledgedErrors(false));
    }

    /**
     * Rebuilds the module list from the installations stored in the database. The listeners of
     * the previous modules are removed first.
     */
    @Override
    public void reload() throws DatabaseException {
        Module action;
        // Listeners are removed before the list is cleared so that discarded modules stop calling
        // onModuleUpdated on this controller.
        for (Module dev : devices) {
            dev.removeListener(this);
        }
        devices.clear();
        List<Installation> infos = dataManager.getInstallationList();
        for (Installation info : infos) {
            // start() runs before hasActive() is checked. A module with no active device is
            // neither kept nor listened to. For example, three installations with one lacking an
            // active device give a list of two.
            action = new DataModuleAdapter(info, dataManager, settings, requestQueue);
            action.start();
            if (action.hasActive()) {
                devices.add(action);
                // If several kept modules are enabled, the last one in list order becomes active.
                // If none is enabled, activeDevice keeps its previous value.
                if (action.isEnabled()) {
                    activeDevice = action;
                }
                action.addListener(this);
            }
        }
    }

    @Override
    public void removeActive() {
        Module module = getActive();
        if (module != null) {
            // The delete runs through runCheck, which supplies the database. The badge is
            // refreshed even when there is no active module, since onModuleUpdated ignores its
            // argument.
            dataManager.runCheck(database -> deleteErrorHistory(module, database));
        }
        onModuleUpdated(module);
    }

    /**
     * Deletes errorHistory rows for each child device, keyed by module.getInstallationId() as
     * installationId and by the device id. It always reports true.
     */
    static boolean deleteErrorHistory(Module module, SQLiteDatabase database) {
        // One delete runs per child device, so a module with no children deletes nothing.
        List<Device> children = module.getModules();
        Integer n = children.size();
        for (Integer i = 0; i < n; i++) {
            Device d = children.get(i);
            String whereClause = "installationId" + " = ? and " +
                    "deviceId" + " = ?";
            database.delete("errorHistory", whereClause,
                    new String[]{String.valueOf(module.getInstallationId()), String.valueOf(d.getDeviceId())});
        }
        return true;
    }

    @Override
    public void setActive(Module action) {
        // The outgoing installation's device is set offline and its active and complete flags are
        // cleared and saved. InstallationSyncController runs its setup on DATA_RECEIVED only for
        // an active installation whose complete flag is false.
        if (activeDevice != null) {
            Installation info = ((DataModuleAdapter) activeDevice).getData();
            if (activeDevice.getActive() != null) {
                activeDevice.getActive().setOnline(false);
            }
            info.setActive(false);
            info.setComplete(false);
            dataManager.insertRecord(info);
        }
        // Passing null clears the active module without saving any record as active.
        activeDevice = action;
        if (action != null) {
            Installation info = ((DataModuleAdapter) action).getData();
            info.setActive(true);
            dataManager.insertRecord(info);
        }
    }

    @Override
    public Module getActive() {
        return activeDevice;
    }

    @Override
    public List<Module> getItems() {
        return devices;
    }

    @Override
    public List<Module> getAllItems() {
        return devices;
    }

    @Override
    public void reset() {
        // The badge is refreshed before the list is emptied and the tables are cleared.
        onModuleUpdated(activeDevice);
        devices.clear();
        activeDevice = null;
        saveDatapointNames();
    }

    private void saveDatapointNames() {
        // Empties all eight listed tables, including installation and device, not only datapoint.
        dataManager.clearTables("datapoint", "value", "switchingTime", "switchingType", "errorHistory", "installation", "device", "circuit");
    }

    @Override
    public void onModuleActivated(Module module, Device device) {
        /* do nothing */
    }

    @Override
    public boolean hasActive() {
        // Both the module and its active device must exist. isActiveReady() also requires
        // activeDevice.hasActive().
        return (activeDevice != null) && (activeDevice.getActive() != null);
    }

    @Override
    public boolean isActiveReady() {
        return hasActive() && activeDevice.hasActive();
    }
}
