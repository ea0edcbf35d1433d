/*
 * Header row for the message history, carrying only a title and reported as
 * ListSection.HEADER_HISTORY. It reuses the header layout, and its ViewHolder hides the fault
 * history button once and on each bind only sets the title text.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class MessageListItemHeaderHistory extends ListItem<ListSection> {
	private final ListSection viewType = ListSection.HEADER_HISTORY;

	String title;

	@Override
	public ListSection getViewType() {
		return getItemType();
	}

	public MessageListItemHeaderHistory(String title) {
		this.title = title;
	}

	public ListSection getItemType() {
		return viewType;
	}

	static public class ViewHolder extends ListItemViewHolder<ListSection> {
		@Bind(R.id.deviceName) protected TextView deviceNameTextView;
		@Bind(R.id.faultHistoryButton) protected ImageButton faultHistoryImageButton;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			deviceNameTextView.setTypeface(getTypeface());
			// Hidden at creation and never shown again, as this holder attaches no listener to it.
			faultHistoryImageButton.setVisibility(View.GONE);
		}

		@Override
		public void bind(ListItem<ListSection> listItem, int position) {
			// The cast holds only when the adapter pairs HEADER_HISTORY items with this holder.
			MessageListItemHeaderHistory itemListHeader = (MessageListItemHeaderHistory) listItem;
			deviceNameTextView.setText(itemListHeader.title);
		}
	}
}
