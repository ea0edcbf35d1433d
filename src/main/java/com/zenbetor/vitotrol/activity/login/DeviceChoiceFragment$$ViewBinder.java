/*
 * Connects the six view fields of DeviceChoiceFragment to widgets in a layout, and clears them
 * again. bind looks up each id with findRequiredView and casts the result to the field's type, so
 * a widget missing from source fails at bind time and the message names the field. unbind sets the
 * same six fields to null, so the fragment keeps no views after its view is gone.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class DeviceChoiceFragment$$ViewBinder<T extends DeviceChoiceFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes "field 'name'" as its description, which is the text shown in the error
     * when that id is absent.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.topTitleTextView = finder.castView((View) finder.findRequiredView(source, R.id.topTitleTextView, "field 'topTitleTextView'"), R.id.topTitleTextView, "field 'topTitleTextView'");
        target.selectTextView = finder.castView((View) finder.findRequiredView(source, R.id.selectDeviceTextView, "field 'selectTextView'"), R.id.selectDeviceTextView, "field 'selectTextView'");
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.middleTitleTextView = finder.castView((View) finder.findRequiredView(source, R.id.middleTitleTextView, "field 'middleTitleTextView'"), R.id.middleTitleTextView, "field 'middleTitleTextView'");
        target.loadingTextView = finder.castView((View) finder.findRequiredView(source, R.id.loadingProgressTextView, "field 'loadingTextView'"), R.id.loadingProgressTextView, "field 'loadingTextView'");
        target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    }

    /**
     * Must clear exactly the fields bind sets; a field set in bind but not cleared here would keep
     * a reference to its old view.
     */
    @Override
    public void unbind(T target) {
        target.topTitleTextView = null;
        target.selectTextView = null;
        target.listView = null;
        target.middleTitleTextView = null;
        target.loadingTextView = null;
        target.progressBar = null;
    }
}
