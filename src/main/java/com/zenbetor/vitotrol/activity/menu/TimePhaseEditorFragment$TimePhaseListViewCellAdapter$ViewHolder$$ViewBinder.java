/*
 * Fills a row ViewHolder from its row view: bind finds the image, label and value views by their
 * item ids and assigns them to the holder, and unbind sets all three fields back to null.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class TimePhaseEditorFragment$TimePhaseListViewCellAdapter$ViewHolder$$ViewBinder<T extends TimePhaseEditorFragment$TimePhaseListViewCellAdapter$ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,
                     final T target,
                     Object source) {
        View view;
        // Each of the three ids is required; findRequiredView throws when the row layout lacks
        // one, and the message names the field given here.
        view = finder.findRequiredView(source, R.id.item_image, "field 'image'");
        target.image = finder.castView(view, R.id.item_image, "field 'image'");
        view = finder.findRequiredView(source, R.id.item_label, "field 'label'");
        target.label = finder.castView(view, R.id.item_label, "field 'label'");
        view = finder.findRequiredView(source, R.id.item_value, "field 'value'");
        target.value = finder.castView(view, R.id.item_value, "field 'value'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.label = null;
        target.value = null;
    }
}
