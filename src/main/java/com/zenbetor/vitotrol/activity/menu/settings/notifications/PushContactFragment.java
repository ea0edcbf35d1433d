/*
 * Screen that changes only the language of an existing push contact, keeping the address it was
 * given. The arguments from newInstance hold the channel, position, address and language code.
 * onContentViewCreated rebuilds the contact from them and selects its language in the spinner. On
 * pause, if the selected language makes the contact differ, the host activity gets onContactEdit
 * with the old and new contact. initView fetches the notification and cloud controllers from the
 * service.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.push.PushHandler;
import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.language.LanguageAdapter;

/**
 * Fragment that edits the language of a push contact
 */
public class PushContactFragment extends AbstractBoundFragment  {

    public static final String TAG = PushContactFragment.class.getSimpleName();

    protected ChannelType channel;
    @Bind(R.id.languageSpinner) Spinner languageSpinner;
    protected LanguageAdapter languageAdapter;

    /**
     * Index passed to onContactEdit; newInstance accepts only values of 0 or more.
     */
    protected int contactPosition;

    /**
     * Contact rebuilt from the arguments. onPause compares the screen with it, and getContact
     * reuses its address.
     */
    protected NotificationContact contact;

    /**
     * The host activity, cast in onAttach and null after onDetach.
     */
    protected ContactChangeListener listener;
    protected NotificationChannels notificationChannelsController;
    protected PushHandler cloudController;

    /**
     * Only existing push contacts are accepted. onContentViewCreated has no path for a negative position.
     */
    public static PushContactFragment newInstance(ChannelType channel, int contactPosition, NotificationContact contact) {

        // Any channel other than Push is refused.
        if(channel != ChannelType.Push)
            throw new IllegalArgumentException("channel shall be: "+ChannelType.Push);

        if(contactPosition < 0)
            throw new IllegalArgumentException("contact position should be >= 0");

        if(contact == null)
            throw new IllegalArgumentException("contact can't be null");


        PushContactFragment fragment = new PushContactFragment();
        Bundle args = new Bundle();
        args.putString("channel", channel.name());
        args.putInt("contactPosition", contactPosition);
        args.putString("contactAddress", contact.getAddress());
        args.putString("contactLanguageCode", contact.getLanguageCode());
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation.
        setRetainInstance(true);
    }

    @Override
    public int getTitleResId() {
        return R.string.push_contact_screen;
    }

    @Override
    protected void initView() {
        notificationChannelsController = service.getConfigurationController().getNotificationChannelsController();
        cloudController = service.getConfigurationController().getCloudController();
        refreshIfConnected();
    }

    @Override
    protected void reloadContent() {
        // Re-selects the contact's language, which drops a spinner choice not yet reported.
        selectLanguage();
    }

    @Override
    protected void onContentViewCreated(final View view, Bundle savedInstanceState) {

        setContentLayout(R.layout.notification_push_fragment, R.raw.html_help_push_contact);

        ButterKnife.bind(this, view);

        channel = ChannelType.valueOf(getArguments().getString("channel"));
        channel = ChannelType.valueOf(getArguments().getString("channel"));
        languageAdapter = new LanguageAdapter(getActivity());

        // A missing position reads as -1 and is rejected below; newInstance always stores one.
        contactPosition = getArguments().getInt("contactPosition", -1);
        if (contactPosition <0) {
            // not implemented at the moment
            throw new Error("Unimplemented case");
        }
        // Each value is null if its key is absent.
        String contactAddress = getArguments().getString("contactAddress", null);
        String contactLanguageCode = getArguments().getString("contactLanguageCode", null);
        contact = new NotificationContact(contactAddress, contactLanguageCode);


        setTitle(R.string.NotificationChannel_contact_language, true);
        languageAdapter = new LanguageAdapter(getActivity());
        languageSpinner.setAdapter(languageAdapter);

        // Runs after setAdapter, because selection indexes the adapter's rows.
        selectLanguage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void selectLanguage() {
        int index = languageAdapter.indexOfCode(contact.getLanguageCode());
        // indexOfCode below 0 means the adapter lacks the code, so its default row is used. If
        // that default's code differs from the stored one, the first pause then reports an edit.
        if(index < 0)
            index = languageAdapter.getSelectedIndex();
        languageSpinner.setSelection(index);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a language change can make the contacts differ, since getContact keeps the stored
        // address.
        if (isContactChanged())
            listener.onContactEdit(channel, contactPosition, contact, getContact());
    }

    protected boolean isContactChanged() {
        // Relies on NotificationContact.equals, and contact must already be set by
        // onContentViewCreated.
        return !getContact().equals(contact);
    }

    public String getLanguageCode() {
        return languageAdapter.getLanguageCode(languageSpinner.getSelectedItemPosition());
    }

    public NotificationContact getContact() {
        return new NotificationContact(contact.getAddress(), getLanguageCode());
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
}
