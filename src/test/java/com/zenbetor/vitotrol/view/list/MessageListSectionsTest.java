/*
 * Fills a RecyclerView with one item of each message-list section and checks what each row's view
 * binds: its texts, which buttons are enabled or hidden, and which click listeners fire. tap gives
 * a listener that appends a label to taps, so the last assertion shows which listeners ran and in
 * what order. The list sits in a real activity, through setContentView and AppHost.idle, so the
 * adapter creates and binds a view for every item.
 */
package com.zenbetor.vitotrol.view.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.data.maintenance.BaseDataItem;
import com.zenbetor.vitotrol.controller.data.maintenance.BaseRecord;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The message list as the messages screens fill it: per device a header, its maintenance rows,
 * its messages and a footer; the history list has its own header and rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListSectionsTest {

    private final List<String> taps = new ArrayList<>();

    private View.OnClickListener tap(final String what) {
        // Each listener ignores the clicked view and records only its label.
        return v -> taps.add(what);
    }

    @Test public void eachSectionShowsItsRowWithItsControls() {
        // Double-brace initialisation: an anonymous subclass sets the record's fields directly in
        // an instance initializer.
        BaseRecord fault = new BaseRecord() { {
            title = "F4"; subtitle = "Burner"; description = "No flame"; active = true; urgent = false; date = new Date(0);
        } };
        BaseDataItem service = new BaseDataItem() { {
            title = "Service due"; description = "In 4 weeks"; acknowledged = true;
        } };
        List<ListItem<ListSection>> items = new ArrayList<>();
        items.add(new MessageListItemHeader("Home", true, tap("history")));
        items.add(new MessageListItemDeviceMaintenance(service, tap("service")));
        items.add(new MessageListItemMessage(fault, true, tap("acknowledge")));
        // The footer takes row index 3, which the test counts but does not inspect.
        items.add(new FooterItem(true));
        items.add(new MessageListItemHeaderHistory("Office"));
        items.add(new MessageListItemMessageHistory("01.01.2017", "Warning", Color.YELLOW, new SpannedString("Low pressure")));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MessageListAdapter(items));
        activity.setContentView(list);
        AppHost.idle();
        // getChildCount counts laid-out rows only, so 6 means every item got a view.
        assertEquals(6, list.getChildCount());

        View header = list.getChildAt(0);
        assertEquals("Home", text(header, R.id.deviceName));
        header.findViewById(R.id.faultHistoryButton).performClick();

        View maintenance = list.getChildAt(1);
        assertEquals("Service due", text(maintenance, R.id.title));
        // acknowledged = true disables the button, so its "service" listener never shows up in
        // taps.
        assertFalse("already acknowledged", maintenance.findViewById(R.id.acknowledgeImageButton).isEnabled());

        View message = list.getChildAt(2);
        // The label comes from the record's state, not from its title "F4".
        assertEquals("Fault", text(message, R.id.m_warningTextView));
        // The description comes first, with the subtitle after it in parentheses.
        assertEquals("No flame (Burner)", text(message, R.id.m_messageTextView));
        assertTrue(message.findViewById(R.id.acknowledgeErrorImageButton).isEnabled());
        message.findViewById(R.id.acknowledgeErrorImageButton).performClick();

        View history = list.getChildAt(4);
        assertEquals("Office", text(history, R.id.deviceName));
        // The history header has no history button.
        assertEquals(View.GONE, history.findViewById(R.id.faultHistoryButton).getVisibility());
        View historyMessage = list.getChildAt(5);
        assertEquals("Low pressure", text(historyMessage, R.id.m_messageTextView));
        assertEquals(View.GONE, historyMessage.findViewById(R.id.acknowledgeErrorImageButton).getVisibility());

        // Only the two clicks made above were recorded, in the order they were made.
        assertEquals("[history, acknowledge]", taps.toString());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
