/*
 * Click handler that opens the messages screen by starting the intent built by
 * MessagesActivity.createIntent with the stored context.
 */
package com.zenbetor.vitotrol.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zenbetor.vitotrol.activity.home.messages.MessagesActivity;

/**
 * Listener of messages item click.
 * Opens messages list.
 */
public class MessagesClickListener implements View.OnClickListener {

    private Context context;

    public MessagesClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        activity.startActivity(MessagesActivity.createIntent(context));
    }
}
