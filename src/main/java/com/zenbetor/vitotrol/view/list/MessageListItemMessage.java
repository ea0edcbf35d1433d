/*
 * Messages-list row wrapping one maintenance Record, with a highlight flag and a click listener,
 * reported as ListSection.MESSAGE. The ViewHolder binds its views once, then on each bind fills
 * the date, a warning or fault header chosen by the record's urgency, and the description with
 * subtitle. What happens to the acknowledge button and background depends on
 * BuildFlags.isVitotrolPlus(): in that build the record's own state decides them, otherwise the
 * button is hidden and the highlight flag decides.
 */
package com.zenbetor.vitotrol.view.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class MessageListItemMessage extends ListItem<ListSection>
{
	private final ListSection viewType = ListSection.MESSAGE;

	boolean highlighted = false;
	Record message;
	View.OnClickListener clickListener;

	@Override
	public ListSection getViewType()
	{
		return getItemType();
	}

	public MessageListItemMessage(Record message, boolean highlighted, View.OnClickListener clickListener)
	{
		this.message = message;
		this.clickListener = clickListener;
		this.highlighted = highlighted;
	}

	public ListSection getItemType()
	{
		return viewType;
	}

	static public class ViewHolder extends ListItemViewHolder<ListSection>
	{
		@Bind(R.id.m_dateTextView) protected TextView dateTextView;
		@Bind(R.id.acknowledgeErrorImageButton) protected ImageButton acknowledgeImageButton;
		@Bind(R.id.m_warningTextView) protected TextView warningHeaderTextView;
		@Bind(R.id.m_messageTextView) protected TextView messageTextView;
		/**
		 * Built once per holder and reused for every highlighted bind.
		 */
		protected ColorDrawable pressedDrawable;

		public ViewHolder(View itemView)
		{
			super(itemView);

			ButterKnife.bind(this, itemView);
			dateTextView.setTypeface(getTypeface());
			warningHeaderTextView.setTypeface(getTypeface());
			messageTextView.setTypeface(getTypeface());
			pressedDrawable = new ColorDrawable(itemView.getResources().getColor(R.color.list_pressed_cell_color));
		}

		@Override
		public void bind(ListItem<ListSection> listItem, int position)
		{
			MessageListItemMessage itemListMessage = (MessageListItemMessage)listItem;
			Context context = itemView.getContext();

			dateTextView.setText(
					UiHelper.formatTimeAndDate(context, itemListMessage.message.getDate())
			);

			// Urgent records get the warning text and color, all others the fault text and color;
			// both branches set both because holders are recycled.
			if (itemListMessage.message.isUrgent())
			{
				warningHeaderTextView.setText(R.string.Vitobloc_state_warning);
				warningHeaderTextView.setTextColor(context.getResources().getColor(R.color.warning_label));
			}
			else
			{
				warningHeaderTextView.setText(R.string.ErrHistory_tableCell_Labeltext);
				warningHeaderTextView.setTextColor(context.getResources().getColor(R.color.fault_label));
			}

			messageTextView.setText(UiHelper.formatWithSubtitle(itemListMessage.message.getDescription(),
					itemListMessage.message.getSubtitle()));

			if (BuildFlags.isVitotrolPlus())
			{
				acknowledgeImageButton.setOnClickListener(itemListMessage.clickListener);
				// Background here ignores the highlight flag: for example an inactive, hidden
				// record gets none, while an active one gets the pressed color even when hidden.
				if (itemListMessage.message.isActive() || !itemListMessage.message.isHidden())
				{
					itemView.setBackgroundDrawable(pressedDrawable);
				}
				else
				{
					itemView.setBackgroundDrawable(null);
				}

				// The button is disabled once the record is dismissed or hidden, so an active but
				// hidden record shows highlighted with a disabled button.
				if (itemListMessage.message.isDismissed() || itemListMessage.message.isHidden())
				{
					acknowledgeImageButton.setEnabled(false);
				}
				else
				{
					acknowledgeImageButton.setEnabled(true);
				}
			}
			else
			{
				acknowledgeImageButton.setVisibility(View.GONE);
				if (itemListMessage.highlighted)
				{
					itemView.setBackgroundDrawable(pressedDrawable);
				}
				else
				{
					itemView.setBackgroundDrawable(null);
				}
			}
		}
	}
}
