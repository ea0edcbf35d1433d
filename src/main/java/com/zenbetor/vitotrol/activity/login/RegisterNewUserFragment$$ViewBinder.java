/*
 * Binds the registration form's views to the fragment's fields and wires the next button's click
 * to the fragment. bind looks up each view by resource id in source, checks it against its widget
 * type and assigns it to the matching field on target. It also attaches a debounced click listener
 * to the next button. unbind clears every field it assigned, so bind must run again before the
 * fields are used.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.ArialButton;

public class RegisterNewUserFragment$$ViewBinder<T extends RegisterNewUserFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error rather than returning null when the id is missing, and
        // the quoted text names the field in that error. castView does the same when the view is
        // not the expected widget type.
        View view = (View) finder.findRequiredView(source, R.id.r_mrRadio, "field 'maleRadio'");
        target.maleRadio = (RadioButton) finder.castView(view, R.id.r_mrRadio, "field 'maleRadio'");
        View view2 = (View) finder.findRequiredView(source, R.id.r_nameEditText, "field 'nameEditText'");
        target.nameEditText = (EditText) finder.castView(view2, R.id.r_nameEditText, "field 'nameEditText'");
        View view3 = (View) finder.findRequiredView(source, R.id.r_surnameEditText, "field 'surnameEditText'");
        target.surnameEditText = (EditText) finder.castView(view3, R.id.r_surnameEditText, "field 'surnameEditText'");
        View view4 = (View) finder.findRequiredView(source, R.id.r_emailEditText, "field 'emailEditText'");
        target.emailEditText = (EditText) finder.castView(view4, R.id.r_emailEditText, "field 'emailEditText'");
        View view5 = (View) finder.findRequiredView(source, R.id.r_passwordEditText, "field 'passwordEditText'");
        target.passwordEditText = (EditText) finder.castView(view5, R.id.r_passwordEditText, "field 'passwordEditText'");
        View view6 = (View) finder.findRequiredView(source, R.id.r_confirmPasswordEditText, "field 'confirmPasswordEditText'");
        target.confirmPasswordEditText = (EditText) finder.castView(view6, R.id.r_confirmPasswordEditText, "field 'confirmPasswordEditText'");
        View view7 = (View) finder.findRequiredView(source, R.id.r_LanguageSpinner, "field 'languageSpinner'");
        target.languageSpinner = (Spinner) finder.castView(view7, R.id.r_LanguageSpinner, "field 'languageSpinner'");
        View view8 = (View) finder.findRequiredView(source, R.id.r_TelephoneEditText, "field 'phoneEditText'");
        target.phoneEditText = (EditText) finder.castView(view8, R.id.r_TelephoneEditText, "field 'phoneEditText'");
        View view9 = (View) finder.findRequiredView(source, R.id.r_MobileEditText, "field 'mobileEditText'");
        target.mobileEditText = (EditText) finder.castView(view9, R.id.r_MobileEditText, "field 'mobileEditText'");
        // The description names both the field and the click method because this one lookup serves
        // both bindings.
        View view10 = (View) finder.findRequiredView(source, R.id.r_nextButton, "field 'nextButton' and method 'onViewClick'");
        target.nextButton = (ArialButton) finder.castView(view10, R.id.r_nextButton, "field 'nextButton'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has already
        // handled, so rapid taps on next do not run validation several times in a row.
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it; each accepted click
                // goes straight to the fragment's onViewClick.
                target.onViewClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the fragment's references to the destroyed view hierarchy;
        // RegisterNewUserFragment.onDestroyView triggers this through ButterKnife.unbind.
        target.maleRadio = null;
        target.nameEditText = null;
        target.surnameEditText = null;
        target.emailEditText = null;
        target.passwordEditText = null;
        target.confirmPasswordEditText = null;
        target.languageSpinner = null;
        target.phoneEditText = null;
        target.mobileEditText = null;
        target.nextButton = null;
    }
}
