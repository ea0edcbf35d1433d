/*
 * Shows a dialog that cannot be cancelled, announcing a Vitocom update for the installation names
 * passed in its arguments. The user can update now, update at night, postpone, or open an info
 * page in a browser. The hosting activity must implement DeviceSelectionListener. It gets an
 * UpdateTiming only from the two update buttons, while postpone only dismisses. onCreateView binds
 * the views and then applies typefaces, fills the list and wires the buttons, all of which need
 * those bound views.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.vitocomupdate.UpdateTiming;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class VitocomUpdateReleaseDialogFragment extends BaseTypefaceDialogFragment {

    @Bind(R.id.titleTextView)
    TextView titleTextView;
    @Bind(R.id.messageTextView)
    TextView messageTextView;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.moreInfoButton)
    Button moreInfoButton;
    @Bind(R.id.updateNowButton)
    Button updateNowButton;
    @Bind(R.id.updateTonightButton)
    Button updateTonightButton;
    @Bind(R.id.postponeButton)
    Button postponeButton;

    /**
     * Set in onAttach by casting the activity, which throws ClassCastException if the interface is
     * missing; onDetach nulls it and onUpdateClick checks it.
     */
    private DeviceSelectionListener listener;

    public static VitocomUpdateReleaseDialogFragment newInstance(String[] relevantInstallationNames) {
        Bundle args = new Bundle();
        args.putStringArray("installationNames", relevantInstallationNames);

        VitocomUpdateReleaseDialogFragment fragment = new VitocomUpdateReleaseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static VitocomUpdateReleaseDialogFragment newSingleInstance(String relevantName) {
        VitocomUpdateReleaseDialogFragment fragment = VitocomUpdateReleaseDialogFragment.newInstance(new String[] {relevantName});
        // Adding the flag after setArguments works because getArguments returns the same bundle
        // that was stored.
        fragment.getArguments().putBoolean("singleInstallationDialog", true);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (DeviceSelectionListener) activity;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vitocom_update_release_dialog_fragment, container, false);
        ButterKnife.bind(this, view);
        // Back presses and outside taps are ignored, so one of the buttons must close the dialog.
        setCancelable(false);

        applyTypefaces();
        setupInstallationList(this.getArguments().getStringArray("installationNames"));
        setupButtons();

        return view;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private void applyTypefaces() {
        // The title gets the bold style of the base class's typeface; the message uses the plain
        // style.
        titleTextView.setTypeface(getTypeface(), Typeface.BOLD);
        messageTextView.setTypeface(getTypeface());
    }

    private void setupInstallationList(String[] installationNames) {
        BaseAdapter adapter = new InstallationListAdapter(this, installationNames, getActivity());
        listView.setAdapter(adapter);
        adjustListHeight(adapter);
    }

    private void adjustListHeight(BaseAdapter adapter) {
        // With more than three items, limit the list to the height of 3.6 items
        if (adapter.getCount() > 3) {
            // Inflates a spare first row and measures it with both specs at 0, which means
            // unspecified. Example: a 40px row gives (int)144.0 = 144px. With three or fewer rows,
            // the list keeps its height from the layout file.
            View firstItem = adapter.getView(0, null, listView);
            firstItem.measure(0,0);
            int listHeight = (int) ((firstItem.getMeasuredHeight()) * 3.6f);
            // These params replace the list's existing ones entirely, so any margins or weight
            // from the layout file are dropped.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight);
            listView.setLayoutParams(params);
        }
    }

    private void setupButtons() {
        // Both update buttons share one listener; onUpdateClick tells them apart by comparing the
        // clicked view with updateNowButton.
        View.OnClickListener moreInfoListener = this::onMoreInfoClick;
        View.OnClickListener updateListener = this::onUpdateClick;
        moreInfoButton.setOnClickListener(moreInfoListener);
        updateNowButton.setOnClickListener(updateListener);
        updateTonightButton.setOnClickListener(updateListener);
        postponeButton.setOnClickListener(this::onPostponeClick);
    }

    final void onMoreInfoClick(View view) {
        // ACTION_VIEW with the BROWSABLE category opens the page in a browser; startActivity
        // throws ActivityNotFoundException if no app can handle it.
        Uri uri = Uri.parse("http://www.update-info.example");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(uri);
        startActivity(intent);
    }

    final void onUpdateClick(View view) {
        dismiss();
        // Only updateNowButton maps to UPDATE_VITOCOM_NOW; any other view, here
        // updateTonightButton, maps to UPDATE_VITOCOM_AT_NIGHT. If the fragment is already
        // detached, the listener is null and the choice is not delivered.
        UpdateTiming selectedUpdateTiming = (view == updateNowButton) ? UpdateTiming.UPDATE_VITOCOM_NOW : UpdateTiming.UPDATE_VITOCOM_AT_NIGHT;
        if (listener != null) {
            listener.onUpdateTimingSelected(selectedUpdateTiming);
        }
    }

    final void onPostponeClick(View view) {
        dismiss();
    }

    /**
     * Shows one installation name per row; getItem returns null and getItemId returns 0 for every
     * row, so lookups by item say nothing.
     */
    public static class InstallationListAdapter extends BaseAdapter {
        private String[] installationNames;
        private Context context;
        final VitocomUpdateReleaseDialogFragment fragment;

        public InstallationListAdapter(VitocomUpdateReleaseDialogFragment fragment, String[] installationNames, Context context) {
            this.fragment = fragment;
            this.installationNames = installationNames;
            this.context = context;
        }

        @Override public long getItemId(int position) { return 0; }
        @Override public Object getItem(int position) { return null; }
        @Override public int getCount() { return installationNames.length; }
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;

            if (view != null) {
                holder = (ViewHolder)view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.vitocom_update_installation_item, parent, false);
                holder = new ViewHolder(this, view);
                view.setTag(holder);
            }
            // The font is fetched from UiHelper on each bind instead of through the fragment's
            // getTypeface, and it is set to bold.
            holder.textView.setTypeface(UiHelper.getArialTypeface(view.getContext()), Typeface.BOLD);
            holder.textView.setText(installationNames[position]);
            return view;
        }

        /**
         * Keeps the bound text view so a recycled row needs no new lookup.
         */
        class ViewHolder {
            final InstallationListAdapter adapter;

            @Bind(R.id.textView)
            TextView textView;

            ViewHolder(InstallationListAdapter adapter, View view) {
                this.adapter = adapter;
                ButterKnife.bind(this, view);
            }
        }
    }
}
