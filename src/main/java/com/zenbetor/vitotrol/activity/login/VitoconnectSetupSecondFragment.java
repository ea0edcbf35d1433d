/*
 * Runs the WiFi step of the setup. A VitoconnectWifiSetup built for the serial in the arguments
 * reports the networks it finds; this fragment lists them and passes the chosen one back to it.
 * The controller's two listeners are set in onResume and cleared in onStop, and finishSetup is
 * called on it when the view is destroyed. A progress indicator and the network list container are
 * switched so that one is visible at a time. Open networks are sent at once with an empty
 * password, and the others go through a credentials dialog.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.vitoconnect.NetworksListener;
import com.zenbetor.vitotrol.controller.vitoconnect.StateListener;
import com.zenbetor.vitotrol.controller.vitoconnect.VitoconnectWifiSetup;
import com.zenbetor.vitotrol.controller.vitoconnect.WifiSetupState;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.BaseWiFiDTO;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.DialogButtonType;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;
import com.zenbetor.vitotrol.view.dialog.VitoconnectSetNetworkCredentialsDialog;
import com.zenbetor.vitotrol.view.dialog.WiFiSelectionListener;

import java.util.List;

/**
 * Second setup step. It lists the WiFi networks the controller finds and sends the chosen network
 * to the controller. Once the network is set, the host's onNetworkSet takes over.
 */
public class VitoconnectSetupSecondFragment extends AbstractBoundFragment implements com.zenbetor.vitotrol.activity.login.WiFiSelectionListener, NetworksListener, StateListener, WiFiSelectionListener {

    @Bind(R.id.setupWifiContainer) View setupWifiContainer;
    @Bind(R.id.networksRecyclerView) RecyclerView networksRecyclerView;
    @Bind(R.id.connectionInProgress) View connectionIndicator;
    @Bind(R.id.setupHeaderTitile) protected TextView setupHeaderTitile;

    private RegistrationRetryListener callback;
    /**
     * Created once in onCreate and kept when the view is rebuilt; only its listeners follow the
     * resume and stop cycle.
     */
    private VitoconnectWifiSetup connectionController;
    /**
     * Filled through onNetworksFound and reports taps back through
     * onWiFiSelected(DetailedWiFiDTO).
     */
    private VitoconnectWiFiListAdapter networkAdapter;
    /**
     * The two views that setVisibleChild toggles. The array is built in onContentViewCreated, so
     * setVisibleChild can only run after that.
     */
    private View[] indicatorViews;

    /**
     * The serial is stored only when it is not null. onCreate is where a missing serial is
     * rejected.
     */
    public static VitoconnectSetupSecondFragment newInstance(String vitoconnectSerial) {
        Bundle args = new Bundle();
        args.putBoolean("keyShowMenuButton", false);
        if (vitoconnectSerial != null) {
            args.putString("vitoconnectSerial", vitoconnectSerial);
        }
        VitoconnectSetupSecondFragment fragment = new VitoconnectSetupSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnabled(false);
        String vitoconnectSerial = getArguments().getString("vitoconnectSerial");
        // Both null and "" are rejected, so a fragment made by newInstance(null) fails here before
        // any controller exists.
        if (vitoconnectSerial == null || vitoconnectSerial.isEmpty()) {
            throw new IllegalStateException("Vitoconnect serial shouldn\'t be null or empty");
        }
        // getActivity() is available here because onCreate follows onAttach in the fragment
        // lifecycle.
        connectionController = new VitoconnectWifiSetup(getActivity(), vitoconnectSerial);
    }

