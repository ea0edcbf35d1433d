/*
 * Shows a themed warning, error or alert dialog selected by a MessageType stored in its arguments.
 * newInstance records the type and, when a DataItem is given, its title and description. onCreate
 * picks the dialog theme from the type, and onCreateView sets the icon and texts. The button opens
 * MessagesActivity for errors and alerts before dismissing. Dismissal is passed on to the host
 * activity when it implements DialogInterface.OnDismissListener.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.activity.home.messages.MessagesActivity;
import com.zenbetor.vitotrol.controller.data.maintenance.DataItem;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class WarningDialogFragment extends BaseDialogFragment {

    @Bind(R.id.imageView) ImageView imageView;
    @Bind(R.id.titleTextView) TextView titleTextView;
    @Bind(R.id.messageTextView) TextView messageTextView;

    /**
     * Read from the arguments in onCreateView and checked by onButtonClick; null if no type was
     * stored.
     */
    MessageType messageType;

    public static WarningDialogFragment newInstance(final MessageType type) {
        // No DataItem means no alert texts are stored, so a TYPE_ALERT built this way shows empty
        // title and message.
        return newInstance(type, null);
    }

    public static WarningDialogFragment newInstance(final MessageType type, final DataItem dataItem) {
        final Bundle args = new Bundle();
        args.putSerializable("warningDialogType", type);
        // Title and description are stored only when an item is given, and onCreateView reads them
        // only for TYPE_ALERT.
        if (dataItem != null) {
            args.putString("BUNDLE_KEY_WITH_ALERT_TITLE", dataItem.getTitle());
            args.putString("BUNDLE_KEY_WITH_ALERT_MESSAGE", dataItem.getDescription());
        }

        WarningDialogFragment dialogFragment = new WarningDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        MessageType type = (MessageType) args.getSerializable("warningDialogType");
        // A missing type falls back to TYPE_WARNING's theme here only; onCreateView applies no
        // such fallback and leaves the layout's own image and texts.
        if (null == type) {
            type = MessageType.TYPE_WARNING;
        }
        // The type's themeId becomes the dialog theme, and STYLE_NORMAL keeps the standard dialog
        // frame.
        setStyle(STYLE_NORMAL, type.themeId);
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.warning_dialog_fragment, container, false);
        // Binding must precede the typeface calls, which use the bound text views.
        ButterKnife.bind(this, v);
        final Typeface typeface = UiHelper.getArialTypeface(v.getContext());
        titleTextView.setTypeface(typeface);
        messageTextView.setTypeface(typeface);
        final Bundle args = getArguments();
        this.messageType = (MessageType) args.getSerializable("warningDialogType");
        if (null != messageType) {
            switch (messageType) {
                case TYPE_ALERT:
                    imageView.setImageResource(R.drawable.image_warning_large);
                    // Alert texts come from the DataItem stored by newInstance, with an empty
                    // string when a key is absent.
                    titleTextView.setText(args.getString("BUNDLE_KEY_WITH_ALERT_TITLE", ""));
                    messageTextView.setText(args.getString("BUNDLE_KEY_WITH_ALERT_MESSAGE", ""));
                    break;
                case TYPE_WARNING:
                    imageView.setImageResource(R.drawable.image_warning_large);
                    titleTextView.setText(R.string.ServiceMsg_title);
                    messageTextView.setText(R.string.ServiceMsg_inform_service);
                    break;
                case TYPE_ERROR:
                    imageView.setImageResource(R.drawable.image_error_large);
                    titleTextView.setText(R.string.ErrHistory_tableCell_Labeltext);
                    messageTextView.setText(R.string.ErrHistory_inform_support);
                    break;
                // Any other type keeps the layout's own image and texts.
                default:
                    break;
            }
        }
        return v;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final Activity activity = getActivity();
        // Hosts that implement the listener learn of the dismissal without this fragment knowing
        // their class, and other hosts are not told.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    @Override public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @OnClick(R.id.button) void onButtonClick() {
        // Only errors and alerts open the messages screen, while warnings and a null type just
        // close the dialog.
        if (messageType == MessageType.TYPE_ERROR || messageType == MessageType.TYPE_ALERT) {
            final Activity activity = getActivity();
            activity.startActivity(MessagesActivity.createIntent(activity));
        }
        dismiss();
    }
}
