/*
 * An ImageButton whose drawable state carries the attribute of the current HeatingProgram, so a
 * state-list drawable can pick an image for each program. setProgram stores that attribute,
 * disables the button for the external hardware program and refreshes the drawable state. Until a
 * program is set, the disabled program's attribute is merged.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.zenbetor.vitotrol.controller.data.HeatingProgram;

/**
 * Custom Button implementation whose drawable state reflects a heating program.
 *
 */
public class HeatingProgramButton extends ImageButton {

    private int[] programState;

    public HeatingProgramButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * set current status to be displayed
     * @param program status
     */
    public void setProgram(HeatingProgram program) {
        // A null program throws here, before the enabled state changes.
        programState = new int[] {program.getAttrRes()};
        setEnabled(program != HeatingProgram.MODE_HARDWARE_EXTERNAL_PROGRAM);
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 3);
        if (programState == null) {
            programState = new int[] {HeatingProgram.MODE_DISABLED.getAttrRes()};
        }

        mergeDrawableStates(drawableState, programState);
        return drawableState;
    }
}
