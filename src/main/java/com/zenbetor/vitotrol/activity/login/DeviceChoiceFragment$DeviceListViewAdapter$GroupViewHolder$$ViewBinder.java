/*
 * Binds the status icon and the radio-style checked text of a device group row into its holder,
 * and nulls both on unbind. findRequiredView makes a missing id an error at bind time that names
 * the field.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class DeviceChoiceFragment$DeviceListViewAdapter$GroupViewHolder$$ViewBinder<T extends DeviceChoiceFragment$DeviceListViewAdapter$GroupViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.deviceStatusImageView = finder.castView((View) finder.findRequiredView(source, R.id.deviceStatusImageView, "field 'deviceStatusImageView'"), R.id.deviceStatusImageView, "field 'deviceStatusImageView'");
        target.checkedTextView = finder.castView((View) finder.findRequiredView(source, R.id.checkedTextView, "field 'checkedTextView'"), R.id.checkedTextView, "field 'checkedTextView'");
    }

    /**
     * Clears the same two fields that bind sets.
     */
    @Override
    public void unbind(T target) {
        target.deviceStatusImageView = null;
        target.checkedTextView = null;
    }
}
