/*
 * Sends the two update requests through the controller registry and turns their responses into
 * dialogs handed to the caller's callback. requestUpdateInfo sends GetUpdateInfo for all
 * installations; its reply fills releases and can produce a running-update notice and a release
 * dialog. releaseUpdate builds its request from releases, so it must follow a successful info
 * reply. The ReleaseUpdate reply fills releaseStatuses, and the three show methods each report the
 * devices in one status. A single callback field is shared, so the latest request's callback
 * receives every later response.
 */
package com.zenbetor.vitotrol.controller.vitocomupdate;

import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.EntryListCommand;
import com.zenbetor.vitotrol.comm.data.ItemListCommand;
import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.RefreshListener;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;
import com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleaseDialogFragment;
import com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleasedConfirmationDialogFragment;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This is controller for sending requests about Vitocom update
 * information.
 */
public class VitocomUpdateControllerImpl implements VitocomUpdateController {
    /**
     * One listener serves both requests; handleResponse tells them apart by the request id.
     */
    private RefreshListener responseListener = ReleaseResponseHandler.of(this);

    /**
     * Overwritten by each request, so a response arriving after a newer request goes to the newer
     * callback.
     */
    private VitocomUpdateCallback callback;

    private ShowcaseController installations;
    private ControllerRegistry communicator;
    /**
     * Set from the last GetUpdateInfo reply and read by releaseUpdate and the release-status
     * dialogs, so it has to be filled before either runs.
     */
    private List<DeviceUpdateInfo> releases;
    private List<ReleaseUpdateInfo> releaseStatuses;

    public VitocomUpdateControllerImpl(ShowcaseController installations, ControllerRegistry communicator) {
        this.installations = installations;
        this.communicator = communicator;
    }

    @Override
    public void requestUpdateInfo(VitocomUpdateCallback callback) {
        this.callback = callback;
        // The body lists every installation; handleResponse matches controller ids against this
        // same request name.
        SoapRequest request = SoapRequest.create("GetUpdateInfo", RequestBodyFactory.deviceIdListBody(installations.getItems()));
        communicator.addRefreshListener(request, responseListener);
    }

    @Override
    public void releaseUpdate(UpdateTiming updateTiming, VitocomUpdateCallback callback) {
        this.callback = callback;

        // Every entry of releases is included whatever its update status, and LinkedHashMap keeps
        // their order. Keys come from findVersionById, so two releases with the same device id
        // collapse into one entry holding the later description.
        Map<Module, String> ids = new LinkedHashMap<>();

        for (DeviceUpdateInfo release : releases) {
            ids.put(findVersionById(release.getDeviceId()), release.getDescription());
        }

        SoapRequest request = SoapRequest.create("ReleaseUpdate", RequestBodyFactory.releaseUpdateBody(ids, updateTiming));
        communicator.addRefreshListener(request, responseListener);
    }

