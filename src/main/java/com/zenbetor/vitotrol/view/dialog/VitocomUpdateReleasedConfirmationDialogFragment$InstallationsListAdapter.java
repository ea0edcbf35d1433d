/*
 * List adapter that shows each installation's name together with its current and new version. The
 * constructor takes three arrays that are read by the same index. getView inflates a row once,
 * keeps its holder as the row's tag, and on every call re-applies the Arial typeface and the texts
 * for the requested position. The row count comes from the names array alone.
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

public class VitocomUpdateReleasedConfirmationDialogFragment$InstallationsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] installationNames;
    private String[] oldVersions;
    private String[] newVersions;
    private Typeface typeface;

    /**
     * The version arrays must be at least as long as installationNames, because getView reads them
     * at every position below that length. For example, three names with only two old versions
     * throw ArrayIndexOutOfBoundsException at position 2.
     */
    public VitocomUpdateReleasedConfirmationDialogFragment$InstallationsListAdapter(Activity activity,
                                    String[] installationNames,
                                    String[] oldVersions, String[] newVersions) {
        inflater = activity.getLayoutInflater();
        typeface = UiHelper.getArialTypeface(activity);
        this.installationNames = installationNames;
        this.oldVersions = oldVersions;
        this.newVersions = newVersions;
    }

    @Override
    public int getCount() {
        // An empty names array gives an empty list; a null one makes this throw
        // NullPointerException.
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
        VitocomUpdateReleasedConfirmationDialogFragment$InstallationsListAdapter$ViewHolder holder;
        // A recycled row already carries its holder as tag, so its views are reused without
        // inflating; the cast holds only for rows that this adapter created.
        if (convertView != null) {
            holder = (VitocomUpdateReleasedConfirmationDialogFragment$InstallationsListAdapter$ViewHolder) convertView.getTag();
        } else {
            // Inflating with attachToRoot false lets the list add the row itself, while the
            // parent's layout params still apply to it.
            convertView = inflater.inflate(R.layout.vitocom_update_released_info_item, parent, false);
            holder = new VitocomUpdateReleasedConfirmationDialogFragment$InstallationsListAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Typefaces are set on every call, recycled rows included; the name is bold, and the
        // labels and versions use the plain style.
        holder.installationNameTextView.setTypeface(typeface, Typeface.BOLD);
        holder.currentVersionLabelTextView.setTypeface(typeface);
        holder.newVersionLabelTextView.setTypeface(typeface);
        holder.currentVersionTextView.setTypeface(typeface);
        holder.newVersionTextView.setTypeface(typeface);
        // The two label views keep their layout text; only the name and the version values change
        // per position.
        holder.installationNameTextView.setText(installationNames[position]);
        holder.currentVersionTextView.setText(oldVersions[position]);
        holder.newVersionTextView.setText(newVersions[position]);
        return convertView;
    }
}
