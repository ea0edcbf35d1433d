/*
 * View whose measured width is one of two sizes taken from XML attributes, chosen by a large-state
 * flag. The height is whatever the default measurement gives.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.zenbetor.vitotrol.plus.app.R;

public class TwoStateHorizontalAlignerView extends View {
    boolean inLargeState = false;
    private int smallWidth;
    private int largeWidth;

    public TwoStateHorizontalAlignerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TwoStateHorizontalAligner);
        smallWidth = typedArray.getDimensionPixelOffset(R.styleable.TwoStateHorizontalAligner_smallWidth, 0);
        largeWidth = typedArray.getDimensionPixelOffset(R.styleable.TwoStateHorizontalAligner_largeWidth, 0);
        inLargeState = typedArray.getBoolean(R.styleable.TwoStateHorizontalAligner_inLargeState, false);
        typedArray.recycle();
    }

    /**
     * Only stores the flag; the new width takes effect at the next measure pass, and this method
     * does not request one.
     */
    public void setInLargeState(boolean largeState) {
        inLargeState = largeState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width spec from the parent is overridden, so the chosen width applies even under
        // exact constraints; a missing attribute gives a width of 0.
        int width = inLargeState ? largeWidth : smallWidth;
        setMeasuredDimension(width, getMeasuredHeight());
    }
}
