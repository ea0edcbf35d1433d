/*
 * Lists, for the active installation, each device's header, maintenance items and unacknowledged
 * messages, and sends acknowledgements for confirmed records in batches. reloadContent wraps the
 * active installation in a MessageList, and showMessages rebuilds the items list the adapter
 * holds, notifies the adapter and then sets the acknowledge-all button from currentMessages.
 * Confirming a record in its dialog hides it and queues it in pendingMessages; the queue is sent
 * when the fragment pauses, when it becomes visible again and before the next rebuild. The adapter
 * is created in onContentViewCreated, so showMessages must not run before that.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.data.maintenance.DataItem;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.controller.messages.MessageList;
import com.zenbetor.vitotrol.controller.messages.MessageStore;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.notification.NotificationHelper;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.ConfirmDialogFragment;
import com.zenbetor.vitotrol.view.dialog.DismissingDialogListener;
import com.zenbetor.vitotrol.view.list.FooterItem;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListSection;
import com.zenbetor.vitotrol.view.list.MessageListAdapter;
import com.zenbetor.vitotrol.view.list.MessageListItemDeviceMaintenance;
import com.zenbetor.vitotrol.view.list.MessageListItemHeader;
import com.zenbetor.vitotrol.view.list.MessageListItemMessage;

import java.util.ArrayList;
import java.util.List;

public class MessagesFragment extends AbstractBoundFragment {
	public static MessagesFragment newInstance(boolean showMenuButton) {
        MessagesFragment f = new MessagesFragment();
        Bundle b = new Bundle(1);
        b.putBoolean("keyShowMenuButton",showMenuButton);
        f.setArguments(b);
        return f;
    }

	@Bind(R.id.maintenanceInfo) MaintenanceView maintenanceView;
	@Bind(R.id.recycler_view) RecyclerView recyclerView;
	@Bind(R.id.acknowledgeAllErrors) Button acknowledgeAllErrors;

	protected MessageListAdapter adapter;
	
	protected List<ListItem<ListSection>> items  = new ArrayList<>();
	protected List<Record>	pendingMessages;
	protected List<Record>	currentMessages;

	@Override
	protected void initView() {
		dismissNotifications();
		refreshIfConnected();
	}
	
	void dismissNotifications() {
		// No notifications are cancelled when no installation is active.
		Module currentInstallation = service.getConfigurationController().getInstallationsController().getActive();
		if (currentInstallation != null) {
			NotificationHelper.cancelNotificationsFor(getActivity(), currentInstallation.getInstallationId());
		}
	}

	@Override
	protected void reloadContent() {
		// When the service is not there yet or no installation is active, this returns quietly and
		// the list keeps its old rows.
		if (service != null) {
			Module currentInstallation = service.getConfigurationController().getInstallationsController().getActive();
			if (currentInstallation != null) {
				showMessages(new MessageList(currentInstallation));
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuVisibility(false);
    }

    @Override
	public int getTitleResId() {
		return R.string.messages_screen;
	}

	@Override
	protected void onContentViewCreated(View fragmentView, Bundle savedInstanceState) {
		setContentLayout(R.layout.messages_list_fragment, getHelpResId());
	    ButterKnife.bind(this, fragmentView);
	    setTitle(getString(R.string.Messages), true);
	    // The adapter keeps this very list, so rebuilds clear and refill items in place; assigning
	    // a new list would leave the adapter showing the old rows.
	    adapter = new MessageListAdapter(items);
	    recyclerView.setNestedScrollingEnabled(false);
	    recyclerView.setHasFixedSize(false);
	    recyclerView.setAdapter(adapter);
	}

  private int getHelpResId() {
    return BuildFlags.isVitotrolPlus()
        ? R.raw.html_help_messages_with_acknowledge_errors : R.raw.html_help_messages;
  }

    @Override
  public void onDestroyView() {
      super.onDestroyView();
      ButterKnife.unbind(this);
  }
	
	@Override
  public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      setupAcknowledgeButton();
  }

  /**
   * Sends the queued records once and then clears them, so the calls from both onHiddenChanged
   * and onPause never send the same batch twice. A null or empty queue does nothing. The request
   * gets a copy: it is written later, on the queue's thread, after this list is cleared.
   */
  public void acknowledgePending() {
      if (pendingMessages != null && !pendingMessages.isEmpty()) {
          acknowledgeMessages(new ArrayList<>(pendingMessages));
          pendingMessages.clear();
      }
  }
  private void acknowledgeMessages(List<Record> messages) {
    // Needs an active installation, since its update receives the records after the toast is
    // shown.
    UiHelper.showAcknowledgeToast((ActivityHost) getActivity());
    service.getConfigurationController().getInstallationsController()
        .getActive().update(messages);
  }
	private void setupAcknowledgeButton() {
        if (acknowledgeAllErrors != null) {
            // Only the Plus build wires the acknowledge-all action; other builds take the button
            // out of the layout with GONE, which is why updateAcknowledgeButton checks the same
            // flag.
            if (BuildFlags.isVitotrolPlus()) {
                acknowledgeAllErrors.setOnClickListener(new AcknowledgeAllClickListener(this));
            } else {
                acknowledgeAllErrors.setVisibility(View.GONE);
            }
        }
    }

    final void updateAcknowledgeButton() {
        if (acknowledgeAllErrors != null && BuildFlags.isVitotrolPlus()) {
            // Enabled only when some record still counts; three records that are all hidden, for
            // example, leave the button disabled.
            if (hasUnacknowledgedErrors()) {
                acknowledgeAllErrors.setEnabled(true);
            } else {
                acknowledgeAllErrors.setEnabled(false);
            }
        }
    }

    private boolean hasUnacknowledgedErrors() {
        // currentMessages is created by the first rebuild and holds the unacknowledged records
        // from the last one; hiding a record in its dialog does not rerun this check, so the
        // button changes only on the next showMessages.
        for (Record r : currentMessages) {
            if (r.isActive() && !r.isHidden() && !r.isDismissed()) {
                return true;
            }
        }
        return false;
    }

	@Override
  public void onHiddenChanged(boolean hidden) {
	  super.onHiddenChanged(hidden);
      // Only becoming visible sends the queue; being hidden leaves the records queued.
      if (!hidden)
          acknowledgePending();
  }
	  
	@Override
  public void onPause() {
	  super.onPause();
      // Any records confirmed since the last send go out each time the fragment pauses.
      acknowledgePending();
  }

	@Override
	public void showMaintenanceIfNeeded() {
    // Does nothing before the fragment has started or while its views are unbound.
    if (!started || maintenanceView == null)
      return;
    // When the window is active, both dates are formatted with UiHelper and the panel is shown;
    // otherwise GONE removes the panel from the layout.
    if (maintenanceStorage.isActive()) {
      maintenanceView.setVisibility(View.VISIBLE);
      maintenanceView.setTimes(
          UiHelper.formatDateTime(getActivity(), maintenanceStorage.getStartDate()),
          UiHelper.formatDateTime(getActivity(), maintenanceStorage.getEndDate())
      );
      // Records the current user as having seen this window once it has been shown.
      maintenanceStorage.addMaintenanceUser(new UserAccountManager(getActivity()).getEmail());
    } else {
      maintenanceView.setVisibility(View.GONE);
    }
	}

  protected void showMessages(MessageStore messages) {
    // Order matters: items and currentMessages are rebuilt first, then the adapter is told, and
    // only then does the button read currentMessages.
    buildItems(messages);
    adapter.notifyDataSetChanged();
    updateAcknowledgeButton();
  }

	private void buildItems(MessageStore messages) {
		// Empties items and currentMessages in place, keeping the list the adapter holds; the
		// first call creates the lists instead.
		resetLists();
		for (MessageGroup d : messages.getMessages()) {
			// getActivity() becomes the context each header's click listener later uses to start
			// the history screen.
			addGroupItems(getActivity(), d, items);
		}
	}

	private void resetLists() {
		if (items == null) {
			items = new ArrayList<>();
    } else {
      items.clear();
    }
		// Confirmed records that have not been sent yet are sent before the queue is emptied.
		if (pendingMessages == null) {
			pendingMessages = new ArrayList<>();
    } else {
      acknowledgePending();
    }
		if (currentMessages == null) {
			currentMessages = new ArrayList<>();
    } else {
      currentMessages.clear();
    }
	}

	private void addGroupItems(
	    Context c, MessageGroup group, List<ListItem<ListSection>> listItems) {
		// Each group adds, in order, a header, one row per maintenance item, one row per
		// unacknowledged record and a footer; 2 maintenance items and 3 records give 7 rows.
		listItems.add(new MessageListItemHeader(
			group.getInstallationName(),
			group.hasWarning(),
			DeviceHistoryClickListener.create(c, group)
		));
		for (DataItem maintenanceItem : group.getMaintenanceItems()) {
			listItems.add(new MessageListItemDeviceMaintenance(
				maintenanceItem,
				MaintenanceClickListener.create(this, maintenanceItem)
			));
		}
		// Every unacknowledged record, hidden or dismissed ones included, is collected here;
		// hasUnacknowledgedErrors filters them later.
		currentMessages.addAll(group.getUnacknowledgedMessages());
    for (Record record : group.getUnacknowledgedMessages()) {
      // A row is added for each of these records whatever their hidden flag.
      listItems.add(new MessageListItemMessage(
          record, group.hasWarning(), MessageClickListener.create(this, record)));
    }
    listItems.add(new FooterItem(group.hasWarning()));
	}

	/**
	 * Starts MessagesActivity with the group's device id, which makes it show
	 * MessagesHistoryFragment, and passes on the caller's own keyShowMenuButton value, true when
	 * absent. The context must be an Activity, because its intent is read through a cast.
	 */
	static void openDeviceHistory(Context context, MessageGroup group, View v) {
		Intent mIntent = new Intent(context, MessagesActivity.class);
		mIntent.putExtra("deviceID", group.getDeviceId());
		mIntent.putExtra("keyShowMenuButton", ((Activity)context).getIntent().getBooleanExtra("keyShowMenuButton",true));
		context.startActivity(mIntent);
	}

    void onDeviceItemClick(DataItem item, View v) {
        showDeviceItemDialog(item);
    }
    void onRecordClick(Record record, View v) {
        showRecordDialog(record);
    }

    private void showDeviceItemDialog(DataItem item) {
        ConfirmDialogFragment dialog = createDeviceItemDialog(item);
        FragmentNavigator.of(getActivity()).replaceDialog(dialog);
    }

    private void showRecordDialog(Record record) {
        ConfirmDialogFragment dialog = createRecordDialog(record);
        FragmentNavigator.of(getActivity()).replaceDialog(dialog);
    }

    private ConfirmDialogFragment createDeviceItemDialog(final DataItem item) {
        final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
            R.string.ErrHistory_acknowledge_single_alert_title,
            R.string.ErrHistory_acknowledge_single_alert_message,
            R.string.Alert_info_yes, R.string.Alert_info_no
        );
        dialog.setListener(new DismissingDialogListener(dialog) {
            @Override
            public void onActionClick(View v) {
                // A maintenance item is acknowledged at once on the DataItem rather than queued
                // like records; the refresh redraws its row.
                item.setAcknowledged(true);
                dialog.dismiss();
                adapter.notifyDataSetChanged();
            }
        });
        return dialog;
    }

  private ConfirmDialogFragment createRecordDialog(final Record record) {
    final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
        R.string.ErrHistory_acknowledge_single_alert_title,
        R.string.ErrHistory_acknowledge_single_alert_message,
        R.string.Alert_info_yes, R.string.Alert_info_no
    );
    dialog.setListener(new DismissingDialogListener(dialog) {
      @Override
      public void onActionClick(View v) {
        // The record is queued for the next acknowledgePending and hidden now, so its row can
        // change before the batch is sent; pendingMessages exists by then, since rows only come
        // from a rebuild, which creates it.
        pendingMessages.add(record);
        record.setHidden(true);
        dialog.dismiss();
        adapter.notifyDataSetChanged();
      }
    });
    return dialog;
  }
}
