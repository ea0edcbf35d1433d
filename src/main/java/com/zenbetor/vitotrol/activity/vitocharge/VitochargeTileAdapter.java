/*
 * Renders a list of charge tiles as non-clickable grid cells, each showing a title and an amp-hour
 * figure. The list starts empty and is replaced as a whole by setTiles, which triggers a redraw.
 */
package com.zenbetor.vitotrol.activity.vitocharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.Collections;
import java.util.List;

class VitochargeTileAdapter extends BaseAdapter {
    private final Context context;
    final VitochargeHomeFragment homeFragment;

    private List<VitochargeTile> tiles = Collections.emptyList();

    VitochargeTileAdapter(VitochargeHomeFragment homeFragment, Context context) {
        this.homeFragment = homeFragment;
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show only after
     * another notify.
     */
    public void setTiles(List<VitochargeTile> list) {
        tiles = list;
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Every cell reports itself disabled, so the grid gives no click or selection feedback;
     * areAllItemsEnabled has to agree with this.
     */
    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    @Override
    public int getCount() {
        return tiles.size();
    }

    @Override
    public Object getItem(int i) {
        return getTile(i);
    }

    public VitochargeTile getTile(int i) {
        return tiles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.vitocharge_tile_item, viewGroup, false);
        }

        // ViewFinder caches these lookups in the row's tag, so that tag must not be used for
        // anything else.
        TextView titleView = ViewFinder.findCachedView(view, R.id.vitocharge_tile_title);
        TextView amountView = ViewFinder.findCachedView(view, R.id.vitocharge_tile_value);

        VitochargeTile tile = getTile(i);

        titleView.setText(tile.getTitleRes());
        titleView.setTypeface(UiHelper.getArialTypeface(context));

        // Groups thousands by locale and puts the unit on a second line: 12345 becomes 12,345
        // followed by Ah in an English locale.
        amountView.setText(String.format(LocaleUtils.getSupportedLocale(), "%,d\nAh", tile.getValue()));
        amountView.setTypeface(UiHelper.getBoldTypeface(context));

        return view;
    }
}
