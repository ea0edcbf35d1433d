/*
 * Shows a non-cancelable Vitoconnect firmware-update prompt with skip, update-now and
 * always-update buttons. newInstance puts the version name in the arguments and hands the
 * ActionCallbacks listener straight to the instance rather than through the bundle. onCreateView
 * inflates the layout, binds the views and formats the title and message. Each button press
 * notifies the listener if one is still set, then dismisses. onDetach drops the listener and
 * onDestroyView unbinds the views.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class VitoconnectUpdateDialogFragment extends BaseTypefaceDialogFragment {

    @Bind(R.id.titleTextView) TextView title;
    @Bind(R.id.messageTextView) TextView message;
    @Bind(R.id.skipButton) Button skipButton;
    @Bind(R.id.updateNowButton) Button updateNowButton;
    @Bind(R.id.alwaysButton) Button alwaysButton;
    /**
     * Held only as a field, so it is not part of the arguments that survive recreation of the
     * fragment; every use checks it for null.
     */
    private ActionCallbacks listener;

    public static DialogFragment newInstance(String vitoconnectVersion, ActionCallbacks listener) {
        VitoconnectUpdateDialogFragment dialog = new VitoconnectUpdateDialogFragment();
        Bundle args = new Bundle();
        // A null version is left out of the bundle, so args.getString in onCreateView returns null
        // for it.
        if (null != vitoconnectVersion) {
            args.putString("version_name_key", vitoconnectVersion);
        }
        dialog.setArguments(args);
        dialog.setListener(listener);
        // Back press and outside taps cannot close it, so only the three buttons dismiss the
        // dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    private void setListener(ActionCallbacks listener) {
        this.listener = listener;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override public void onDetach() {
        // After detach, clicks reach no callback and onClick only dismisses.
        listener = null;
        super.onDetach();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View v = inflater.inflate(R.layout.vitoconnect_update_dialog_fragment, container, false);
        // Binding must come before the font and text calls below, which use the bound fields.
        ButterKnife.bind(this, v);

        UiHelper.applyArialFont(v);

        // The product name fills the format argument of the title string.
        final String titleText = getString(R.string.SoftwareUpdate_title_And, "Vitoconnect");
        title.setText(titleText);

        // The version stored by newInstance fills the message's format argument.
        final String messageText = getString(R.string.Vitoconnect_firmware_upgrade_message_Android, args.getString("version_name_key"));
        message.setText(messageText);

        return v;
    }

    @OnClick({R.id.updateNowButton, R.id.skipButton, R.id.alwaysButton })
    public void onClick(final View view) {
        // Switches on the clicked view's ID; an unknown ID skips the listener, and dismiss runs
        // after the callback in every case.
        switch (view.getId()) {
            case R.id.updateNowButton:
                if (null != listener) {
                    listener.onUpdateNow();
                }
                break;
            case R.id.skipButton:
                if (null != listener) {
                    listener.onSkipUpdate();
                }
                break;
            case R.id.alwaysButton:
                if (null != listener) {
                    listener.onAlwaysUpdate();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

   @Override public void onDestroyView() {
       // Unbinding before the parent's onDestroyView nulls the view fields once the hierarchy is
       // being torn down.
       ButterKnife.unbind(this);
       super.onDestroyView();
    }
}
