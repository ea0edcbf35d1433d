/*
 * Drives the home screen's refresh area: a refresh button, an animated download indicator and a
 * last-update label. The constructor binds the views from a root view and wires the button to the
 * supplied listener, and a click disables the button and asks the listener to refresh. As a
 * ConnectionStateListener it receives state changes and posts them onto the button's view queue.
 * updateView renders a state as the timestamp label, the button status and the indicator
 * animation.
 */
package com.zenbetor.vitotrol.activity.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.ConnectionState;
import com.zenbetor.vitotrol.controller.ConnectionStateListener;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.HomeRefreshButton;

import java.text.DateFormat;
import java.util.Date;

public class DataRefreshControl implements ConnectionStateListener {

    @Bind(R.id.downloadImageView) ImageView downloadImageView;
    @Bind(R.id.refreshButton) HomeRefreshButton refreshButton;
    @Bind(R.id.refreshTimestampTextView) TextView refreshTimestampTextView;

    /**
     * Kept for the locale's date and time formats and the label's string lookup each time the
     * timestamp is rewritten.
     */
    private Context context;

    public DataRefreshControl(Context context, View rootView, final DataRefreshListener dataRefreshListener) {
        this.context = context;
        // Binding has to come before the field accesses below, which would otherwise hit null
        // views.
        ButterKnife.bind(this, rootView);

        refreshTimestampTextView.setTypeface(UiHelper.getArialTypeface(context));

        downloadImageView.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        refreshTimestampTextView.setVisibility(View.VISIBLE);

        refreshButton.setOnClickListener(DataRefreshClickListener.create(this, dataRefreshListener));
    }

    /**
     * Disabling the button before calling the listener keeps further taps from reaching the
     * listener while the button stays disabled.
     */
    final void onRefreshClicked(DataRefreshListener dataRefreshListener, View view) {
        refreshButton.setEnabled(false);
        dataRefreshListener.onRefresh();
    }

    @Override
    public void onStateChanged(ConnectionState connectionState) {
        // View.post queues the runnable on the main thread's message loop, so the views are
        // touched only there, whatever thread reported the state.
        refreshButton.post(DataRefreshRunnable.create(this, connectionState));
    }

    final void updateView(ConnectionState connectionState) {
        setLastUpdated(connectionState.getTimestamp());
        updateDownloadIndicator(connectionState);
    }

    /**
     * With a timestamp the label is the lastUpdate caption, a newline, then the date and the time
     * in the device's own formats. With a null timestamp the second line is just "--".
     */
    private void setLastUpdated(Date lastUpdated) {
        if (lastUpdated != null) {
            java.text.DateFormat df_time = android.text.format.DateFormat.getTimeFormat(context);
            java.text.DateFormat df_date = android.text.format.DateFormat.getDateFormat(context);

            refreshTimestampTextView.setText(String.format(LocaleUtils.getSupportedLocale(), "%s\n%s %s",
                    context.getString(R.string.InstallationSettings_lastUpdate),
                    df_date.format(lastUpdated), df_time.format(lastUpdated)));
        } else {
            refreshTimestampTextView.setText(String.format(LocaleUtils.getSupportedLocale(), "%s\n%s",
                    context.getString(R.string.InstallationSettings_lastUpdate), "--"));
        }
    }

    private void updateDownloadIndicator(ConnectionState connectionState) {
        refreshButton.setStatus(connectionState);

        // The cast requires the image view's drawable to be an AnimationDrawable, and any other
        // drawable throws ClassCastException here.
        AnimationDrawable animation = (AnimationDrawable) downloadImageView.getDrawable();
        // There are three cases. Refreshing while online shows the indicator and runs the
        // animation, and offline hides it and stops it. Online but idle only hides the view,
        // leaving the animation's running state as it was.
        if (connectionState.isRefreshing() && connectionState.isOnline()) {
            downloadImageView.setVisibility(View.VISIBLE);
            animation.start();
        } else if (!connectionState.isOnline()) {
            downloadImageView.setVisibility(View.INVISIBLE);
            animation.stop();
        } else {
            downloadImageView.setVisibility(View.INVISIBLE);
        }
    }
}
