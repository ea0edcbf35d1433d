/*
 * An ImageButton whose drawable state shows the connection status through one of three attributes:
 * offline, online with a successful last refresh, or online with a failed last refresh. setStatus
 * picks the attribute, enables the button only while online and not refreshing, and refreshes the
 * drawable state. Before any status is set, state_online_green is merged.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.zenbetor.vitotrol.controller.ConnectionState;
import com.zenbetor.vitotrol.plus.app.R;

/**
 * Custom Button implementation
 *
 */
public class HomeRefreshButton extends ImageButton {
    private int[] statusState;

    public HomeRefreshButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * set current status to be displayed
     * @param status status
     */
    public void setStatus(ConnectionState status) {
        int attrRes;
        // Offline takes priority: an offline status always shows state_offline, whatever
        // isLastRefreshSuccess returns.
        if (!status.isOnline()) {
            attrRes = R.attr.state_offline;
        } else if (status.isLastRefreshSuccess()) {
            attrRes = R.attr.state_online_green;
        } else {
            attrRes = R.attr.state_online_red;
        }
        statusState = new int[] {attrRes};
        // This blocks a new refresh while one is running or while the device is offline.
        setEnabled(status.isOnline() && !status.isRefreshing());
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 3);
        if (statusState == null) {
            statusState = new int[] {R.attr.state_online_green};
        }

        mergeDrawableStates(drawableState, statusState);
        return drawableState;
    }
}
