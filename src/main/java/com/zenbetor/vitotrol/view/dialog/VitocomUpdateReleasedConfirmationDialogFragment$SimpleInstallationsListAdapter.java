/*
 * List adapter that shows only installation names, one bold line per entry. getView inflates a row
 * when no recycled one is given and stores its holder as the tag. On every call it sets the Arial
 * typeface in bold and the name at that position. The number of rows equals the length of the
 * names array.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class VitocomUpdateReleasedConfirmationDialogFragment$SimpleInstallationsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] installationNames;
    private Typeface typeface;

    public VitocomUpdateReleasedConfirmationDialogFragment$SimpleInstallationsListAdapter(Activity activity, String[] installationNames) {
        inflater = activity.getLayoutInflater();
        typeface = UiHelper.getArialTypeface(activity);
        this.installationNames = installationNames;
    }

    @Override
    public int getCount() {
        return installationNames.length;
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
        VitocomUpdateReleasedConfirmationDialogFragment$SimpleInstallationsListAdapter$ViewHolder holder;
        // Rows handed back by the list carry their holder as tag; the cast holds only for rows
        // this adapter created.
        if (convertView != null) {
            holder = (VitocomUpdateReleasedConfirmationDialogFragment$SimpleInstallationsListAdapter$ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.vitocom_update_installation_item, parent, false);
            holder = new VitocomUpdateReleasedConfirmationDialogFragment$SimpleInstallationsListAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Bold is set on each call, so a recycled row looks the same as a freshly inflated one.
        holder.textView.setTypeface(typeface, Typeface.BOLD);
        holder.textView.setText(installationNames[position]);
        return convertView;
    }
}
