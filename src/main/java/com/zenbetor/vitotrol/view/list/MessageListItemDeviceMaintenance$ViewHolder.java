/*
 * Shows one maintenance entry from a MessageListItemDeviceMaintenance: its title, its description
 * and an acknowledge button that is enabled only while the entry is unacknowledged. Unlike the
 * other row holders, it is typed on ListSection rather than ListItemType.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class MessageListItemDeviceMaintenance$ViewHolder extends ListItemViewHolder<ListSection> {

    @Bind(R.id.title)
    protected TextView title;

    @Bind(R.id.message)
    protected TextView message;

    @Bind(R.id.acknowledgeImageButton)
    protected ImageButton acknowledgeImageButton;

    public MessageListItemDeviceMaintenance$ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Only the two text views get the holder's typeface.
        title.setTypeface(getTypeface());
        message.setTypeface(getTypeface());
    }

    @Override
    public void bind(ListItem<ListSection> item, int position) {
        final MessageListItemDeviceMaintenance listItemMessage = (MessageListItemDeviceMaintenance) item;
        title.setText(listItemMessage.data.getTitle());
        message.setText(listItemMessage.data.getDescription());
        // Example: an acknowledged entry returns true from isAcknowledged, so the button is
        // disabled, and a disabled view does not deliver clicks.
        acknowledgeImageButton.setEnabled(!listItemMessage.data.isAcknowledged());
        // Set on every bind, so a rebound holder replaces the previous item's listener; it is
        // attached even while the button is disabled.
        acknowledgeImageButton.setOnClickListener(listItemMessage.clickListener);
    }
}
