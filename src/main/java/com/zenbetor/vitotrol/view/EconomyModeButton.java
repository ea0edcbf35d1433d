/*
 * An ImageButton that adds the mode_eco_readonly attribute to its drawable state while readonly is
 * set, so a state-list drawable can show a separate look. setReadonly calls refreshDrawableState
 * only on a real change, which makes the framework call onCreateDrawableState again.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Custom ImageButton that supports an additional readonly state.
 *
 */
public class EconomyModeButton extends ImageButton {

    private static final int[] readonlyState = {R.attr.mode_eco_readonly};
    private boolean readonly;

    public EconomyModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set the readonly flag to indicate the readonly state
     * @param readonly
     */
    public void setReadonly(boolean readonly) {
        if (this.readonly != readonly) {
            this.readonly = readonly;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (readonly) {
            // One extra slot is requested because mergeDrawableStates writes into the array's free
            // space, and the readonly state needs that room.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, readonlyState);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }
}
