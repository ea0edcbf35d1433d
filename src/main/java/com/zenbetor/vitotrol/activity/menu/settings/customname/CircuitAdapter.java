/*
 * Feeds a CircuitSettingsFragment's circuits list into a list view. Count and items come straight
 * from that list, and each row is drawn by a CircuitNameCell that binds the new or reused row
 * view.
 */
package com.zenbetor.vitotrol.activity.menu.settings.customname;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class CircuitAdapter extends BaseAdapter {

    final CircuitSettingsFragment fragment;

    CircuitAdapter(CircuitSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.circuits.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.circuits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is made on every call, even when convertView is reused. The cell rebinds all
        // widgets and listeners, so a recycled row shows this position's circuit.
        CircuitNameCell circuitNameCell = new CircuitNameCell(fragment, position, fragment.typeface);
        circuitNameCell.bindView(convertView, parent, fragment.getActivity());
        return circuitNameCell.getView();
    }
}
