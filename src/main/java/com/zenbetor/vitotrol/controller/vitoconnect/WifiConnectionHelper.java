/*
 * Wraps WifiManager and ConnectivityManager for the setup. It forwards WiFi state and scan events
 * from two receivers, adds, enables and removes network configurations, classifies the supplicant
 * state as connected or connecting, and binds the app process to the WiFi network. Each add method
 * registers its receiver on first use. Each remove method clears every listener of that kind and
 * unregisters. The connection checks read fresh WifiInfo on each call, so two reads in one
 * expression can differ.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.zenbetor.vitotrol.controller.vitoconnect.wifi.WifiScanReceiver;
import com.zenbetor.vitotrol.controller.vitoconnect.wifi.WifiStateReceiver;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.List;

/**
 * Small helper class to perform some specific actions with the
 * WifiManager and some helper methods for doing small checks of
 * their values.
 */
public class WifiConnectionHelper {
    public static final String TAG = WifiConnectionHelper.class.getSimpleName();

    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    private WifiStateReceiver wifiStateMonitor;
    private WifiScanReceiver wifiScanMonitor;

    public WifiConnectionHelper(Context context) {
        wifiManager = (WifiManager)
                context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        wifiStateMonitor = new WifiStateReceiver(context);
        wifiScanMonitor = new WifiScanReceiver(context);
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public void addWifiStateListener(WifiStateListener listener) {
        // The receiver is registered only once; repeated adds just add more forwarders.
        wifiStateMonitor.addListener(StateForwarder.create(listener));

        if (!wifiStateMonitor.isRegistered()) {
            wifiStateMonitor.register();
        }
    }

    public void removeWifiStateListener() {
        wifiStateMonitor.clearListeners();

        if (wifiStateMonitor.isRegistered()) {
            wifiStateMonitor.unregister();
        }
    }

    public void addWifiScanListener(ScanResultsListener listener) {
        wifiScanMonitor.addListener(ScanResultsForwarder.create(listener));

        if (!wifiScanMonitor.isRegistered()) {
            wifiScanMonitor.register();
        }
    }

    public void removeWifiScanListener() {
        wifiScanMonitor.clearListeners();

        if (wifiScanMonitor.isRegistered()) {
            wifiScanMonitor.unregister();
        }
    }

    public void enableWifi() {
        wifiManager.setWifiEnabled(true);
    }

    public void startWifiScan() {
        // The result only says whether a scan was started; the results reach the scan listener
        // later.
        boolean res = wifiManager.startScan();
        AppLog.debug(TAG, "Invoked WiFi scan: " + res);
    }

    public boolean isWifiConnected() {
        return isConnectedState(wifiManager.getConnectionInfo());
    }

    /**
     * COMPLETED means authentication finished; an IP address may still be missing, which
     * getConnectedIpAddress checks.
     */
    public boolean isConnectedState(WifiInfo connectionInfo) {
        return connectionInfo != null &&
                connectionInfo.getSupplicantState() == SupplicantState.COMPLETED;
    }

    public boolean isConnecting() {
        return isConnectingState(wifiManager.getConnectionInfo());
    }

    public boolean isConnectingState(WifiInfo connectionInfo) {
        // SCANNING counts as connecting here, along with the association and handshake states.
        // COMPLETED, DISCONNECTED and all other states do not.
        return connectionInfo != null &&
                (connectionInfo.getSupplicantState() == SupplicantState.ASSOCIATED
                || connectionInfo.getSupplicantState() == SupplicantState.ASSOCIATING
                || connectionInfo.getSupplicantState() == SupplicantState.AUTHENTICATING
                || connectionInfo.getSupplicantState() == SupplicantState.GROUP_HANDSHAKE
                || connectionInfo.getSupplicantState() == SupplicantState.SCANNING
                || connectionInfo.getSupplicantState() == SupplicantState.FOUR_WAY_HANDSHAKE);
    }

    /**
     * ssidPattern is a full-string regex tested against each lower-cased SSID; the loop stops at
     * the first match. An empty list gives false.
     */
    public boolean isNetworkInRange(List<ScanResult> scanResults, String ssidPattern) {
        boolean networkInRange = false;

        for (ScanResult result : scanResults) {
            if (result.SSID.toLowerCase().matches(ssidPattern)) {
                AppLog.debug(TAG, "Network in range: '"+result.SSID+"'");
                networkInRange = true;
                break;
            }
        }
        return networkInRange;
    }

    /**
     * Compares the current SSID with each saved SSID exactly, case included. Returns null when no
     * networks are saved or none matches.
     */
    public WifiConfiguration findCurrentConfiguration() {
        List<WifiConfiguration> availableConfigs = wifiManager.
                getConfiguredNetworks();

        if (availableConfigs != null) {
            String currentNetwork = wifiManager.getConnectionInfo().getSSID();
            for (WifiConfiguration wifiConfig : availableConfigs) {
                if (currentNetwork.equals(wifiConfig.SSID)) {
                    return wifiConfig;
                }
            }
        }
        return null;
    }

    /**
     * Builds a WPA/WPA2 pre-shared-key configuration with the highest priority. Callers pass SSID
     * and password already wrapped in double quotes.
     */
    public WifiConfiguration createConfiguration(String ssid, String password) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = ssid;
        wifiConfig.status = WifiConfiguration.Status.ENABLED;
        wifiConfig.priority = Integer.MAX_VALUE;

        wifiConfig.preSharedKey = password;
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        return wifiConfig;
    }

