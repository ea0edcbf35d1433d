/*
 * Dialog that reports the outcome of a Vitocom update release for a list of installations. Each of
 * the three factories stores a VitocomUpdateStatus and string arrays in the arguments.
 * onCreateView then binds the views, shows the message that status selects, and lets the status
 * create the list adapter. The arguments are the only state shared between the factories and the
 * view setup, so an instance needs to come from a factory; without arguments, showReleaseMessage
 * would fail. Back presses and outside touches cannot cancel the dialog; the done button dismisses
 * it.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.controller.vitocomupdate.UpdateTiming;
import com.zenbetor.vitotrol.plus.app.R;

public class VitocomUpdateReleasedConfirmationDialogFragment extends BaseTypefaceDialogFragment {

    /**
     * These keys are shared by the factories and by showReleaseMessage and setupInstallationList,
     * which read the same values back.
     */
    static final String RELEASE_INFORMATION_TYPE_KEY = "releaseInformationType";
    static final String UPDATE_INSTALLATION_TIME_KEY = "updateInstallationTime";
    static final String INSTALLATION_NAMES_KEY = "installationNames";
    static final String OLD_VERSIONS_KEY = "oldVersions";
    static final String NEW_VERSIONS_KEY = "newVersions";

    /**
     * Builds the success variant. The three arrays are stored as given, and
     * updateInstallationTimeType later selects the tonight or now lead line of the message.
     */
    public static VitocomUpdateReleasedConfirmationDialogFragment newUpdateReleasedInstance(
            UpdateTiming updateInstallationTimeType,
            String[] installationNames,
            String[] oldVersions,
            String[] newVersions) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(RELEASE_INFORMATION_TYPE_KEY, VitocomUpdateStatus.UPDATE_RELEASED);
        arguments.putSerializable(UPDATE_INSTALLATION_TIME_KEY, updateInstallationTimeType);
        arguments.putStringArray(INSTALLATION_NAMES_KEY, installationNames);
        arguments.putStringArray(OLD_VERSIONS_KEY, oldVersions);
        arguments.putStringArray(NEW_VERSIONS_KEY, newVersions);
        VitocomUpdateReleasedConfirmationDialogFragment
                fragment = new
                VitocomUpdateReleasedConfirmationDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds the already-released variant. No timing or versions are stored, so the message gets
     * no lead line and the adapter this status creates finds only the names in the arguments.
     */
    public static VitocomUpdateReleasedConfirmationDialogFragment newAlreadyReleasedInstance(String[] installationNames)
    {
        Bundle arguments = new Bundle();
        arguments.putSerializable(RELEASE_INFORMATION_TYPE_KEY, VitocomUpdateStatus.ERROR_ALREADY_RELEASED);
        arguments.putStringArray(INSTALLATION_NAMES_KEY, installationNames);
        VitocomUpdateReleasedConfirmationDialogFragment
                fragment = new
                VitocomUpdateReleasedConfirmationDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same as the already-released variant but with the failure status, the only status for which
     * showReleaseMessage keeps the text below the list visible.
     */
    public static VitocomUpdateReleasedConfirmationDialogFragment newReleaseFailureInstance(String[] installationNames)
    {
        Bundle arguments = new Bundle();
        arguments.putSerializable(RELEASE_INFORMATION_TYPE_KEY, VitocomUpdateStatus.ERROR_RELEASE_FAILURE);
        arguments.putStringArray(INSTALLATION_NAMES_KEY, installationNames);
        VitocomUpdateReleasedConfirmationDialogFragment fragment = new VitocomUpdateReleasedConfirmationDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * The view binder sets these fields during onCreateView and nulls them in onDestroyView, so
     * they are valid only while the view exists.
     */
    @Bind(R.id.titleTextView)
    TextView titleTextView;
    @Bind(R.id.messageTextView)
    TextView messageTextView;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.message2TextView)
    TextView messageBelowListTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vitocom_update_released_info_dialog_fragment, container, false);
        ButterKnife.bind(this, view);
        // Back presses and touches outside do not close the dialog; only the done button's handler
        // dismisses it here.
        setCancelable(false);
        // Order matters: the views must be bound before typefaces, message and list are applied to
        // them.
        applyTypefaces();
        showReleaseMessage();
        setupInstallationList();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the view fields before the base class finishes destroying the view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @OnClick(R.id.doneButton)
    void onDoneButtonClic() {
        dismiss();
    }

    /**
     * getTypeface comes from the base class; the title is bold and both message texts are plain.
     */
    private void applyTypefaces() {
        titleTextView.setTypeface(getTypeface(), Typeface.BOLD);
        messageTextView.setTypeface(getTypeface());
        messageBelowListTextView.setTypeface(getTypeface());
    }

    /**
     * The status in the arguments picks the text: its titleId string becomes the message, and for
     * UPDATE_RELEASED a timing line is put in front. For example, UPDATE_RELEASED with
     * UPDATE_VITOCOM_AT_NIGHT gives the update-tonight string, a line break, and then the status
     * text.
     */
    private void showReleaseMessage() {
        Bundle args = getArguments();
        VitocomUpdateStatus releaseInfoType = (VitocomUpdateStatus) args.getSerializable(RELEASE_INFORMATION_TYPE_KEY);
        String message = getString(releaseInfoType.titleId);
        if (releaseInfoType == VitocomUpdateStatus.UPDATE_RELEASED)
            message = buildReleaseMessage((UpdateTiming) args.getSerializable(UPDATE_INSTALLATION_TIME_KEY), message);
        messageTextView.setText(message);
        // The text below the list stays only for ERROR_RELEASE_FAILURE; every other status sets it
        // to GONE, so it takes no space in the layout.
        if (releaseInfoType != VitocomUpdateStatus.ERROR_RELEASE_FAILURE)
            messageBelowListTextView.setVisibility(View.GONE);
    }

    /**
     * Only UPDATE_VITOCOM_AT_NIGHT selects the tonight string; any other timing, including null,
     * selects the now string.
     */
    private String buildReleaseMessage(UpdateTiming updateInstallationTimeType, String individualMessage) {
        int topMessageResId = updateInstallationTimeType == UpdateTiming.UPDATE_VITOCOM_AT_NIGHT
                ? R.string.Vitocomupdate_update_tonight
                : R.string.Vitocomupdate_update_now;
        return getString(topMessageResId) + "\n" + individualMessage;
    }

    /**
     * The status decides which adapter fills the list and how many rows stay visible before the
     * list gets a fixed height.
     */
    private void setupInstallationList() {
        Bundle args = getArguments();
        VitocomUpdateStatus releaseInfoType = (VitocomUpdateStatus) args.getSerializable(RELEASE_INFORMATION_TYPE_KEY);
        // The whole argument bundle is passed, so the status can read whichever arrays its factory
        // stored.
        BaseAdapter adapter = releaseInfoType.createAdapter(getActivity(), args);
        listView.setAdapter(adapter);
        adjustListHeight(releaseInfoType, adapter);
    }

    /**
     * Caps the list height so that buttonCount rows plus 0.6 of the next row are shown. With
     * buttonCount 2, five entries and a measured row height of 100 px, the height becomes (2 +
     * 0.6) × 100 = 260 px. With two or fewer entries, the list keeps its layout height.
     */
    private void adjustListHeight(VitocomUpdateStatus releaseInfoType, BaseAdapter adapter) {

        final float numberOfVisibleListEntries = releaseInfoType.buttonCount;
        final float bottomHalfEntryPart = 0.6f;

        //only size the list if it holds more entries than should be visible
        if (adapter.getCount() <= numberOfVisibleListEntries)
            return;

        // Row 0 is built separately, with no recycled view, only to measure it; every row is taken
        // to have its height.
        View desiredListItem = adapter.getView(0, null, listView);
        // A measure spec of 0 means UNSPECIFIED, so the row reports its natural height with no
        // limit from a parent.
        desiredListItem.measure(0, 0);
        int itemHeight = desiredListItem.getMeasuredHeight();
        // The width fills the parent, and the float height is truncated to whole pixels; for
        // example, 259.8 becomes 259.
        LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int)((numberOfVisibleListEntries+bottomHalfEntryPart)*itemHeight));
        listView.setLayoutParams(size);
    }

}
