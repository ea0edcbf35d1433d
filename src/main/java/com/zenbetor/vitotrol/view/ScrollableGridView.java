package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A GridView that can be set to be scrollable (by using the stock behaviour) or
 * expanded to show everything at once, which is useful if it needs to be inside a Scrollview
 */
public class ScrollableGridView extends GridView {
    /**
     * Defaults to expanded, so the grid measures its full height unless setExpanded(false) is
     * called. A change takes effect on the next measure pass.
     */
    boolean expanded = true;

    public ScrollableGridView(Context context) {
        super(context);
    }

    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Calculate entire height by providing a very large height hint. But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode flags.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            // The measured full height is written back into the layout params so that later layout
            // passes keep it. This needs the view to have layout params, i.e. a parent.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
