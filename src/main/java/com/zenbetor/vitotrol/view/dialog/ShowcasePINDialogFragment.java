/*
 * Shows a small dialog that either stores a PIN the user types or checks a typed PIN against the
 * stored one, and reports the outcome to a DialogResultListener. newInstance puts the mode into
 * the fragment arguments, onCreate opens the shared preferences, and onCreateView binds the
 * widgets, picks the title and done-button handler by mode and wires cancel. Saving and validating
 * share one preferences entry. The listener is cleared in onDestroy.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.ArialButton;

public class ShowcasePINDialogFragment extends BaseTypefaceDialogFragment {
    @Bind(R.id.titleTextView) TextView titleTextView;
    @Bind(R.id.PINEditText) protected EditText PINEditText;
    @Bind(R.id.doneButton) protected ArialButton doneButton;
    @Bind(R.id.cancelButton) protected ArialButton cancelButton;

    private DialogResultListener listener;
    private SharedPreferences preferences;

    /**
     * Preference entry holding the PIN exactly as typed; savePin writes it and validatePin reads
     * it.
     */
    final private String pinPreferenceKey = "showcasePIN";

    /**
     * Arguments are kept by the framework when the fragment is recreated, so the mode is read back
     * from them in onCreateView. Callers attach a listener with setListener, since results are
     * dropped while it is null.
     */
    public static ShowcasePINDialogFragment newInstance(PinDialogMode mode) {
        Bundle args = new Bundle();
        args.putSerializable("PIN_Mode", mode);

        ShowcasePINDialogFragment fragment = new ShowcasePINDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is Context.MODE_PRIVATE; preferences must exist before any save or validate,
        // which only run once the view has been created.
        preferences = getActivity().getSharedPreferences("VitotrolPrefs", 0);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.showcase_pin_dialog_fragment, container, false);
        // Binding must precede the typeface and text calls below, which would otherwise hit null
        // fields.
        ButterKnife.bind(this, mainView);

        titleTextView.setTypeface(getTypeface());
        PINEditText.setTypeface(getTypeface());

        PinDialogMode mode = (PinDialogMode) getArguments().getSerializable("PIN_Mode");

        // A mode other than SetPIN or ValidatePIN leaves the done button without a click listener.
        switch (mode) {
            case SetPIN:
                titleTextView.setText(R.string.KioskMode_set_pin_title);
                doneButton.setOnClickListener(ShowcasePinButtonClickListener.create(this));
                break;
            case ValidatePIN:
                titleTextView.setText(R.string.KioskMode_enter_pin_title);
                doneButton.setOnClickListener(ShowcasePinSecondClickListener.create(this));
                break;
        }

        cancelButton.setOnClickListener(ShowcasePinToggleClickListener.create(this));

        return mainView;
    }

    final void onSetPinClick(View view) {
        savePin();
    }

    final void onValidatePinClick(View view) {
        validatePin();
    }

    final void onCancelClick(View view) {
        dismiss();
    }

    @Override public void onDestroyView() {
        // Unbinding before super nulls the widget fields through the view binder.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    public void setListener(DialogResultListener listener) {
        this.listener = listener;
    }

    @Override public void onDestroy() {
        // After this, any result produced late is skipped by the null checks in savePin and
        // validatePin.
        listener = null;
        super.onDestroy();
    }

    private void savePin() {
        // apply writes asynchronously. The listener is told true whatever was entered, since
        // nothing is checked here.
        preferences.edit().putString(pinPreferenceKey, PINEditText.getText().toString()).apply();

        if (listener != null)
            listener.onDialogResult(this, true);
    }

    private void validatePin() {
        String storedPin = preferences.getString(pinPreferenceKey, "");
        // Exact, case-sensitive string equality: stored 1234 with typed 1234 approves, while typed
        // 123 does not.
        boolean approved = storedPin.equals(PINEditText.getText().toString());

        if (listener != null)
            listener.onDialogResult(this, approved);
    }
}