    public String getCurrentSsid() {
        return wifiManager.getConnectionInfo().getSSID();
    }

    /**
     * Reuses a saved network with the same SSID, case ignored, or else adds one. For a valid id it
     * drops the current link and connects to this network alone.
     */
    public int connectToNetwork(WifiConfiguration config) {
        int ret;
        AppLog.debug(TAG, "Connecting to " + config.SSID);

        int networkId = findNetworkId(config);
        if (networkId > -1) {
            ret = networkId;
        } else {
            ret = wifiManager.addNetwork(config);
        }

        if (ret > -1) {
            wifiManager.disconnect();
            // true disables all other saved networks so the phone stays on this one.
            wifiManager.enableNetwork(ret, true);
            wifiManager.startScan();
        }
        // The id, including -1 on failure, is stored in config so resetWifiConfiguration can
        // remove it later.
        config.networkId = ret;
        return ret;
    }

    private int findNetworkId(WifiConfiguration config) {
        return findNetworkIdBySsid(config.SSID);
    }

    private int findNetworkIdBySsid(String ssid) {
        int networkId = -1;

        List<WifiConfiguration> configs = getWifiManager()
                .getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (ssid.equalsIgnoreCase(config.SSID)) {
                    networkId = config.networkId;
                    break;
                }
            }
        }
        return networkId;
    }

    /**
     * A null config returns false with no side effects. Otherwise the method returns only the
     * result of the removal.
     */
    public boolean resetWifiConfiguration(WifiConfiguration config) {
        boolean ret = false;

        if (config == null) {
            return ret;
        }

        ret = getWifiManager().removeNetwork(config.networkId);
        AppLog.debug(TAG, "Resetting WiFi configuration: "
                + config.networkId + (ret ? " Success" : " Fail"));

        // Disconnect, then re-enable every saved network that connectToNetwork disabled, so the
        // phone can choose among them again.
        wifiManager.disconnect();

        List<WifiConfiguration> nets = wifiManager.getConfiguredNetworks();
        if (nets != null) {
            for (WifiConfiguration conf : nets) {
                wifiManager.enableNetwork(conf.networkId, false);
            }
        }

        // A stored id of -1 makes the removal fail; an entry with the same SSID is then at least
        // disabled.
        int id = findNetworkIdBySsid(config.SSID);
        if (id > -1) {
            wifiManager.disableNetwork(id);
        }
        getWifiManager().startScan();

        return ret;
    }

    public void bindToWifiNetwork(boolean bind) {
        // Only LOLLIPOP_MR1 and newer bind or unbind. Binding picks the first connected WiFi
        // network; null restores the default network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (bind) {
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null
                            && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                            && networkInfo.isConnected()) {
                        this.bindProcessToNetwork(network);
                        break;
                    }
                }
            } else {
                this.bindProcessToNetwork(null);
            }
        }
    }

    private void bindProcessToNetwork(Network network) {
        // M and newer use the instance method; LOLLIPOP uses the static setProcessDefaultNetwork.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.bindProcessToNetwork(network);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager.setProcessDefaultNetwork(network);
        } // else nothing, but bindToWifiNetwork(..) prevents this from happening
    }

    /**
     * Returns the ipAddress iff the WiFi is connected, there is an address,
     * and the address is not the loopback address; otherwise returns null.
     * 
     * @return the ip address or null if not connected to network
     */
    public Integer getConnectedIpAddress() {
        WifiInfo wifiInfo = this.getWifiManager().getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        // Only the address value is tested: zero means no address, and the other value is the one
        // the comment names.
        if (ipAddress != 0 && ipAddress != 16777343) { // loopback ip address
            return ipAddress;
        }
        return null;
    }

    /**
     * Returns the DhcpInfo iff the WiFi is connected, there is a dns
     * address, and the dns address is not the local loopback address;
     * otherwise returns null.
     * 
     * @return the DhcpInfo or null if not connected to network
     */
    public DhcpInfo getConnectedDhcpInfo() {
        DhcpInfo dInfo = this.getWifiManager().getDhcpInfo();
        // A dns1 of 0 means no DNS server was provided. checkNetworkReady combines this with the
        // address check before binding to WiFi.
        if (dInfo == null || dInfo.dns1 == 0 || dInfo.dns1 == 16777343) {
            return null;
        }
        return dInfo;
    }
}
