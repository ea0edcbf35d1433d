/*
 * Handles taps on the device list of DeviceChoiceFragment. A group tap and a child tap both
 * resolve to the group's device. The handler marks that row as selected in the fragment's adapter,
 * redraws the list, and asks the fragment to select and load the device.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.ExpandableListView;

import com.zenbetor.vitotrol.modules.device.Device;

import java.util.List;

/**
 * Device list click management
 */
public class DeviceChoiceListener implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    /** Owner fragment. */
    final DeviceChoiceFragment fragment;

    /** Device list. */
    private List<Device> items;

    /**
     * Constructor.
     *
     * @param fragment Owner fragment.
     */
    public DeviceChoiceListener(DeviceChoiceFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return onItemSelected(groupPosition);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return onItemSelected(groupPosition);
    }

    /**
     * Gestisco il click sul device.
     */
    private boolean onItemSelected(int groupPosition) {
        // The group position indexes the list given at construction, so that list must be in the
        // adapter's order; a child tap selects its parent group's device.
        int deviceId = items.get(groupPosition).getDeviceId();
        this.fragment.deviceAdapter.setSelectedPosition(groupPosition);
        // The list is redrawn before loading starts, so the highlight shows even if loading takes
        // a while.
        this.fragment.deviceAdapter.notifyDataSetChanged();
        this.fragment.selectDeviceAndLoad(deviceId);
        // Returning true consumes the click, so the list does not also expand or collapse the
        // group.
        return true;
    }

}
