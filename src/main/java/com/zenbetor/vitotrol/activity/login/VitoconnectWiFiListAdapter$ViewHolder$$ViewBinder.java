/*
 * Binds a Vitoconnect WiFi list row. bind finds the label and image views by id in the source and
 * casts them into the holder's fields, failing with the field's name if a required view is absent;
 * unbind clears both fields.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class VitoconnectWiFiListAdapter$ViewHolder$$ViewBinder<T extends VitoconnectWiFiListAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.itemLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_label, "field 'itemLabel'"), R.id.item_label, "field 'itemLabel'");
        target.itemImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_image, "field 'itemImage'"), R.id.item_image, "field 'itemImage'");
    }

    public void unbind(T target) {
        target.itemLabel = null;
        target.itemImage = null;
    }
}
