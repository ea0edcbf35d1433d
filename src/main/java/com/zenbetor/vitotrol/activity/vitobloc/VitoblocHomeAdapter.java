/*
 * Shows the fragment's tiles as VitoblocHomeButton views. Each button gets its tile data plus the
 * service's app-state controller. The adapter reads the fragment's tiles and service fields on
 * every call, so the count and the content follow whatever those fields hold when the grid
 * renders.
 */
package com.zenbetor.vitotrol.activity.vitobloc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.vitobloc.VitoblocHomeButton;
import com.zenbetor.vitotrol.view.vitobloc.VitoblocTileData;

class VitoblocHomeAdapter extends BaseAdapter {

    final VitoblocHomeFragment homeFragment;

    VitoblocHomeAdapter(VitoblocHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public int getCount() {
        return homeFragment.tiles.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused when offered; otherwise a new button is inflated, which needs
        // the fragment to be attached to an activity.
        VitoblocHomeButton button = (convertView == null)
                ? (VitoblocHomeButton) homeFragment.getActivity().getLayoutInflater().inflate(R.layout.vitobloc_home_button, parent, false)
                : (VitoblocHomeButton) convertView;
        // The cast requires every element of tiles to be a VitoblocTileData.
        button.bind((VitoblocTileData) homeFragment.tiles.get(position), homeFragment.service.getAppStateController());
        return button;
    }
}
