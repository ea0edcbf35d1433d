/*
 * Fills a text-only clickable row from a ListItemClickableNoIcon, showing either a string resource
 * or plain text as the label, and makes the whole row clickable.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class ListItemClickableNoIcon$ViewHolder extends ListItemViewHolder<ListItemType> {

    @Bind(R.id.item_label)
    protected TextView itemLabel;

    public ListItemClickableNoIcon$ViewHolder(View view) {
        super(view);
        // Binding must come first, because itemLabel is still null until then.
        ButterKnife.bind(this, view);
        itemLabel.setTypeface(getTypeface());
    }

    @Override
    public void bind(ListItem item, int position) {
        UiHelper.applyListItemBackground(itemView.getContext(), itemView, position);
        final ListItemClickableNoIcon listItemClickableNoIcon = (ListItemClickableNoIcon) item;
        // A resource id of 0 means the item was built from plain text
        if(listItemClickableNoIcon.labelResId == 0){
            // Example: an item built with "Boiler" has labelResId 0 and labelText "Boiler", so
            // this branch shows that text.
            itemLabel.setText(listItemClickableNoIcon.labelText);
        } else{
            // A nonzero id is read as a string resource, and labelText is not used.
            itemLabel.setText(listItemClickableNoIcon.labelResId);
        }
        // Set on the whole row, so a tap anywhere on it calls the listener.
        itemView.setOnClickListener(listItemClickableNoIcon.clickListener);
    }
}
