/*
 * Fills a two-line row with a resource label and a value string from a ListItemTwoLine, with no
 * background or click handling.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class ListItemTwoLine$ViewHolder extends ListItemViewHolder<ListItemType> {

    @Bind(R.id.item_label)
    protected TextView itemLabel;

    @Bind(R.id.item_value)
    protected TextView itemValue;

    public ListItemTwoLine$ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Bind first, because both text views are null until ButterKnife fills them.
        itemLabel.setTypeface(getTypeface());
        itemValue.setTypeface(getTypeface());
    }

    @Override
    public void bind(ListItem item, int position) {
        // An item of another class fails here with ClassCastException.
        final ListItemTwoLine listItemTwoLine = (ListItemTwoLine) item;
        itemLabel.setText(listItemTwoLine.labelResId);
        itemValue.setText(listItemTwoLine.valueText);
        String text = item.getText();
        // Example: text "Flow" gives the descriptions "FlowLabel" and "FlowValue"; null or empty
        // text leaves the current descriptions as they are.
        if(text != null && !text.isEmpty()){
            itemLabel.setContentDescription(text + "Label");
            itemValue.setContentDescription(text + "Value");
        }
    }
}
