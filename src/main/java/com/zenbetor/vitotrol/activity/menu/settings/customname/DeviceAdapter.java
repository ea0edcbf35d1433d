/*
 * Feeds a DeviceNameFragment's devices list into a list view. Count and items come straight from
 * that list, and each row is drawn by a fresh DeviceNameCell that rebinds the new or reused row
 * view.
 */
package com.zenbetor.vitotrol.activity.menu.settings.customname;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class DeviceAdapter extends BaseAdapter {

    final DeviceNameFragment fragment;

    DeviceAdapter(DeviceNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.devices.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceNameCell cell = new DeviceNameCell(fragment, position, fragment.typeface);
        cell.bindView(convertView, parent, fragment.getActivity());
        return cell.getView();
    }
}
