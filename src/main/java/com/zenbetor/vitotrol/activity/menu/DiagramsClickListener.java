/*
 * Click listener that forwards each click to the diagrams fragment's openDiagram method.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.app.Fragment;
import android.view.View;

final class DiagramsClickListener implements View.OnClickListener {

    private final DiagramsFragment fragment;
    private final Fragment parent;

    private DiagramsClickListener(final DiagramsFragment fragment, final Fragment parent) {
        this.fragment = fragment;
        this.parent = parent;
    }

    public static View.OnClickListener create(final DiagramsFragment fragment, final Fragment parent) {
        return new DiagramsClickListener(fragment, parent);
    }

    @Override
    public void onClick(final View view) {
        // Both the parent fragment fixed at creation and the clicked view are passed on.
        fragment.openDiagram(parent, view);
    }
}
