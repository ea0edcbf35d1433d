/*
 * Shows when a maintenance period starts and stops, and on done passes the stored user name back
 * to a listener set by the caller. The start and stop instants travel through the arguments as
 * epoch milliseconds and are shown in the device's own date and time formats. Back and outside
 * touches do not cancel the dialog, so the done button is the only way to close it.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.text.DateFormat;
import java.util.Date;

public class MaintenanceInfoDialogFragment extends BaseTypefaceDialogFragment {
    private static final String BUNDLE_KEY_USER = "BUNDLE_KEY_USER";
    private static final String BUNDLE_KEY_START_TIME = "BUNDLE_KEY_START_TIME";
    private static final String BUNDLE_KEY_STOP_TIME = "BUNDLE_KEY_STOP_TIME";

    @Bind(R.id.startTimeValueTextView)
    TextView startTimeTextView;
    @Bind(R.id.stopTimeValueTextView)
    TextView stopTimeTextView;

    private TextInputListener listener;
    private String userName;

    /**
     * startTime and stopTime must not be null; modifyingUser may be null and is handed back
     * unchanged.
     */
    public static MaintenanceInfoDialogFragment newInstance(String modifyingUser, Date startTime, Date stopTime) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_USER, modifyingUser);
        args.putLong(BUNDLE_KEY_START_TIME, startTime.getTime());
        args.putLong(BUNDLE_KEY_STOP_TIME, stopTime.getTime());
        MaintenanceInfoDialogFragment fragment = new MaintenanceInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_mode_info_dialog_fragment, container, false);
        ButterKnife.bind(this, view);
        setCancelable(false);

        Bundle args = getArguments();
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(view.getContext());
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(view.getContext());

        userName = args.getString(BUNDLE_KEY_USER);
        Date startTime = new Date(args.getLong(BUNDLE_KEY_START_TIME));
        Date stopTime = new Date(args.getLong(BUNDLE_KEY_STOP_TIME));

        // Each value reads as the formatted date, a space, then the formatted time.
        startTimeTextView.setText(dateFormat.format(startTime) + " " + timeFormat.format(startTime));
        stopTimeTextView.setText(dateFormat.format(stopTime) + " " + timeFormat.format(stopTime));


        UiHelper.applyArialFont(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown as an embedded view rather than a dialog,
        // so sizing is skipped then.
        if (this.getDialog() != null) {
            DialogSizer.setDialogSize(this.getDialog(), LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * The listener is kept only in this field, not in the arguments, and onDestroy clears it; with
     * none set, done only closes the dialog.
     */
    public void setListener(TextInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        this.listener = null;
        super.onDestroy();
    }

    @OnClick(R.id.doneButton)
    void onDoneButtonClick() {
        // The listener is told before the dialog is dismissed, and it receives the user name read
        // in onCreateView.
        if (listener != null)
            listener.onTextEntered(userName);

        dismiss();
    }
}
