/*
 * Dialog that asks for the password of a selected Wi-Fi network and passes the result to a
 * listener. newInstance stores the network details in the arguments, and onAttach finds the
 * listener in the activity or in the target fragment. onCreateView binds the views, restores the
 * details from the arguments, sets the title and wires the checkbox and buttons. Submit builds a
 * BaseWiFiDTO from the details plus the typed password, while cancel only notifies the listener;
 * both then dismiss the dialog.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.BaseWiFiDTO;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class VitoconnectSetNetworkCredentialsDialog extends BaseTypefaceDialogFragment {

    /**
     * The SSID and the details go into the arguments, so a recreated dialog still has them. With
     * null details the title gets no network name.
     */
    public static DialogFragment newInstance(DetailedWiFiDTO wifiDetails) {
        VitoconnectSetNetworkCredentialsDialog fragment = new VitoconnectSetNetworkCredentialsDialog();
        Bundle args = new Bundle();
        if(wifiDetails != null) {
            args.putString("wifiNetworkName", wifiDetails.getSsid());
            args.putSerializable("wifiDetails", wifiDetails);
            fragment.setWifiDetails(wifiDetails);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.passwordEditText)
    EditText passwordInput;
    @Bind(R.id.showPasswordCheckbox)
    CheckBox showPasswordCheckBox;
    @Bind(R.id.submitButton)
    Button submitButton;
    @Bind(R.id.cancelButton)
    Button cancelButton;

    /**
     * Set in onAttach and used by both button handlers; it stays null when neither the activity
     * nor the target fragment implements WiFiSelectionListener.
     */
    private WiFiSelectionListener listener;


    /**
     * The network the password is for; onCreateView overwrites it from the arguments, replacing
     * any value set through setWifiDetails before that.
     */
    private DetailedWiFiDTO wifiDetails;

    public void setWifiDetails(DetailedWiFiDTO wifiDetails) {
        this.wifiDetails = wifiDetails;
    }

    /**
     * The activity wins: if it implements the interface, a target fragment that also implements it
     * is never used.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof WiFiSelectionListener) {
            listener = (WiFiSelectionListener) activity;
        } else if (getTargetFragment() instanceof WiFiSelectionListener) {
            listener = (WiFiSelectionListener) getTargetFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.vitoconnect_set_wifi_dialog, container, false);
        ButterKnife.bind(this, view);
        // Reading the details back from the arguments restores them after the fragment is
        // recreated, when the field set by newInstance is gone; with no details stored, this sets
        // the field to null.
        setWifiDetails((DetailedWiFiDTO) args.getSerializable("wifiDetails"));
        Typeface typeface = UiHelper.getArialTypeface(view.getContext());
        title.setTypeface(typeface);
        passwordInput.setTypeface(typeface);
        // The network name fills the string's format argument; the font is applied only to the
        // title and the password field, not to the checkbox or the buttons.
        String titleText = getString(R.string.VitoconnectConfiguration_WirelessNetworks_NetworkInformation_EnterPassword_Message_Android, args.getString("wifiNetworkName"));
        title.setText(titleText);
        // The checkbox is wired whether or not a listener exists, so toggling visibility works
        // even when no receiver is present.
        showPasswordCheckBox.setOnCheckedChangeListener(
                this::onPasswordVisibilityChanged
        );

        // Without a listener the buttons get no click handler, so tapping submit or cancel does
        // nothing, and neither handler can reach a null listener.
        if (listener != null) {
            submitButton.setOnClickListener(this::onSubmitClicked);
            cancelButton.setOnClickListener(this::onCancelClicked);
        }

        return view;
    }

    /**
     * Unchecked masks the text with the password variation; checked switches to the
     * visible-password variation, which shows the characters.
     */
    final void onPasswordVisibilityChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!isChecked) {
            passwordInput.setInputType(
                    InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            passwordInput.setInputType(
                    InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Keep the cursor always to the end
        passwordInput.setSelection(passwordInput.getText().length());
    }

    /**
     * The listener receives the clicked view and the new DTO before the dialog is dismissed, while
     * the password field is still bound.
     */
    final void onSubmitClicked(View view) {
        // The password is taken exactly as typed, with no trimming and no empty check; an empty
        // field submits an empty string.
        BaseWiFiDTO insertedNetworkDetail = BaseWiFiDTO.fromDetailedWiFi(wifiDetails);
        insertedNetworkDetail.setPassword(passwordInput.getText().toString());
        listener.onWiFiSelected(view, insertedNetworkDetail);
        dismiss();
    }

    final void onCancelClicked(View view) {
        // Cancel is reported to the listener before the dialog closes.
        listener.onCredentialsCancelled(view);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Here the base class runs first, and the view fields are cleared afterwards.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
