/*
 * Shows a two-button confirmation dialog whose title and message are passed as string resource ids
 * in the arguments bundle. The fragment keeps a reference to its host activity as an
 * AccountLogoutCallback while attached, and clears it on detach. Logout dismisses the dialog and
 * then notifies the host; Cancel only dismisses.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class AccountLogoutDialogFragment extends AlertDialogFragment {

    /**
     * Set only between onAttach and onDetach; null at any other time.
     */
    private AccountLogoutCallback listener = null;

    /**
     * The bundle keys "dialogTitleId" and "messageId" are read by the superclass to fill the title
     * and message.
     */
    public static AccountLogoutDialogFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("dialogTitleId", R.string.AccountSettings_alert_title);
        args.putInt("messageId", R.string.AccountSettings_alert_message);
        AccountLogoutDialogFragment fragment = new AccountLogoutDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // AccountLogoutCallback.
        listener = (AccountLogoutCallback) activity;
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so the fragment keeps no reference to a departed activity.
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the view and provides leftButton and rightButton, which are
        // configured below.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        Typeface typeFace = UiHelper.getArialTypeface(v.getContext());

        leftButton.setText(R.string.AccountSettings_button_logout_title);
        leftButton.setTypeface(typeFace);
        // Left is the logout action and right is cancel.
        leftButton.setOnClickListener(view -> onLogoutClicked(view));
        leftButton.setVisibility(View.VISIBLE);

        rightButton.setText(R.string.Global_cancel);
        rightButton.setTypeface(typeFace);
        rightButton.setOnClickListener(view -> onCancelClicked(view));
        rightButton.setVisibility(View.VISIBLE);

        return v;
    }

    final void onLogoutClicked(View v) {
        dismiss();
        // Not null-checked, so a click is expected only while the fragment is attached.
        listener.onLogout();
    }

    final void onCancelClicked(View v) {
        dismiss();
    }
}