    void handleResponse(Controller controller, ResponseBase response) {
        // Responses with isOn false are dropped without notifying the callback, and unknown ids
        // are ignored. The casts expect GetUpdateInfo replies to be EntryListCommand and
        // ReleaseUpdate replies to be ItemListCommand.
        if (response.isOn()) {
            switch (controller.getId()) {
                case "GetUpdateInfo" :
                    onReleaseInfoReceived(((EntryListCommand) response).getEntries());
                    break;
                case "ReleaseUpdate" :
                    onReleaseStatusesReceived(((ItemListCommand) response).getItems());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Also called by handleResponse. The list is stored before the checks because every helper
     * below reads the field.
     */
    public void onReleaseInfoReceived(List<DeviceUpdateInfo> releases) {
        this.releases = releases;

        // This check and the availability check are independent, so one reply can produce both a
        // running notice and a release dialog, with the notice handed over first.
        if (isUpdateRunning()) {
            MessageDialogFragment dlg = MessageDialogFragment.newInstance(
                    R.string.Vitocomupdate_available,
                    R.string.Vitocomupdate_update_is_lasting,
                    R.string.Global_OK);
            callback.showConfirmationDialog(dlg);
        }

        if (hasUpdateAvailable()) {
            // The selector depends on the total number of releases, not on how many have an
            // update. For example, two releases where only one has UPDATE_AVAILABLE still get the
            // selector, listing that one name. With exactly one release, which must be the
            // available one, its module name is shown alone.
            boolean showVersionSelector = releases.size() > 1;
            VitocomUpdateReleaseDialogFragment dlg;
            if (showVersionSelector) {
                dlg = VitocomUpdateReleaseDialogFragment.newInstance(getAvailableUpdateNames());
            } else {
                dlg = VitocomUpdateReleaseDialogFragment.newSingleInstance(findVersionById(releases.get(0).getDeviceId()).getName());
            }
            callback.showReleaseDialog(dlg);
        }
    }

    public void onReleaseStatusesReceived(List<ReleaseUpdateInfo> releaseStatuses) {
        // Stored first because the show helpers read it. Dialogs go out in a fixed order: already
        // released, then faults, then released updates, each only when at least one device has
        // that status.
        this.releaseStatuses = releaseStatuses;

        showAlreadyReleasedDialog();
        showFaultDialog();
        showUpdateReleasedDialog();
    }

    private void showAlreadyReleasedDialog() {
        String[] alreadyReleasedNames = getNamesByStatus(ReleaseStatus.RELEASE_STATUS_ALREADY_RELEASED);
        if (alreadyReleasedNames.length > 0) {
            callback.showConfirmationDialog(VitocomUpdateReleasedConfirmationDialogFragment.newAlreadyReleasedInstance(alreadyReleasedNames));
        }
    }

    private void showFaultDialog() {
        String[] faultTitles = getNamesByStatus(ReleaseStatus.RELEASE_STATUS_FAULT);
        if (faultTitles.length > 0) {
            callback.showConfirmationDialog(VitocomUpdateReleasedConfirmationDialogFragment.newReleaseFailureInstance(faultTitles));
        }
    }

    private void showUpdateReleasedDialog() {

        List<String> titles = new LinkedList<>();
        List<String> authors = new LinkedList<>();
        List<String> descriptions = new LinkedList<>();
        // This default matters only when nothing was released, and then no dialog is shown.
        // Otherwise the timing of the last released entry applies to all; for example, statuses
        // [released now, released at night] yield at night.
        UpdateTiming timing = UpdateTiming.UPDATE_VITOCOM_NOW;

        for (ReleaseUpdateInfo status : releaseStatuses) {
            if (status.getReleaseStatus() == ReleaseStatus.RELEASE_STATUS_UPDATE_RELEASED) {
                int id = status.getDeviceId();
                // Looks the device up in releases from the earlier info reply. Titles, authors and
                // descriptions are added together, so index i in each list refers to one device.
                DeviceUpdateInfo release = findReleaseInfoById(id);
                titles.add(findVersionById(id).getName());
                authors.add(release.getAuthor());
                descriptions.add(release.getDescription());
                timing = status.getUpdateTiming();
            }
        }

        if (!titles.isEmpty()) {
            callback.showConfirmationDialog(VitocomUpdateReleasedConfirmationDialogFragment.newUpdateReleasedInstance(
                    timing,
                    titles.toArray(new String[0]),
                    authors.toArray(new String[0]),
                    descriptions.toArray(new String[0])));
        }
    }

    /**
     * Linear search returning the first release with that device id, or null when none matches.
     */
    private DeviceUpdateInfo findReleaseInfoById(int id) {

        for (DeviceUpdateInfo release : releases) {
            if (release.getDeviceId() == id) {
                return release;
            }
        }

        return null;
    }

    /**
     * Collects the module name of each status entry with the given status, in reply order.
     */
    private String[] getNamesByStatus(ReleaseStatus status) {
        List<String> titles = new LinkedList<>();

        for (ReleaseUpdateInfo status2 : releaseStatuses) {
            if (status2.getReleaseStatus() == status) {
                titles.add(findVersionById(status2.getDeviceId()).getName());
            }
        }

        return titles.toArray(new String[0]);
    }

    /**
     * Only the first release whose id matches the active installation decides; releases for other
     * installations never count as running.
     */
    private boolean isUpdateRunning() {
        for (DeviceUpdateInfo release : releases) {
            if (isCurrentInstallation(release)) {
                return isRunningRelease(release);
            }
        }
        return false;
    }

    private boolean isCurrentInstallation(DeviceUpdateInfo release) {
        // Compares against installations.getActive(), so an active installation must exist when an
        // info reply arrives.
        return release.getDeviceId() == installations.getActive().getInstallationId();
    }

    private boolean isRunningRelease(DeviceUpdateInfo release) {
        return release.getUpdateStatus() == UpdateStatus.UPDATE_IS_RUNNING;
    }

    private boolean hasUpdateAvailable() {
        for (DeviceUpdateInfo release : releases) {
            if (release.getUpdateStatus() == UpdateStatus.UPDATE_AVAILABLE) {
                return true;
            }
        }
        return false;
    }

    private String[] getAvailableUpdateNames() {
        List<String> names = new LinkedList<>();

        for (DeviceUpdateInfo release : releases) {
            if (release.getUpdateStatus() == UpdateStatus.UPDATE_AVAILABLE) {
                names.add(findVersionById(release.getDeviceId()).getName());
            }
        }

        return names.toArray(new String[0]);
    }

    /**
     * Returns the first module whose installation id equals the device id, or null. Callers use
     * the result directly, calling getName on it or using it as a map key.
     */
    private Module findVersionById(int id) {
        for (Module version : installations.getItems()) {
            if (version.getInstallationId() == id) {
                return version;
            }
        }
        return null;
    }
}
