/*
 * Connects the contact fragment's layout to its fields through ButterKnife. bind looks up each
 * required view by id, casts it to the field's type and attaches the delete and edit-address click
 * listeners. unbind clears the fields again. The fragment calls bind when its content view is
 * created and unbind in onDestroyView.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class NotificationContactFragment$$ViewBinder<T extends NotificationContactFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with the given description when the id is absent, and castView fails
    // when the view is not of the field's type.
    target.addressEditText = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.addressEditText, "field 'addressEditText'"), R.id.addressEditText, "field 'addressEditText'"));
    target.addressLabel = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.addressLabel, "field 'addressLabel'"), R.id.addressLabel, "field 'addressLabel'"));
    target.languageSpinner = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.languageSpinner, "field 'languageSpinner'"), R.id.languageSpinner, "field 'languageSpinner'"));
    // The delete button is both a field and a click target, so it is looked up once and used for
    // both.
    View view = (View)finder.findRequiredView(source, R.id.deleteButton, "field 'deleteButton' and method 'onDeleteButtonClick'");
    target.deleteButton = ((Button)finder.castView(view, R.id.deleteButton, "field 'deleteButton'"));
    view.setOnClickListener(new NotificationContactFragment$$ViewBinder$1(this, target));
    ((View)finder.findRequiredView(source, R.id.editAddressButton, "method 'onEditAddressButtonClick'")).setOnClickListener(new NotificationContactFragment$$ViewBinder$2(this, target));
  }

  @Override
  public void unbind(T target)
  {
    // Only the fields are cleared; the click listeners stay on the views.
    target.addressEditText = null;
    target.addressLabel = null;
    target.languageSpinner = null;
    target.deleteButton = null;
  }
}
