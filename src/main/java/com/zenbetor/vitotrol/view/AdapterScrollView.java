/*
 * Lays out every row of a BaseAdapter at once inside a LinearLayout held by a ScrollView, rather
 * than recycling rows. The constructors inflate the container layout and bind
 * containerLinearLayout. setAdapter stores the adapter, registers the shared observer and calls
 * populateViews. populateViews empties the container and asks the adapter for a fresh view for
 * each position, keeping each view in itemViews keyed by its item.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

import java.util.HashMap;

public class AdapterScrollView extends ScrollView {
    @Bind(R.id.scrollViewContainer) LinearLayout containerLinearLayout;

    private BaseAdapter adapter;
    private DataSetObserver dataSetObserver;
    /**
     * Maps each adapter item to the row view built for it during the last populateViews pass.
     */
    private HashMap<Object, View> itemViews;

    public AdapterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdapterScrollView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_scroll_view_layout, null);
        addView(view);
        // Binding runs after addView, so the inflated layout is already a child of this view when
        // scrollViewContainer is looked up.
        ButterKnife.bind(this, this);
    }

    /**
     * Passing null as convertView means no row is reused, so each pass builds every row anew.
     * Equal items share one key in itemViews, so a later duplicate replaces the earlier entry, but
     * both views are still added to the container.
     */
    final void populateViews() {
        if (itemViews != null) {
            itemViews.clear();
        } else {
            itemViews = new HashMap<>();
        }

        // Without this step the old rows would stay and the new ones would be appended after them.
        clearViews();

        if (adapter != null) {
            int currentPosition;
            Object item;
            View itemView;

            for (currentPosition = 0; currentPosition < adapter.getCount(); currentPosition++) {
                item = adapter.getItem(currentPosition);
                itemView = adapter.getView(currentPosition, null, containerLinearLayout);
                itemViews.put(item, itemView);
                containerLinearLayout.addView(itemView);
            }
        }

        // Asks for a new layout pass so the ScrollView measures the changed content height.
        requestLayout();
    }

    private void clearViews() {
        containerLinearLayout.removeAllViews();
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;

        // Only one observer is created per view, and that same instance is registered with each
        // adapter passed in.
        if (dataSetObserver == null) {
            dataSetObserver = new AdapterScrollViewObserver(this);
        }

        // A null adapter throws here, because registration happens before populateViews checks for
        // null.
        this.adapter.registerDataSetObserver(dataSetObserver);

        populateViews();
    }
}
