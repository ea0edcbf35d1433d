/*
 * Supplies an ExpandableListView with one group per device and, for Vitotrol devices only, one
 * child per item listed by the device as a ModuleHub. Group rows show the status icon and colour,
 * the configured name, and a radio mark that is checked only at selectedPosition. Child rows show
 * heating circuit names from the configuration controller. Rows are recycled through holders kept
 * in each view's tag, and after setDevices the caller calls notifyDataSetChanged to redraw.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.device.DeviceType;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.List;

public class DeviceChoiceFragment$DeviceListViewAdapter extends BaseExpandableListAdapter {
    private List<Device> devices;
    private LayoutInflater inflater;
    private ConfigurationController configurationController;
    private Context context;
    /**
     * A value of -1 means no group is checked; it stays -1 when no device is online at
     * construction.
     */
    private int selectedPosition = -1;

    public DeviceChoiceFragment$DeviceListViewAdapter(Activity ctx, List<Device> devices, ConfigurationController configurationController) {
        this.context = ctx;
        this.devices = devices;
        this.configurationController = configurationController;
        this.inflater = ctx.getLayoutInflater();
        updateSelectedPosition();
    }

    /**
     * Neither redraws the list nor recomputes selectedPosition; the list changes only after
     * notifyDataSetChanged.
     */
    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    /**
     * Selects the first online device. For example, online flags false, true, true give 1; with no
     * device online the prior value, -1 at construction, is kept.
     */
    private void updateSelectedPosition() {
        int i = 0;
        for (Device device : devices) {
            if (device.isOnline()) {
                selectedPosition = i;
                break;
            }
            i++;
        }
    }

    /**
     * No range check is made; a position outside the groups just leaves every radio unchecked.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getGroupCount() {
        return devices.size();
    }

    /**
     * Only Vitotrol devices are cast to ModuleHub and get children; every other type reports 0.
     * getChildView calls listItems(false) again, so both calls must see the same list for the
     * child indices to line up.
     */
    @Override
    public int getChildrenCount(int i) {
        return devices.get(i).getDeviceType() == DeviceType.DEVICE_TYPE_VITOTROL ?
                ((ModuleHub) devices.get(i)).listItems(false).size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * A recycled row gets its holder from the tag set below. A new row is inflated without
     * attaching it to the parent, because the list attaches it itself.
     */
    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        DeviceChoiceFragment$DeviceListViewAdapter$GroupViewHolder groupViewHolder;
        if (convertView != null) {
            groupViewHolder = (DeviceChoiceFragment$DeviceListViewAdapter$GroupViewHolder) convertView.getTag();
        }
        else {
            convertView = inflater.inflate(R.layout.device_list_adapter_header, viewGroup, false);
            groupViewHolder = new DeviceChoiceFragment$DeviceListViewAdapter$GroupViewHolder(this, convertView);
            convertView.setTag(groupViewHolder);
        }
        Device device = devices.get(i);
        ConnectionStatusStyle connectionStatusStyle = new ConnectionStatusStyle(device.isConfigured(), device.isActive());
        groupViewHolder.deviceStatusImageView.setImageResource(connectionStatusStyle.getIconResId());
        groupViewHolder.deviceStatusImageView.setColorFilter(connectionStatusStyle.getColor());
        groupViewHolder.checkedTextView.setText(device.getConfiguration().getEffectiveValue());
        groupViewHolder.checkedTextView.setCheckMarkDrawable(R.drawable.btn_radio);
        groupViewHolder.checkedTextView.setChecked(i == selectedPosition);
        groupViewHolder.checkedTextView.setTypeface(UiHelper.getArialTypeface(context));
        // Only Vitobloc rows get the list item background; others get null, so a recycled row
        // drops any background left from an earlier device.
        convertView.setBackgroundDrawable(devices.get(i).getDeviceType() == DeviceType.DEVICE_TYPE_VITOBLOC ? context.getResources().getDrawable(R.drawable.list_item_bg) : null);
        return convertView;
    }

    /**
     * Here i is the device index and i1 the item index within that device's ModuleHub list; b is
     * true for the last child, which gets the clickable cell background.
     */
    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        DeviceChoiceFragment$DeviceListViewAdapter$ChildViewHolder childViewHolder;
        if (convertView != null) {
            childViewHolder = (DeviceChoiceFragment$DeviceListViewAdapter$ChildViewHolder) convertView.getTag();
        }
        else {
            convertView = inflater.inflate(R.layout.device_list_adapter_child, viewGroup, false);
            childViewHolder = new DeviceChoiceFragment$DeviceListViewAdapter$ChildViewHolder(this, convertView);
            convertView.setTag(childViewHolder);
        }

        if (devices.get(i).getDeviceType() == DeviceType.DEVICE_TYPE_VITOTROL) {
            // The item list is fetched again for each child, and i1 must stay below the size that
            // getChildrenCount reported.
            ValueDescriptor data = ((ModuleHub) devices.get(i)).listItems(false).get(i1);
            childViewHolder.heatingCircuit.setTypeface(UiHelper.getArialTypeface(context));
            childViewHolder.heatingCircuit.setVisibility(View.VISIBLE);
            childViewHolder.heatingCircuit.setText(configurationController
                    .getHeatingCircuitNamingController(data).getDisplayName(context));

            childViewHolder.heatingCircuit.setTextColor(Color.GRAY);
        }
        else {
            // For any other device type, the whole row is hidden.
            convertView.setVisibility(View.GONE);
        }
        if (b) {
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.clickable_cell_background));
        }
        else {
            convertView.setBackgroundDrawable(null);
        }

        return convertView;
    }

    /**
     * Every child accepts clicks, so the child click listener fires for each heating circuit row.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

}
