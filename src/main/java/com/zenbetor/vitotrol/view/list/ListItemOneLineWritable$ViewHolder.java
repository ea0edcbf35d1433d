/*
 * Fills a one-line row from a ListItemOneLineWritable the same way as the ListItemOneLine holder,
 * except that the value is drawn in white.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class ListItemOneLineWritable$ViewHolder extends ListItemViewHolder<ListItemType> {

    @Bind(R.id.item_label)
    protected TextView itemLabel;

    @Bind(R.id.item_value)
    protected TextView itemValue;

    public ListItemOneLineWritable$ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // White value text is the only difference from the grey one-line row. It is set once
        // because bind does not touch colours.
        itemValue.setTextColor(view.getContext().getResources().getColor(android.R.color.white));
        itemLabel.setTypeface(getTypeface());
        itemValue.setTypeface(getTypeface());
    }

    @Override
    public void bind(ListItem item, int position) {
        // An item of another class fails here with ClassCastException.
        final ListItemOneLineWritable listItemOneLineWritable = (ListItemOneLineWritable) item;
        itemLabel.setText(listItemOneLineWritable.labelResId);
        itemValue.setText(listItemOneLineWritable.valueText);
        String text = item.getText();
        // The descriptions add "Label" and "Value" to the item text, so "Temp" gives "TempLabel";
        // null or empty text skips them.
        if (text != null && !text.isEmpty()) {
            itemLabel.setContentDescription(text + "Label");
            itemValue.setContentDescription(text + "Value");
        }
    }
}
