/*
 * History row that shows data already prepared by its creator: a date string, a subtitle, a text
 * color and a styled body, reported as ListSection.MESSAGE_HISTORY. It shares the message layout,
 * and its ViewHolder hides the acknowledge button once and on each bind copies the four values
 * straight into the views with no formatting.
 */
package com.zenbetor.vitotrol.view.list;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class MessageListItemMessageHistory extends ListItem<ListSection> {

    private final ListSection viewType = ListSection.MESSAGE_HISTORY;

    String date;
    String subtitle;
    Spanned body;
    /**
     * A color value passed straight to setTextColor, so it must be a resolved ARGB int, not a
     * resource id.
     */
    int color;

    @Override
    public ListSection getViewType() {
        return getItemType();
    }

    public MessageListItemMessageHistory(String date, String subtitle, int color, Spanned body) {
        this.date = date;
        this.subtitle = subtitle;
        this.body = body;
        this.color = color;
    }

    public ListSection getItemType() {
        return viewType;
    }

    static public class ViewHolder extends ListItemViewHolder<ListSection> {

        @Bind(R.id.m_dateTextView) protected TextView dateTextView;
        @Bind(R.id.acknowledgeErrorImageButton) protected ImageButton acknowledgeImageButton;
        @Bind(R.id.m_warningTextView) protected TextView warningHeaderTextView;
        @Bind(R.id.m_messageTextView) protected TextView messageTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dateTextView.setTypeface(getTypeface());
            warningHeaderTextView.setTypeface(getTypeface());
            messageTextView.setTypeface(getTypeface());
            // Hidden at creation only; this holder never shows or wires the button.
            acknowledgeImageButton.setVisibility(View.GONE);

        }

        @Override
        public void bind(ListItem<ListSection> listItem, int position) {
            // The cast relies on the adapter pairing MESSAGE_HISTORY items with this holder.
            MessageListItemMessageHistory itemListMessage = (MessageListItemMessageHistory) listItem;

            dateTextView.setText(itemListMessage.date);
            warningHeaderTextView.setText(itemListMessage.subtitle);
            warningHeaderTextView.setTextColor(itemListMessage.color);
            messageTextView.setText(itemListMessage.body);
        }
    }
}
