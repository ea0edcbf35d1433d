/*
 * Holder for footer rows that sets the row background from the item's selected flag: the
 * pressed-cell color when selected, otherwise transparent.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;

import com.zenbetor.vitotrol.plus.app.R;

public class FooterViewHolder extends ListItemViewHolder<ListSection> {


    public FooterViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final ListItem item, int position) {
        // bind expects a FooterItem; any other ListItem subclass makes this cast throw
        // ClassCastException.
        FooterItem footerItem = (FooterItem)item;
        if (footerItem.selected){
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.list_pressed_cell_color));
        } else {
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
        }
    }
}
