/*
 * Fills a row with an icon, a string-resource label and a plain-text value from a
 * ListItemImageValue. The whole row is made clickable.
 */
package com.zenbetor.vitotrol.view.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class ListItemImageValue$ViewHolder extends ListItemViewHolder<ListItemType> {

    @Bind(R.id.item_image)
    protected ImageView itemImage;

    @Bind(R.id.item_label)
    protected TextView itemLabel;

    @Bind(R.id.item_value)
    protected TextView itemValue;

    public ListItemImageValue$ViewHolder(View view) {
        super(view);
        // The views must be bound first; then both text views get the holder's typeface, and the
        // icon keeps none.
        ButterKnife.bind(this, view);
        itemLabel.setTypeface(getTypeface());
        itemValue.setTypeface(getTypeface());
    }

    @Override
    public void bind(ListItem item, int position) {
        // The background depends on position, so it is applied again on every bind.
        UiHelper.applyListItemBackground(itemView.getContext(), itemView, position);
        final ListItemImageValue listItemImageValue = (ListItemImageValue) item;
        itemImage.setImageResource(listItemImageValue.iconResId);
        itemLabel.setText(listItemImageValue.labelResId);
        // valueText is a plain String, not a resource id, so the caller can pass any text it
        // builds at run time.
        itemValue.setText(listItemImageValue.valueText);
        // The listener covers the full row, not only the icon.
        itemView.setOnClickListener(listItemImageValue.clickListener);
    }
}
