/*
 * Looks up the heatingCircuit text view by id in a child row, casts it into the holder's field,
 * and sets that single field back to null on unbind.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class DeviceChoiceFragment$DeviceListViewAdapter$ChildViewHolder$$ViewBinder<T extends DeviceChoiceFragment$DeviceListViewAdapter$ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at once if the child row layout has no heatingCircuit widget.
        target.heatingCircuit = finder.castView((View) finder.findRequiredView(source, R.id.heatingCircuit, "field 'heatingCircuit'"), R.id.heatingCircuit, "field 'heatingCircuit'");
    }

    @Override
    public void unbind(T target) {
        target.heatingCircuit = null;
    }
}
