/*
 * A Butter Knife binder that fills the five @Bind widget fields of a CustomNameCell from a row
 * view, and clears them again. For each id, bind calls findRequiredView, which fails with the
 * given field description if the view is absent, then casts the view to the field's type. unbind
 * nulls the same five fields.
 */
package com.zenbetor.vitotrol.activity.menu.settings.customname;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class CustomNameCell$$ViewBinder<T extends CustomNameCell> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.item_checkbox, "field 'checkBox'");
    // The EditText is found under item_label, so the row layout must give its edit field that id
    // for the cast to succeed.
    view = finder.findRequiredView(source, R.id.item_label, "field 'editText'");
    target.editText = finder.castView(view, R.id.item_label, "field 'editText'");
    view = finder.findRequiredView(source, R.id.edit_name_button, "field 'editButton'");
    target.editButton = finder.castView(view, R.id.edit_name_button, "field 'editButton'");
    view = finder.findRequiredView(source, R.id.item_second_label, "field 'secondLabel'");
    target.secondLabel = finder.castView(view, R.id.item_second_label, "field 'secondLabel'");
    view = finder.findRequiredView(source, R.id.item_first_label, "field 'firstLabel'");
    target.firstLabel = finder.castView(view, R.id.item_first_label, "field 'firstLabel'");
  }

  @Override public void unbind(T target) {
    target.checkBox = null;
    target.editText = null;
    target.editButton = null;
    target.secondLabel = null;
    target.firstLabel = null;
  }
}
