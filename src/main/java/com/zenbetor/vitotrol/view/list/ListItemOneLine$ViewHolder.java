/*
 * Fills a row that cannot be clicked with a resource label and a value string from a
 * ListItemOneLine. Both views get content descriptions when the item has text.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class ListItemOneLine$ViewHolder extends ListItemViewHolder<ListItemType> {

    @Bind(R.id.item_label)
    protected TextView itemLabel;

    @Bind(R.id.item_value)
    protected TextView itemValue;

    public ListItemOneLine$ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The value text is grey. It is set once here because bind never changes colours.
        itemValue.setTextColor(view.getContext().getResources().getColor(android.R.color.darker_gray));
        itemLabel.setTypeface(getTypeface());
        itemValue.setTypeface(getTypeface());
    }

    @Override
    public void bind(ListItem item, int position) {
        // Unlike the clickable holders, this one sets no position background and no click
        // listener.
        final ListItemOneLine listItemOneLine = (ListItemOneLine) item;
        itemLabel.setText(listItemOneLine.labelResId);
        itemValue.setText(listItemOneLine.valueText);
        String text = item.getText();
        // Example: text "Pressure" gives the descriptions "PressureLabel" and "PressureValue".
        // Null or empty text skips this block, so the views keep whatever descriptions they
        // already had.
        if (text != null && !text.isEmpty()) {
            itemLabel.setContentDescription(text + "Label");
            itemValue.setContentDescription(text + "Value");
        }
    }
}
