/*
 * One screen that adds, edits or deletes a single contact of a notification channel. The arguments
 * written by newInstance carry the channel and, for an existing contact, its position, address and
 * language. onContentViewCreated rebuilds the state from them and binds the views. The address
 * switches between a read-only label and an edit text, and focus drives the keyboard through
 * AddressFocusListener, EditorDoneListener and ShowKeyboardTask. Changes reach the host through
 * ContactChangeListener: onPause reports an add or edit, the delete button reports a removal, and
 * contactPosition decides which applies.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.language.LanguageAdapter;

/**
 * Fragment that adds, edits or removes a single contact of a notification channel
 */
public class NotificationContactFragment extends AbstractBoundFragment {

    public static final String TAG = NotificationContactFragment.class.getSimpleName();

    /**
     * Parsed from the "channel" argument by enum name. It picks the title, the hint and the
     * controller list that contactPosition indexes.
     */
    protected ChannelType channel;
    /**
     * Filled by ButterKnife.bind in onContentViewCreated and set to null by unbind in
     * onDestroyView.
     */
    @Bind(R.id.addressEditText) EditText addressEditText;
    @Bind(R.id.addressLabel) TextView addressLabel;
    @Bind(R.id.languageSpinner) Spinner languageSpinner;
    @Bind(R.id.deleteButton) Button deleteButton;
    protected LanguageAdapter languageAdapter;

    // -1: new contact, -2: contact was deleted
    protected int contactPosition;

    /**
     * The contact as last reported to the host. It is built from the arguments and replaced after
     * an add, and onPause compares the screen against it. It is null for a new contact until an
     * add is tried.
     */
    protected NotificationContact contact;

    /**
     * The host activity, cast in onAttach, so a host that doesn't implement ContactChangeListener
     * throws ClassCastException there. It is cleared in onDetach.
     */
    protected ContactChangeListener listener;

