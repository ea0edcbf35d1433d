/*
 * Handles the acknowledge-all control: it shows a yes/no confirmation dialog through the fragment,
 * and on the action click it hides every titled message and queues all current messages as one
 * pending batch. It then refreshes the list adapter and the acknowledge button, then dismisses the
 * dialog.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import android.view.View;

import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.ConfirmDialogFragment;
import com.zenbetor.vitotrol.view.dialog.DismissingDialogListener;

class AcknowledgeAllClickListener implements View.OnClickListener {

    final MessagesFragment fragment;

    AcknowledgeAllClickListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                R.string.ErrHistory_acknowledge_all_alert_title,
                R.string.ErrHistory_acknowledge_all_alert_message,
                R.string.Alert_info_yes, R.string.Alert_info_no);

        fragment.showDialog(dialog);

        dialog.setListener(new DismissingDialogListener(dialog) {
            @Override
            public void onActionClick(View view) {
                // Pending is emptied first so the batch ends up holding exactly the current
                // messages, with no copies left from earlier single-message clicks.
                fragment.pendingMessages.clear();
                //Mark all current messages for removal as a batch
                for (Record message : fragment.currentMessages) {
                    // Records without a title keep their hidden flag unchanged, but the addAll
                    // below still puts them in the pending batch.
                    if (message.getTitle() != null) {
                        message.setHidden(true);
                    }
                }
                fragment.pendingMessages.addAll(fragment.currentMessages);
                // The adapter is notified after the hidden flags change so the rows redraw with
                // the new state.
                fragment.adapter.notifyDataSetChanged();

                fragment.updateAcknowledgeButton();
                dialog.dismiss();
            }
        });
    }
}
