/*
 * RecyclerView adapter for the messages screen that maps each ListItem<ListSection> to a layout
 * and holder. getItemViewType turns the item's ListSection into its ordinal, RecyclerView passes
 * that int to onCreateViewHolder, and createItemViewHolder maps it back with ListSection.values()
 * to inflate a layout and build the matching holder. Binding is forwarded to the holder's own bind
 * method with the item at that position.
 */
package com.zenbetor.vitotrol.view.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter {
    private static final String TAG = ListAdapter.class.getSimpleName();

    /**
     * Kept by reference as passed in; item count and binding read it live.
     */
    private List<ListItem<ListSection>> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Raw cast; every holder made by createItemViewHolder extends ListItemViewHolder.
        bindViewHolder((ListItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    public MessageListAdapter(List<ListItem<ListSection>> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is the bridge to createItemViewHolder: an item whose type is MESSAGE returns
        // MESSAGE.ordinal(), which values() there turns back into MESSAGE.
        return items.get(position).getViewType().ordinal();
    }

    public ListItemViewHolder<ListSection> createItemViewHolder(ViewGroup parent, int viewType) {
        ViewGroup v;
        ListItemViewHolder<ListSection> vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ListSection listItem = ListSection.values()[viewType];
        switch (listItem) {
            // HEADER and HEADER_HISTORY inflate the same layout, as do MESSAGE and
            // MESSAGE_HISTORY; the holder class decides what each shows.
            case HEADER:
                v = (ViewGroup) inflater.inflate(R.layout.messages_fragment_header, parent, false);
                vh = new MessageListItemHeader.ViewHolder(v);
                break;
            case HEADER_HISTORY:
                v = (ViewGroup) inflater.inflate(R.layout.messages_fragment_header, parent, false);
                vh = new MessageListItemHeaderHistory.ViewHolder(v);
                break;
            case MESSAGE:
                v = (ViewGroup) inflater.inflate(R.layout.messages_fragment_message, parent, false);
                vh = new MessageListItemMessage.ViewHolder(v);
                break;
            case MESSAGE_HISTORY:
                v = (ViewGroup) inflater.inflate(R.layout.messages_fragment_message, parent, false);
                vh = new MessageListItemMessageHistory.ViewHolder(v);
                break;
            case DEVICE_MAINTENANCE:
                v = (ViewGroup) inflater.inflate(R.layout.messages_fragment_item_device_maintenance, parent, false);
                vh = new MessageListItemDeviceMaintenance$ViewHolder(v);
                break;
            case FOOTER:
                v = (ViewGroup) inflater.inflate(R.layout.messages_fragment_footer, parent, false);
                vh = new FooterViewHolder(v);
                break;
            // Any other ListSection value only logs an error, and vh is returned as null.
            default:
                AppLog.error(TAG, "Critical error in message list view data");
                break;
        }
        return vh;
    }

    public void bindViewHolder(ListItemViewHolder<ListSection> holder, int position) {
        holder.bind(items.get(position), position);
    }

}
