/*
 * Adapts a list of ListItem rows to a RecyclerView. Each row's view type is the ordinal of its
 * ListItemType, and onCreateViewHolder turns that ordinal back into the enum to choose a layout
 * and a holder class. onBindViewHolder then sets the row's accessibility description and hands the
 * item to that holder's bind. The enum order therefore links the two calls.
 */
package com.zenbetor.vitotrol.view.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListItemViewHolder> {
    private static final String TAG = ListAdapter.class.getSimpleName();

    /**
     * Kept by reference, not copied, so getItemCount and onBindViewHolder read whatever the
     * caller's list holds at the time of the call.
     */
    private List<ListItem<ListItemType>> items;

    public ListAdapter(List<ListItem<ListItemType>> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The enum ordinal is the view type, so reordering ListItemType constants changes these
        // integers; that is harmless only because onCreateViewHolder decodes them with the same
        // enum.
        return items.get(position).getViewType().ordinal();
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ViewGroup viewGroup;

        ListItemViewHolder<ListItemType> viewHolder = null;

        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());

        // Inverse of getItemViewType. For example, a TWO_LINES item reports its ordinal here,
        // values()[ordinal] yields TWO_LINES again, and the two-line layout is inflated.
        switch (ListItemType.values()[viewType]) {
            case CLICKABLE:
                viewGroup = (ViewGroup) mInflater.inflate(R.layout.information_fragment_clickable_list_item, parent, false);
                viewHolder = new ListItemClickable$ViewHolder(viewGroup);
                break;
            case CLICKABLE_NO_ICON:
                viewGroup = (ViewGroup) mInflater.inflate(R.layout.info_menu_item, parent, false);
                viewHolder = new ListItemClickableNoIcon$ViewHolder(viewGroup);
                break;
            case ONE_LINE:
                viewGroup = (ViewGroup) mInflater.inflate(R.layout.information_fragment_oneline_list_item, parent, false);
                viewHolder = new ListItemOneLine$ViewHolder(viewGroup);
                break;
            case TWO_LINES:
                viewGroup = (ViewGroup) mInflater.inflate(R.layout.information_fragment_twoline_list_item, parent, false);
                viewHolder = new ListItemTwoLine$ViewHolder(viewGroup);
                break;
            // Shares the one-line layout with ONE_LINE but binds through a different holder class.
            case ONE_LINE_WRITABLE:
                viewGroup = (ViewGroup) mInflater.inflate(R.layout.information_fragment_oneline_list_item, parent, false);
                viewHolder = new ListItemOneLineWritable$ViewHolder(viewGroup);
                break;
            case IMAGE_VALUE:
                viewGroup = (ViewGroup) mInflater.inflate(R.layout.image_value_list_item, parent, false);
                viewHolder = new ListItemImageValue$ViewHolder(viewGroup);
                break;
            case ONE_LINE_WITH_BUTTON:
                viewGroup = (ViewGroup) mInflater.inflate(R.layout.information_fragment_button_list_item, parent, false);
                viewHolder = new ListItemLabelButton$ViewHolder(viewGroup);
                break;
            // For types with no case, only an error is logged and the method returns null.
            default:
                AppLog.error(TAG, "Critical error in list view data");
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        ListItem<ListItemType> mListItem = items.get(position);
        String description = mListItem.getText();
        //make the row readable with screen readers
        if((description !=null)&& (!description.isEmpty())) {
            holder.itemView.setContentDescription(description);
        }
        // The holder's bind does the per-type filling of the inflated views.
        holder.bind(mListItem, position);
    }
}
