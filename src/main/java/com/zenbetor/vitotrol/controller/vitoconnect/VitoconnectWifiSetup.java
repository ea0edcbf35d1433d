/*
 * Drives a state machine that joins the phone to the gateway's own WiFi, fetches the networks the
 * gateway sees, and sends the chosen network and its password to the gateway. setState is the hub:
 * each new WifiSetupState triggers its action. WiFi monitor callbacks, Retrofit callbacks and
 * three executor tasks (list fetch, retry timeout, address poll) all feed back into setState, and
 * they share the state, the failure count, the SSID candidates and the saved configurations.
 * Callers set listeners, call start or startSetup, then setWifiNetwork. finishSetup restores the
 * previously connected network.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zenbetor.vitotrol.controller.vitoconnect.rest.VitoconnectClient;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.BaseWiFiDTO;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;
import com.zenbetor.vitotrol.controller.vitoconnect.wifi.WifiStatus;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The VitoconnectWifiSetup class is responsible for enabling the WiFi
 * connection to the Vitoconnect and linking the Vitoconnect to the internet.
 * 
 * > Wifi on the device will be enabled if it is not yet enabled.
 * > App will try to connect to the specific WiFi of the Vitoconnect. Based on
 *     the Version of Android running on the device the WiFi connection will
 *     be done automatically in the background or require user interaction:
 *     > If the Android version is <= 5.1 the app will try to automatically
 *         connect to the Vitoconnect's WiFi
 *     > Otherwise only the creation of a device network configuration is
 *         tried and the user is required to select the correct WiFi in the
 *         list of available networks.
 * > If the Vitoconnect WiFi has been detected:
 *     > the device will be connected to the Vitoconnect's WiFi
 *     > the list of WiFi networks available to the Vitoconnect will be
 *         downloaded
 *     > the WiFi selected by the user and its password will be sent to the
 *         Vitoconnect so it can connect to the internet itself.
 */
