/*
 * Fills the two view fields of an installation row's ViewHolder from the row view and nulls them
 * in unbind.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds the radio text and the status icon of an installation row. Both IDs are required in
 * installation_list_adapter.
 */
public class InstallationChoiceFragment$InstallationListViewAdapter$ViewHolder$$ViewBinder<T extends InstallationChoiceFragment.InstallationListViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The id checkedTextView fills the field check, and deviceStatusImageView fills
        // deviceStatusImage. The explicit casts fix their types as CheckedTextView and ImageView.
        target.check = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.checkedTextView, "field 'check'"), R.id.checkedTextView, "field 'check'");
        target.deviceStatusImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.deviceStatusImageView, "field 'deviceStatusImage'"), R.id.deviceStatusImageView, "field 'deviceStatusImage'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the holder no longer references the row's views.
        target.check = null;
        target.deviceStatusImage = null;
    }
}
