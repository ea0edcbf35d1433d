package com.zenbetor.vitotrol.activity.home.messages;

import android.view.View;

import com.zenbetor.vitotrol.controller.data.maintenance.Record;

/**
 * Listener bound to one message row. Each click asks the fragment to confirm hiding that message
 * (onRecordClick) and passes the clicked view along.
 */
final class MessageClickListener implements View.OnClickListener {
    private final MessagesFragment fragment;
    private final Record message;

    private MessageClickListener(final MessagesFragment fragment, final Record message) {
        this.fragment = fragment;
        this.message = message;
    }

    public static View.OnClickListener create(final MessagesFragment fragment, final Record message) {
        return new MessageClickListener(fragment, message);
    }

    @Override
    public void onClick(final View view) {
        fragment.onRecordClick(message, view);
    }
}