public class VitoconnectWifiSetup
        implements ScanResultsListener, WifiStateListener {
    public static final String TAG = VitoconnectWifiSetup.class.getSimpleName();
    /**
     * Prefixes tried one per attempt when building the manual-mode SSID; each retry takes the next
     * one from ssidCandidates.
     */
    private static String KNOWN_SSID_PREFIXES[] =
            new String[]{"VITOCONNECT", "Vitoconnect", "vitoconnect"};

    private WifiConnectionHelper wifiHelper;
    private VitoconnectClient restApi;

    private WifiSetupState state = WifiSetupState.UNKNOWN;
    private boolean automaticSetup = false;
    /**
     * Runs the list-fetch, timeout and poll tasks. finishSetup shuts it down for good, so after
     * that no task can be scheduled on this instance.
     */
    private final ScheduledExecutorService executor =
            Executors.newScheduledThreadPool(5);
    /**
     * SSID picked from scan results in automatic mode, always wrapped in double quotes; it is null
     * while the network is out of range.
     */
    private String selectedSsid;
    /**
     * Prefixes not yet tried in manual mode; refilled whenever the state enters WIFI_ENABLING.
     */
    private LinkedList<String> ssidCandidates;

    /**
     * Network the phone used before setup; reconnected by finishSetup.
     */
    private WifiConfiguration previousWifiConfig;
    /**
     * Configuration added for the gateway network. It is removed on retry and in finishSetup, and
     * set to null when adding it fails.
     */
    private WifiConfiguration vitoconnectWifiConfig;

    private StateListener stateListener;
    NetworksListener networksListener;

    /**
     * Consecutive failed list fetches. A successful fetch resets it, and so does any state change
     * other than CONNECTING or COMMUNICATION_FAILED. Three failures end the setup.
     */
    int connectAttempts = 0;
    private String vitoconnectId;
    List<DetailedWiFiDTO> availableNetworks;

    private ScheduledFuture<?> networkScanTask;
    private ScheduledFuture<?> connectTimeoutTask;
    private ScheduledFuture<?> wifiPollTask;

    // UI handler
    Handler mainHandler;


    /**
     * The id is not validated here. buildSsid and buildPassword need at least 16 characters, and
     * onScanResults needs at least 4.
     */
    public VitoconnectWifiSetup(Context context, String vitoconnectId) {
        this.vitoconnectId = vitoconnectId;
        this.ssidCandidates =
                new LinkedList<String>(Arrays.asList(KNOWN_SSID_PREFIXES));

        wifiHelper = new WifiConnectionHelper(context);
        this.restApi = new VitoconnectClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setNetworksListener(NetworksListener networksListener) {
        this.networksListener = networksListener;

        // When already CONNECTED, the address poll starts now; otherwise the CONNECTED transition
        // starts it later.
        if (state == WifiSetupState.CONNECTED) {
            scheduleWifiPoll();
        }
    }

    public void setWifiNetwork(final BaseWiFiDTO wifiNetwork) {
        this.setWifiNetworkWithPassword(wifiNetwork, wifiNetwork.getPassword());
    }

    public void setWifiNetworkWithPassword(final BaseWiFiDTO wifiNetwork, String password) {
        AppLog.info(TAG, "Set Vitoconnect internet WiFi to: " + wifiNetwork.getSsid());

        // The password is written into the caller's DTO itself before the DTO is sent.
        wifiNetwork.setPassword(password);
        // Stops the periodic list fetch before handing the network to the device. On success
        // NETWORK_SET ends the setup; on failure COMMUNICATION_FAILED tells the screen.
        scheduleNetworkScan(false);

        restApi.getApi().setWiFiNetworkForViotconnect(wifiNetwork, new Callback<Response>() {
            @Override
            public void success(Response o, Response response) {
                AppLog.debug(TAG, "Vitoconnect WiFi set: " + wifiNetwork.getSsid());
                // NETWORK_SET runs finishSetup from inside this callback, which rejoins the
                // previous WiFi.
                setState(WifiSetupState.NETWORK_SET);
            }

            @Override
            public void failure(RetrofitError error) {
                AppLog.error(TAG, "Failed to set Vitoconnect WiFi");
                AppLog.error(TAG, "Error: " + error.getMessage());
                AppLog.error(TAG, "Error: " + error.getBody());
                // Once in COMMUNICATION_FAILED, onWifiEnabled ignores further WiFi events.
                setState(WifiSetupState.COMMUNICATION_FAILED);
            }
        });
    }

    public void start() {
        boolean automaticSetup;
        // Automatic mode scans and picks the exact SSID, and is used only up to LOLLIPOP_MR1.
        // Newer systems build the SSID from the prefixes.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            automaticSetup = true;
        } else {
            automaticSetup = false;
        }
        this.startSetup(automaticSetup);
    }

    public void startSetup(boolean automatic) {
        AppLog.debug(TAG, "Start Vitoconnet setup");
        // The phone is already on a network matching vitoconnect- plus four digits. CONNECTED is
        // forced so its actions run even if the state was already CONNECTED.
        if (this.isConnectedToVitoconnect()) {
            setState(WifiSetupState.CONNECTED, true);
        } else {
            // Registered before any state change, so WiFi status events can drive WIFI_ENABLING
            // and onWifiEnabled.
            wifiHelper.addWifiStateListener(this);

            // Captured only on the first start, so a later call made while on the gateway network
            // keeps the original network.
            if (previousWifiConfig == null) {
                // remember the current connected WiFi so we can reconnect
                // whenever the setup has been finished
                previousWifiConfig = wifiHelper.findCurrentConfiguration();
            }

            // buildSsid, retryConnection and onWifiEnabled read this flag, so it must be set
            // before the state change below starts configureVitoconnectNetwork.
            automaticSetup = automatic;

            if (automaticSetup) {
                setState(WifiSetupState.AUTOMATIC_CONNECTION);
            } else {
                setState(WifiSetupState.MANUAL_CONNECTION);
            }
        }
    }

    public void finishSetup() {
        AppLog.debug(TAG, "Setup finished");
        // The fetch stops and the executor shuts down before the gateway configuration is removed
        // and the previous network rejoined.
        scheduleNetworkScan(false);
        executor.shutdownNow();
        wifiHelper.removeWifiStateListener();
        wifiHelper.removeWifiScanListener();

        wifiHelper.resetWifiConfiguration(vitoconnectWifiConfig);
        reconnectPrevious();
    }

    @Override
    public void onScanResults(List<ScanResult> scanResults) {
        // The id's last four characters are appended to vitoconnect- and used as a full-string
        // regex against lower-cased SSIDs. An id ending in 1234 gives vitoconnect-1234.
        String ssid_pattern = String.format("vitoconnect-%s", lastCharacters(vitoconnectId, 4));

        // Out of range: forget the chosen SSID and restart the 15-second timer. In automatic mode,
        // retryConnection then always sets COMMUNICATION_FAILED, because it retries only in manual
        // mode.
        if (!wifiHelper.isNetworkInRange(scanResults, ssid_pattern)) {
            this.selectedSsid = null;
            scheduleTimeout(true);
        } else {
            // Only automatic mode takes the SSID from scan results; in any other state, an
            // in-range result changes nothing.
            if (state == WifiSetupState.AUTOMATIC_CONNECTION) {
                for (ScanResult result : scanResults) {
                    if (result.SSID.toLowerCase().matches(ssid_pattern)) {
                        this.selectedSsid = result.SSID;

                        // some devices show the network id without double quotes
                        if (!selectedSsid.contains("\"")) {
                            selectedSsid = "\"" + selectedSsid + "\"";
                        }
                        break;
                    }
                }
                // CONNECTING runs configureVitoconnectNetwork, which builds the configuration from
                // selectedSsid.
                setState(WifiSetupState.CONNECTING);
            }
            return;
        }
    }

    @Override
    public void onWifiStatus(WifiStatus status) {
        // Every state that is not yet enabled maps to WIFI_ENABLING, which refills the prefixes
        // and switches WiFi on. Repeated events do nothing more, because setState ignores
        // unchanged states.
        switch (status.wifiState) {
            case DISABLED:
            case DISABLING:
            case ENABLING:
            case UNKNOWN:
                setState(WifiSetupState.WIFI_ENABLING);
                break;

            case ENABLED:
                onWifiEnabled();
                break;
        }
    }

    private void onWifiEnabled() {
        boolean connecting;
        boolean connected;

        if (state == WifiSetupState.NETWORK_SET ||
                state == WifiSetupState.COMMUNICATION_FAILED) {
            // when setup is finished nothing should be done
            return;
        }

        // WiFi came up after being enabled, so resume the mode chosen in startSetup.
        if (state == WifiSetupState.WIFI_ENABLING) {
            setState(automaticSetup ? WifiSetupState.AUTOMATIC_CONNECTION : WifiSetupState.MANUAL_CONNECTION);

        } else {
            // Otherwise, each WiFi event checks whether the enabled configuration has actually
            // joined the gateway; this is how CONNECTED is normally reached.
            connected = this.isConnectedToVitoconnect();
            connecting = this.isConnectingToVitoconnect();

            if (connected) {
                setState(WifiSetupState.CONNECTED);
                return;
            }

            if (connecting && state != WifiSetupState.COMMUNICATION_FAILED) {
                setState(WifiSetupState.CONNECTING);
                return;
            }
        }
    }

    /**
     * Runs on MANUAL_CONNECTION and on each CONNECTING. Every call builds a new configuration,
     * which in manual mode consumes the next prefix.
     */
    private void configureVitoconnectNetwork() {
        if (isConnectedToVitoconnect()) {
            setState(WifiSetupState.CONNECTED);

        } else {
            vitoconnectWifiConfig = buildWifiConfiguration();

            int networkId = wifiHelper.connectToNetwork(vitoconnectWifiConfig);

            // A negative id means the network could not be found or added. With the config
            // cleared, retryConnection goes straight to COMMUNICATION_FAILED.
            if (networkId <= -1) {
                AppLog.debug(TAG, "Failed adding vitoconnect network config!");
                vitoconnectWifiConfig = null;
                setState(WifiSetupState.COMMUNICATION_FAILED);
            }
            // Every attempt restarts the 15-second timer. CONNECTED cancels it; otherwise
            // RetryConnectTask calls retryConnection.
            scheduleTimeout(true);
        }
    }

    /**
     * true replaces any pending timer without interrupting it. false cancels it, interrupting if
     * it is running, and clears the field.
     */
    private void scheduleTimeout(boolean started) {
        if (started) {
            if (connectTimeoutTask != null) {
                connectTimeoutTask.cancel(false);
            }
            connectTimeoutTask = executor.schedule(RetryConnectTask.create(this), 15000, TimeUnit.MILLISECONDS);
        } else {
            if (connectTimeoutTask != null) {
                connectTimeoutTask.cancel(true);
            }
            connectTimeoutTask = null;
        }
    }

    /*package*/ void retryConnection() {
        // Manual mode retries while prefixes remain: the failed configuration is removed and
        // CONNECTING is forced, which builds the next one. With three prefixes, the first attempt
        // uses VITOCONNECT and the retries use Vitoconnect, then vitoconnect. After the third
        // timeout the list is empty, so the state becomes COMMUNICATION_FAILED.
        if (!ssidCandidates.isEmpty()
                && vitoconnectWifiConfig != null && !automaticSetup) {
            wifiHelper.resetWifiConfiguration(vitoconnectWifiConfig);
            setState(WifiSetupState.CONNECTING, true);
        } else {
            setState(WifiSetupState.COMMUNICATION_FAILED, true);
        }
    }

    private WifiConfiguration buildWifiConfiguration() {
        String ssid = buildSsid();
        String pass = buildPassword();
        return wifiHelper.createConfiguration(ssid, pass);
    }

    /**
     * Manual SSIDs are wrapped in double quotes: prefix VITOCONNECT with an id ending 1234 gives
     * "VITOCONNECT-1234". poll removes the prefix it returns. Automatic mode reuses the scanned,
     * already-quoted SSID.
     */
    private String buildSsid() {
        String ssid;

        // Ids shorter than 16 characters are rejected in automatic mode too, although the SSID
        // there does not use the id.
        if (vitoconnectId == null || vitoconnectId.length() < 16) {
            throw new IllegalArgumentException("To get Vitoconnect WiFi SSID " +
                    "VitoconnectID should have at least 16 characters!");
        }

        if (automaticSetup) {
            ssid = this.selectedSsid;
        } else {
            ssid = String.format("\"%1$s-%2$s\"", ssidCandidates.poll(), lastCharacters(vitoconnectId, 4));
        }

        return ssid;
    }

    private String buildPassword() {
        String passphrase;

        if (vitoconnectId == null || vitoconnectId.length() < 16) {
            throw new IllegalArgumentException("To get Vitoconnect WiFi password " +
                    "VitoconnectID should have at least 16 characters!");
        }

        // The passphrase is the id's last eight characters, wrapped in double quotes as
        // WifiConfiguration expects.
        passphrase = String.format("\"%1$s\"", lastCharacters(vitoconnectId, 8));
        return passphrase;
    }

    /**
     * Throws StringIndexOutOfBoundsException when the string is shorter than numChars.
     */
    private String lastCharacters(String vitoString, int numChars) {
        return vitoString.substring((vitoString.length() - numChars), vitoString.length());
    }

    /**
     * Requires supplicant state COMPLETED plus an SSID containing vitoconnect- and four digits, in
     * any letter case. The outer .* lets the quotes around the SSID match.
     */
    private boolean isConnectedToVitoconnect() {
        return wifiHelper.isWifiConnected() &&
                wifiHelper.getCurrentSsid() != null &&
                wifiHelper.getCurrentSsid().toLowerCase().matches(
                        ".*vitoconnect-[0-9]{4}.*");
    }

    /**
     * Same SSID test as isConnectedToVitoconnect, but the supplicant must be in an association,
     * handshake or scanning state.
     */
    private boolean isConnectingToVitoconnect() {
        return wifiHelper.isConnecting() &&
                wifiHelper.getCurrentSsid() != null &&
                wifiHelper.getCurrentSsid().toLowerCase().matches(
                        ".*vitoconnect-[0-9]{4}.*");

    }

    /**
     * true starts the fetch immediately and repeats it 5 seconds after each run ends. false stops
     * it. setState calls false for every state but CONNECTED, so the fetch runs only while
     * connected.
     */
    private void scheduleNetworkScan(boolean started) {
        if (started) {
            if (networkScanTask != null) {
                networkScanTask.cancel(false);
            }
            networkScanTask = executor.scheduleWithFixedDelay(ScanTask.create(this), 0, 5000, TimeUnit.MILLISECONDS);
        } else {
            if (networkScanTask != null) {
                networkScanTask.cancel(true);
            }
            networkScanTask = null;
        }
    }

    /*package*/ void scanNetworks() {
        // Runs on an executor thread. After failures on three consecutive runs, connectAttempts
        // reaches 3, and the next run forces COMMUNICATION_FAILED, which also stops this task.
        if (connectAttempts >= 3) {
            setState(WifiSetupState.COMMUNICATION_FAILED, true);

        } else {
            this.restApi.getApi().getAvailableWiFiNetworks(new Callback<List<DetailedWiFiDTO>>() {
                @Override
                public void success(List<DetailedWiFiDTO> detailedWiFiDTOList, Response response) {
                    // A success clears the count, so only consecutive failures end the setup.
                    connectAttempts = 0;

                    availableNetworks = deduplicateBySsid(detailedWiFiDTOList);

                    // The listener is called on the main thread. The lambda reads the field when
                    // it runs, so it delivers the newest list.
                    mainHandler.post(() -> {
                        if (networksListener != null) {
                            networksListener.onNetworksFound(availableNetworks);
                        }
                    });
                }

                @Override
                public void failure(RetrofitError error) {
                    AppLog.error(TAG, "Failed to get list of available Networks");
                    AppLog.error(TAG, "Error: " + error.getKind().name());
                    AppLog.error(TAG, "Error: " + error.getMessage());

                    connectAttempts++;
                }
            });
        }
    }

    private void scheduleWifiPoll() {
        if (wifiPollTask != null) {
            wifiPollTask.cancel(false);
        }
        // Starts immediately and repeats every 500 ms until checkNetworkReady cancels it. A second
        // call replaces a poll that is already running.
        wifiPollTask = executor.scheduleWithFixedDelay(PollTask.create(this), 0, 500, TimeUnit.MILLISECONDS);
    }

    /*package*/ void checkNetworkReady() {
        // Both a non-loopback address and a DNS server are needed. Binding the process to WiFi
        // then makes the following REST calls use that network rather than another default
        // network.
        if (wifiHelper.getConnectedIpAddress() != null && wifiHelper.getConnectedDhcpInfo() != null) {
            wifiHelper.bindToWifiNetwork(true);

            scheduleNetworkScan(true);

            if (wifiPollTask != null) {
                wifiPollTask.cancel(true);
            }
            wifiPollTask = null;
        }
    }

    /*package*/ List<DetailedWiFiDTO> deduplicateBySsid(List<DetailedWiFiDTO> inputList) {
        Map<String,DetailedWiFiDTO> aMap = new HashMap<String,DetailedWiFiDTO>();

        for (DetailedWiFiDTO o : inputList) {
            String name = o.getSsid();

            if (aMap.containsKey(name)) {
                if (aMap.get(name) != null && aMap.get(name).getSignal() < o.getSignal()) {
                    aMap.put(name, o);
                }
            } else {
                aMap.put(name, o);
            }
        }

        return new ArrayList<DetailedWiFiDTO>(aMap.values());
    }

    /**
     * The process is unbound before rejoining, so traffic leaves the gateway network. Nothing
     * happens if no configuration was found at the first start.
     */
    private void reconnectPrevious() {
        if (previousWifiConfig != null) {
            AppLog.debug(TAG, "Reconnecting to previous connected WiFI: " + previousWifiConfig.SSID);
            wifiHelper.bindToWifiNetwork(false);
            wifiHelper.connectToNetwork(previousWifiConfig);
        }
    }

    /**
     * Setter for the state variable. This will change the state and
     * trigger certain actions if a new state is assigned.
     * 
     * @param newState              new state of the setup
     */
    /*package*/ void setState(WifiSetupState newState) {
        setState(newState, false);
    }

    /**
     * Setter for the state variable. This will change the state and
     * trigger certain actions if a new state is assigned.
     *
     * @param newState              new state of the setup
     * @param forceStateTransition  set true if going into the same state
     *                              should be possible
     */
    private void setState(WifiSetupState newState, boolean forceStateTransition) {
        // An unchanged state is ignored unless forced. startSetup, retryConnection and
        // scanNetworks force the change so a repeated state still notifies and runs its action.
        if (state != newState || forceStateTransition) {
            AppLog.debug(TAG, "Changing wifi setup state from: " + state + " to: " + newState);
            state = newState;

            // The listener runs before the state's action, on whatever thread made the change.
            if (stateListener != null) {
                stateListener.onStateChanged(state);
            }

            if (!(newState == WifiSetupState.CONNECTING ||
                    newState == WifiSetupState.COMMUNICATION_FAILED)) {
                connectAttempts = 0;
            }

            switch (state) {
                case WIFI_ENABLING:
                    // Refilling the prefixes makes manual attempts start over after WiFi was off.
                    ssidCandidates =
                            new LinkedList<String>(Arrays.asList(KNOWN_SSID_PREFIXES));
                    wifiHelper.enableWifi();
                    break;
                case AUTOMATIC_CONNECTION:
                    // Scan results arrive in onScanResults, which moves on to CONNECTING.
                    wifiHelper.addWifiScanListener(this);
                    wifiHelper.startWifiScan();
                    break;
                case MANUAL_CONNECTION:
                case CONNECTING:
                    configureVitoconnectNetwork();
                    break;
                case CONNECTED:
                    // Stop the retry timer, wait for an address before fetching the list, and stop
                    // listening to WiFi and scan events.
                    scheduleTimeout(false);
                    scheduleWifiPoll();

                    wifiHelper.removeWifiStateListener();
                    wifiHelper.removeWifiScanListener();
                    break;
                case NETWORK_SET:
                    // Runs synchronously and shuts the executor down, so no later state can
                    // schedule tasks.
                    finishSetup();
                    break;
            }

            if (state != WifiSetupState.CONNECTED) {
                scheduleNetworkScan(false);
            }
        }
    }
}
