/*
 * Base RecyclerView holder for typed rows: fetches a typeface once per holder from the row's
 * context and leaves binding of a ListItem to subclasses.
 */
package com.zenbetor.vitotrol.view.list;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenbetor.vitotrol.utils.UiHelper;

public abstract class ListItemViewHolder<T> extends RecyclerView.ViewHolder {

    private Typeface typeface;

    public ListItemViewHolder(View itemView) {
        super(itemView);
        typeface = UiHelper.getArialTypeface(itemView.getContext());
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Implementations cast the item to their own class.
     */
    public abstract void bind(ListItem<T> listItem, int position);
}
