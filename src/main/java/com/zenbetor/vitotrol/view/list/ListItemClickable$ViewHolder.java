/*
 * Fills one clickable row with an icon and a label from a ListItemClickable, and makes the whole
 * row respond to clicks.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class ListItemClickable$ViewHolder extends ListItemViewHolder<ListItemType> {

    @Bind(R.id.item_image)
    protected ImageView itemImage;

    @Bind(R.id.item_label)
    protected TextView itemLabel;

    public ListItemClickable$ViewHolder(View view) {
        super(view);
        // Fields are bound first because the next line reads itemLabel, which is null until then.
        ButterKnife.bind(this, view);
        itemLabel.setTypeface(getTypeface());
    }

    @Override
    public void bind(ListItem item, int position) {
        // The background depends on position, so it is set again on every bind, not once in the
        // constructor.
        UiHelper.applyListItemBackground(itemView.getContext(), itemView, position);
        // Throws ClassCastException if this holder is paired with an item of another class.
        final ListItemClickable listItemClickable = (ListItemClickable) item;
        itemImage.setImageResource(listItemClickable.iconResId);
        itemLabel.setText(listItemClickable.labelResId);
        // The listener goes on the whole row, so a tap anywhere on it fires; a null listener
        // leaves the row with no listener.
        itemView.setOnClickListener(listItemClickable.clickListener);
    }
}
