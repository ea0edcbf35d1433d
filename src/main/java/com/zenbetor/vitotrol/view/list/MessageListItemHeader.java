/*
 * Messages-list header row carrying a title, a highlight flag and a click listener, reported as
 * ListSection.HEADER. Its ViewHolder binds its views through ButterKnife, then on each bind shows
 * the title, attaches the listener to the fault history button and sets or clears the highlight
 * background.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class MessageListItemHeader extends ListItem<ListSection>
{
	private final ListSection viewType = ListSection.HEADER;

	/**
	 * Package-visible so the nested ViewHolder reads them directly.
	 */
	boolean highlighted = false;
	String title;
	View.OnClickListener clickListener;

	@Override
	public ListSection getViewType()
	{
		return getItemType();
	}

	public MessageListItemHeader(String title, boolean highlighted, View.OnClickListener clickListener)
	{
		this.title = title;
		this.highlighted = highlighted;
		this.clickListener = clickListener;
	}

	public ListSection getItemType()
	{
		return viewType;
	}

	static public class ViewHolder extends ListItemViewHolder<ListSection>
	{
		@Bind(R.id.deviceName) protected TextView deviceNameTextView;
		@Bind(R.id.faultHistoryButton) protected ImageButton faultHistoryImageButton;

		public ViewHolder(View itemView)
		{
			super(itemView);
			// Must run before the typeface line, since the bound fields are null until then.
			ButterKnife.bind(this, itemView);
			deviceNameTextView.setTypeface(getTypeface());
		}

		@Override
		public void bind(ListItem<ListSection> listItem, int position)
		{
			MessageListItemHeader itemListHeader = (MessageListItemHeader)listItem;
			deviceNameTextView.setText(itemListHeader.title);

			faultHistoryImageButton.setOnClickListener(itemListHeader.clickListener);

			// Both branches are needed because a recycled holder keeps the background from the row
			// it last showed.
			if (itemListHeader.highlighted)
			{
				itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.list_pressed_cell_color));
			}
			else
			{
				itemView.setBackgroundDrawable(null);
			}
		}
	}
}
