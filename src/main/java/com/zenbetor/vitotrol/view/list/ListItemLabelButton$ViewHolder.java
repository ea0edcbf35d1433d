/*
 * Fills a row that shows a label, a value and a button from a ListItemLabelButton. Only the button
 * reacts to clicks.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class ListItemLabelButton$ViewHolder extends ListItemViewHolder<ListItemType> {

    @Bind(R.id.item_label)
    protected TextView itemLabel;

    @Bind(R.id.item_value)
    protected TextView itemValue;

    @Bind(R.id.item_button)
    protected Button itemButton;

    public ListItemLabelButton$ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        itemLabel.setTypeface(getTypeface());
        // The button keeps its own typeface; only the two text views get the holder's.
        itemValue.setTypeface(getTypeface());
    }

    @Override
    public void bind(ListItem item, int position) {
        // The background depends on position, so it is set again on each bind.
        UiHelper.applyListItemBackground(itemView.getContext(), itemView, position);
        final ListItemLabelButton listItemLabelButton = (ListItemLabelButton) item;
        itemLabel.setText(listItemLabelButton.labelResId);
        itemValue.setText(listItemLabelButton.valueText);
        // The listener goes on the button, not on itemView, so a tap elsewhere in the row does not
        // call it.
        itemButton.setOnClickListener(listItemLabelButton.buttonClickListener);
    }
}