    /**
     * Builds the screen for an existing contact. The address and language code are copied into the
     * arguments so onContentViewCreated can rebuild the contact after recreation. contactPosition is the
     * index later passed to onContactEdit and onContactRemove.
     */
    public static NotificationContactFragment newInstance(ChannelType channel, int contactPosition, NotificationContact contact) {
        if(channel == null)
            throw new IllegalArgumentException("channel can't be null");
        if(contact == null)
            throw new IllegalArgumentException("contact can't be null");

        NotificationContactFragment fragment = new NotificationContactFragment();
        Bundle args = new Bundle();
        // Stored as the enum name, which ChannelType.valueOf turns back in onContentViewCreated.
        args.putString("channel", channel.name());
        args.putInt("contactPosition", contactPosition);
        args.putString("contactAddress", contact.getAddress());
        args.putString("contactLanguageCode", contact.getLanguageCode());
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the screen for a new contact. Without a "contactPosition" argument, onContentViewCreated reads
     * the default -1, so the fields start empty and the keyboard comes up.
     */
    public static NotificationContactFragment newInstance(ChannelType channel) {
        if(channel == null)
            throw new IllegalArgumentException("channel can't be null");

        NotificationContactFragment fragment = new NotificationContactFragment();
        Bundle args = new Bundle();
        args.putString("channel", channel.name());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with the contactPosition and contact that onPause updates, across
        // activity recreation.
        setRetainInstance(true);
    }

    @Override
    public int getTitleResId() {
        return R.string.notification_contact_screen;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void reloadContent() {
        // Rewrites the fields from contactPosition and contact, so any text not yet reported is
        // replaced.
        updateViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (ContactChangeListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Changes are reported when the screen is left, not by a save button. A new contact is added
     * only if its address has text, and is then edited like an existing one. An existing one is
     * edited only if it differs. A deleted one (-2) reports nothing more.
     */
    @Override public void onPause() {
        super.onPause();
        if (contactPosition == -1) { // add new contact
            if (hasAddressText()) {
                listener.onContactAdd(channel, getContact());
                // From now on the screen edits the added contact; indexOf gives -1 if the add was
                // refused, so the next pause tries again.
                contact = getContact();
                // Without a bound service the position stays -1, and the next pause offers the add
                // again. Example: if the controller list is now [A, B, C] with C the new contact,
                // indexOf gives 2 and later pauses report edits at position 2.
                if (isServiceBound())
                    contactPosition = service.getConfigurationController().getNotificationChannelsController().getDevices(channel).indexOf(contact);
            }
        } else if (contactPosition == -2) { // deleted contact
            return;
        } else { // update contact
            if (isContactChanged())
                listener.onContactEdit(channel, contactPosition, contact, getContact());
        }
    }

    protected boolean isContactChanged() {
        // Relies on NotificationContact.equals. The caller must keep contactPosition other than
        // -2, because getContact returns null then.
        return !getContact().equals(contact);
    }

    protected boolean hasAddressText() {
        String text = getAddressText();
        // Whitespace-only input counts as empty: "   " trims to "" and gives false.
        return text != null && text.trim().length() > 0;
    }

    @Override
    protected void onContentViewCreated(final View view, Bundle savedInstanceState) {

        final Context context = view.getContext();

        // valueOf throws IllegalArgumentException for a name that is not a ChannelType constant;
        // newInstance always stores a valid one.
        channel = ChannelType.valueOf(getArguments().getString("channel"));
        languageAdapter = new LanguageAdapter(context);

        // -1 is both the default and the new-contact marker. contact is null on that path until
        // onPause has tried an add, so updateViews must not read it then.
        contactPosition = getArguments().getInt("contactPosition", -1);
        if (contactPosition != -1) {
            String contactAddress = getArguments().getString("contactAddress");
            String contactLanguageCode = getArguments().getString("contactLanguageCode");
            contact = new NotificationContact(contactAddress, contactLanguageCode);
        } else {
            contact = null;
        }


        setContentLayout(R.layout.notification_contact_fragment, R.raw.html_help_notification_contact);
        setTitle(getString(channel.getLabelResId()), true);

        // Fills the @Bind fields from this view, and every view access below depends on it.
        ButterKnife.bind(this, view);
        final Typeface typeface = UiHelper.getArialTypeface(context);
        addressEditText.setTypeface(typeface);
        // The channel's label doubles as the hint of the empty field.
        addressEditText.setHint(getString(channel.getLabelResId()));
        addressLabel.setTypeface(typeface);

        // Set before updateViews, which selects spinner rows by adapter index.
        languageSpinner.setAdapter(languageAdapter);
        setupFocusListener();
        setupEditorListener();
        updateViews();

        if (contactPosition == -1) {
            // new contact, bring keyboard up
            showEditor();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.editAddressButton)
    protected void onEditAddressButtonClick() {
        // isShown is true only while the edit text and its ancestors are visible. A tap while
        // editing therefore returns to the label, and a tap on the label opens the editor.
        if (addressEditText.isShown()) {
            showLabel();
        } else {
            showEditor();
        }
    }

    @OnClick(R.id.deleteButton)
    protected void onDeleteButtonClick() {
        // Reports the position and contact this screen holds. When bound, the activity then pops
        // the back stack, which pauses this fragment.
        listener.onContactRemove(channel, contactPosition, contact);
        // With -2, onPause reports nothing more and getContact returns null.
        contactPosition = -2;
    }

    private void updateViews() {
        // A new contact gets an empty address, the adapter's default language and no delete
        // button. Otherwise the stored contact's values are shown.
        if(contactPosition == -1) {
            addressEditText.setText("");
            languageSpinner.setSelection(languageAdapter.getSelectedIndex());
            deleteButton.setVisibility(View.GONE);
        } else {
            addressEditText.setText(contact.getAddress());
            languageSpinner.setSelection(languageAdapter.indexOfCode(contact.getLanguageCode()));
            deleteButton.setVisibility(View.VISIBLE);
        }
        // Ends in label mode, and showLabel copies the text just set into the label.
        showLabel();
    }

    public String getAddressText() {
        // Trimmed, so "  abc " becomes "abc" and surrounding spaces never reach a contact.
        return addressEditText.getText().toString().trim();
    }

    public String getLanguageCode() {
        return languageAdapter.getLanguageCode(languageSpinner.getSelectedItemPosition());
    }

    public NotificationContact getContact() {
        // Builds a new object on each call from the trimmed address and the selected language, and
        // returns null after a delete.
        return (contactPosition == -2) ? null : new NotificationContact(getAddressText(), getLanguageCode());
    }

    private void setupFocusListener() {
        addressEditText.setOnFocusChangeListener(AddressFocusListener.create(this));
    }

    void onAddressFocusChanged(View view, boolean hasFocus) {
        // The fields are null after unbind, so a focus callback that arrives then does nothing.
        if (addressEditText != null) {
            if (hasFocus) {
                showKeyboard(addressEditText);
            } else {
                showLabel();
                hideKeyboard();
            }
        }
    }

    private void setupEditorListener() {
        addressEditText.setOnEditorActionListener(EditorDoneListener.getInstance());
    }

    /**
     * Static, so the shared EditorDoneListener can call it without a fragment. Returning true
     * consumes Done, and clearFocus then fires onAddressFocusChanged with false, which shows the
     * label and hides the keyboard. Other actions return false and keep their default handling.
     */
    final static boolean onEditorDone(TextView text, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            text.clearFocus();
            return true;
        }
        return false;
    }

    private void showLabel() {
        addressEditText.setVisibility(View.GONE);
        addressEditText.clearFocus();
        addressLabel.setVisibility(View.VISIBLE);
        // The label copies the edit text, so the displayed value matches what getAddressText
        // reads.
        addressLabel.setText(addressEditText.getText());
    }

    private void showEditor() {
        addressLabel.setVisibility(View.GONE);
        addressEditText.setVisibility(View.VISIBLE);
        // Copies the label back so editing starts from the shown text.
        addressEditText.setText(addressLabel.getText());
        // Taking focus triggers onAddressFocusChanged, which asks for the keyboard.
        addressEditText.requestFocus();
        // Selects the whole text, so typing replaces it.
        addressEditText.setSelection(0, addressEditText.getText().length());
    }

    private void showKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested only while the input method accepts text. Posting defers the
        // request until the view's queue runs, after the current focus change.
        if (inputMethodManager.isAcceptingText()) {
            view.post(ShowKeyboardTask.create(inputMethodManager, view));
        }
    }

    final static void showSoftInput(InputMethodManager mgr, View view) {
        mgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard by the edit text's window token, with no flags.
        inputMethodManager.hideSoftInputFromWindow(addressEditText.getWindowToken(), 0);
    }
}
