/*
 * Feeds a list of DetailedWiFiDTO networks to a RecyclerView. Each row is inflated from the
 * Vitoconnect item layout with the Arial font applied. Binding passes the row's network and the
 * shared selection listener to the ViewHolder. setNetworks replaces the list and redraws every
 * row.
 */
package com.zenbetor.vitotrol.activity.login;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.List;

public class VitoconnectWiFiListAdapter extends RecyclerView.Adapter<VitoconnectWiFiListAdapter$ViewHolder> {

    private List<DetailedWiFiDTO> networks;
    private WiFiSelectionListener listener;

    public VitoconnectWiFiListAdapter(List<DetailedWiFiDTO> networks, WiFiSelectionListener listener) {
        super();
        this.networks = networks;
        this.listener = listener;
    }

    public void setNetworks(List<DetailedWiFiDTO> networks) {
        this.networks = networks;
        // A full refresh is used because the old and new lists are not compared.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can start without data.
        return networks == null ? 0 : networks.size();
    }

    @Override
    public VitoconnectWiFiListAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = inflater.inflate(R.layout.vitoconnect_item_list, parent, false);

        UiHelper.applyArialFont(itemView);

        return new VitoconnectWiFiListAdapter$ViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(VitoconnectWiFiListAdapter$ViewHolder holder, int position) {
        DetailedWiFiDTO item = networks.get(position);
        holder.bind(item, listener);
    }
}
