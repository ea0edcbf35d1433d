/*
 * Adapts a list of ListItem rows to a ListView that mixes section headers with selectable entries.
 * Each row's ItemType ordinal is its view type, so a recycled view always comes from the matching
 * layout, and its bound widgets are kept in a view holder stored as the tag. selectedPosition
 * tracks the single selection: selectItem checks the new row, unchecks the old one if it is on
 * screen and notifies listener. getView restores the checked state for rows that scroll back into
 * view.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.zenbetor.vitotrol.controller.RetryListener;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.items.ListItem;

import java.util.List;

public class AdapterSection extends ArrayAdapter<ListItem> {
    final private int unselectedPosition = -1;

    public RetryListener listener;
    /**
     * A value of -1 means no entry is selected. Any other value is a position in items.
     */
    public int selectedPosition = -1;

    private LayoutInflater inflater;
    private ListView listView;
    private List<ListItem> items;
    private Typeface typeface;

    public AdapterSection(Context context, List<ListItem> items, ListView listView) {
        super(context, 0, items);
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeface = UiHelper.getArialTypeface(context);
        this.listView = listView;
    }

    /**
     * listener must be set before this is called, otherwise onRowSelected throws. The old row is
     * unchecked only while it is on screen. Off-screen rows get their state from selectedPosition
     * in getView.
     */
    public void selectItem(int position, View view) {
        if (this.selectedPosition > -1) {
            // Child indexes are relative to the first visible row. For example, selectedPosition
            // 12 with first visible position 10 gives child 2. A row outside the visible range
            // gives null, which is why v is checked.
            View v = listView.getChildAt(this.selectedPosition - listView.getFirstVisiblePosition());
            if (v != null) {
                CheckedTextView textView = (CheckedTextView) v.findViewById(R.id.checkedTextView);
                textView.setChecked(false);
            }
        }
        // view can be null when the new row is not on screen. Its checked state is then set later
        // by getView from selectedPosition.
        if (view != null) {
            CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.checkedTextView);
            checkedTextView.setChecked(true);
        }
        this.selectedPosition = position;
        listener.onRowSelected(this.selectedPosition);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // Section headers cannot be clicked or selected. Only entries are enabled.
        return !items.get(position).isSection();
    }

    @Override
    public int getViewTypeCount() {
        // Matches getItemViewType, which returns an ordinal, so every type lies in the range from
        // 0 to this count minus 1.
        return ItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem listItem = items.get(position);
        View view;
        AdapterSection$SectionViewHolder sectionSectionViewHolder;
        AdapterSection$EntryViewHolder entryViewHolder;
        // A null item returns convertView unchanged, which may itself be null.
        if (listItem != null) {
            if (getItemViewType(position) == ItemType.SECTION.ordinal()) {
                if (convertView != null) {
                    view = convertView;
                    sectionSectionViewHolder = (AdapterSection$SectionViewHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.country_item_section, parent, false);
                    sectionSectionViewHolder = new AdapterSection$SectionViewHolder(view);
                    view.setTag(sectionSectionViewHolder);
                }
                // The typeface and text are set on every call, because a recycled header still
                // carries the previous row's title.
                sectionSectionViewHolder.sectionTitle.setTypeface(typeface, Typeface.BOLD);
                sectionSectionViewHolder.sectionTitle.setText(listItem.getLabel());
            } else {
                if (convertView != null) {
                    view = convertView;
                    entryViewHolder = (AdapterSection$EntryViewHolder) view.getTag();
                } else {
                    view = inflater.inflate(R.layout.country_item_entry, parent, false);
                    entryViewHolder = new AdapterSection$EntryViewHolder(view);
                    view.setTag(entryViewHolder);
                }
                entryViewHolder.checkedTextView.setText(listItem.getLabel());
                // Both branches are needed because a recycled entry view can still be checked from
                // the row it showed before.
                if (selectedPosition == position) {
                    entryViewHolder.checkedTextView.setChecked(true);
                } else {
                    entryViewHolder.checkedTextView.setChecked(false);
                }
                entryViewHolder.checkedTextView.setTypeface(typeface);

                // The background is chosen from the position, so it is applied again on each bind
                // instead of once at inflation.
                UiHelper.applyListItemBackground(view.getContext(), view, position);
            }
        } else {
            view = convertView;
        }
        return view;
    }
}