    @Override
    public int getTitleResId() {
        return R.string.vitoconnect_setup_second_screen;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host without RegistrationRetryListener fails at attach time rather than when
            // NETWORK_SET arrives.
            callback = (RegistrationRetryListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement VitoconnectSetupSecondCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void reloadContent() {
    }

    @Override protected void onContentViewCreated(View rootView, Bundle savedInstanceState) {
        setFooterlessContentLayout(R.layout.vitoconnect_setup_second_fragment);
        ButterKnife.bind(this, rootView);
        setupHeaderTitile.setText(getString(R.string.VitoconnectConfiguration_HeaderTitle, 2, 3));
        // indicatorViews must exist before the next line. setVisibleChild then starts the screen
        // with the progress indicator visible and the list container invisible.
        indicatorViews = new View[] {setupWifiContainer, connectionIndicator};
        setVisibleChild(R.id.connectionInProgress);
        // The adapter starts with a null list and this fragment as its selection listener;
        // onNetworksFound supplies the networks later.
        networkAdapter = new VitoconnectWiFiListAdapter(null, this);
        networksRecyclerView.setNestedScrollingEnabled(false);
        // The list's size is not fixed, because it changes as networks arrive.
        networksRecyclerView.setHasFixedSize(false);
        networksRecyclerView.setAdapter(networkAdapter);
    }

    @Override
    public void onViewCreated(android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiHelper.applyArialFont(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listeners are attached again on every resume, because onStop removes them.
        connectController();
    }

    private void connectController() {
        connectionController.setStateListener(VitoconnectSetupSecondFragment.this);
        connectionController.setNetworksListener(VitoconnectSetupSecondFragment.this);
        connectionController.start();
    }

    @Override
    public void onStop() {
        // Clearing both listeners before super.onStop means no state or network reports reach this
        // fragment while it is stopped.
        connectionController.setStateListener(null);
        connectionController.setNetworksListener(null);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Runs after the bindings are cleared. If the view is created again later, it uses the
        // same controller object.
        connectionController.finishSetup();
    }

    @Override public void showMaintenanceIfNeeded() {
    }

    /**
     * States not listed here leave the screen unchanged. The setup may report from its worker
     * threads, so the screen is changed on the UI thread.
     */
    @Override public void onStateChanged(WifiSetupState state) {
        runOnUi(() -> showState(state));
    }

    private void showState(WifiSetupState state) {
        // WIFI_ENABLING and CONNECTING share the progress view. NETWORK_SET hands over to the
        // host, and COMMUNICATION_FAILED shows a message dialog.
        switch (state) {
            case WIFI_ENABLING:
            case CONNECTING:
                setVisibleChild(R.id.connectionInProgress);
                break;
            case NETWORK_SET:
                callback.onNetworkSet();
                break;
            case COMMUNICATION_FAILED:
                showConnectionFailedDialog();
                break;
        }
    }

    @Override public void onNetworksFound(List<DetailedWiFiDTO> detailedWiFis) {
        // A null list is ignored and the current view stays as it is. An empty, non-null list
        // still switches to the list container.
        if (detailedWiFis != null) {
            setVisibleChild(R.id.setupWifiContainer);
            networkAdapter.setNetworks(detailedWiFis);
        }
    }

    @Override public void onWiFiSelected(DetailedWiFiDTO wifi) {
        // cipher 0: open network, connect without a password
        if (wifi.getCipher() == 0) {
            // The detailed entry is reduced to a BaseWiFiDTO, the type that the other
            // onWiFiSelected receives, so both paths give setWifiNetwork one type.
            BaseWiFiDTO wiFi = BaseWiFiDTO.fromDetailedWiFi(wifi);
            wiFi.setPassword("");
            connectionController.setWifiNetwork(wiFi);
        } else {
            showCredentialsDialog(wifi);
        }
    }

    private void showConnectionFailedDialog() {
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(R.string.VitoconnectConfiguration_WirelessNetworks_ConnectionFailed,
                R.string.VitoconnectConfiguration_WirelessNetworks_VerifyConnection, R.string.Global_OK,
                DialogButtonType.MESSAGE_DIALOG_CALLBACK, 466225);
        // The dialog is shown only while the fragment is added, because the failure can arrive
        // through runOnUi after the fragment has left its activity.
        if(isAdded()) {
            FragmentNavigator.of(this).replaceDialog(dialog);
        }
    }

    private void showCredentialsDialog(DetailedWiFiDTO wiFi) {
        DialogFragment dialog = VitoconnectSetNetworkCredentialsDialog.newInstance(wiFi);
        // The dialog can reach this fragment through getTargetFragment, with request code 0.
        dialog.setTargetFragment(this, 0);
        FragmentNavigator.of(this).replaceDialog(dialog);
    }

    /**
     * The second selection path takes a ready BaseWiFiDTO and hands it to the controller
     * unchanged.
     */
    @Override public void onWiFiSelected(View widget, BaseWiFiDTO wifi) {
        connectionController.setWifiNetwork(wifi);
    }

    /**
     * Nothing changes on cancel, so the list stays shown and another network can be picked.
     */
    @Override public void onCredentialsCancelled(View widget) {
    }

    /**
     * Shows the view whose id matches and sets every other one to INVISIBLE, which keeps its
     * layout space. For example, passing R.id.setupWifiContainer shows the list and hides the
     * indicator, and an id that matches neither hides both.
     */
    private void setVisibleChild(int indicatorViewId) {
        for (View view: indicatorViews) {
            if (view.getId() == indicatorViewId) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
