/*
 * The base row controller for the custom-name lists. It inflates or reuses a row view, binds its
 * widgets, and runs a read-only/edit cycle around one ConfigurationItem. bindView must run first,
 * because it sets view, the widgets and activity, which every other method uses. Subclasses supply
 * the label text, the checkbox handling, and how a name is previewed and saved. The edit button
 * swaps the labels for the EditText and focuses it. Gaining focus loads the stored value and shows
 * the keyboard, the Done action previews and saves the trimmed text, and losing focus hides the
 * keyboard and restores the labels.
 */
package com.zenbetor.vitotrol.activity.menu.settings.customname;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.configuration.ConfigurationItem;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public abstract class CustomNameCell {

    protected int position;
    protected View view;
    public Typeface typeface;
    private Boolean skipHideKeyboard = true;
    private Activity activity;

    @Bind(R.id.item_checkbox)
    CheckBox checkBox;

    @Bind(R.id.item_label)
    EditText editText;

    @Bind(R.id.edit_name_button)
    ImageButton editButton;

    @Bind(R.id.item_second_label)
    TextView secondLabel;

    @Bind(R.id.item_first_label)
    TextView firstLabel;

    /**
     * A passed convertView is reused as is, so its widgets keep earlier text and visibility until
     * the update methods overwrite them. The background is reapplied by position on every call.
     */
    protected View inflateView(View convertView, ViewGroup parent, Activity activity) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.circuit_settings_item, parent, false);
        }
        UiHelper.applyCellBackground(activity, view, position);
        return view;
    }

    public void bindView(View convertView, ViewGroup parent, Activity activity) {
        view = inflateView(convertView, parent, activity);
        // Binding must come before initViews and the update calls, which all use the @Bind fields.
        ButterKnife.bind(this, view);
        // activity must be set before any keyboard call, since showKeyboard and hideKeyboard read
        // it.
        this.activity = activity;
        initViews();
        updateFirstLabel();
        updateSecondLabel();
        updateCheckBox();
        bindEditButton();
    }

    private void initViews() {
        editText.setTypeface(typeface);
        fillEditText();
        bindFocusListener();
        bindEditorAction();
    }

    private void onEditClick(View v) {
        showEditView();
    }

    private void bindEditButton() {
        editButton.setOnClickListener((view) -> onEditClick(view));

    }

    private void bindFocusListener() {
        editText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
    }

    final void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // This replaces the text that fillEditText put there. When no custom name is stored,
            // the user starts from an empty field instead of the default name.
            if (!getConfiguration().hasValue()) {
                editText.setText("");
            } else {
                editText.setText(getConfiguration().getValue());
            }
            showKeyboard(editText);
        } else {
            onFocusLost();
            showReadOnlyView();
        }
    }

    private void bindEditorAction() {
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

    }

    /**
     * Only the Done action is handled; other actions return false so the system processes them.
     * clearFocus triggers onFocusChanged(false), which hides the keyboard and restores the labels
     * using the old stored value. previewName then corrects the labels for the new text before
     * saveName stores it.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The text is trimmed, so "  Living  " is saved as "Living", and input of only spaces
            // becomes empty and resets the name.
            String newValue = v.getText().toString().trim();
            v.clearFocus();
            previewName(newValue);
            saveName(newValue);
            handled = true;
        }
        return handled;
    }

    private void showReadOnlyView() {
        editText.setVisibility(View.GONE);
        editText.clearFocus();
        firstLabel.setVisibility(View.VISIBLE);
        if (getConfiguration().hasValue()) {
            secondLabel.setVisibility(View.VISIBLE);
        } else {
            secondLabel.setVisibility(View.GONE);
        }
    }

    private void onFocusLost() {
        if (skipHideKeyboard) {
            hideKeyboard();
        } else {
            skipHideKeyboard = true;
        }
    }

    private void showEditView() {
        firstLabel.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
        // requestFocus has already run the focus listener, which set the text. Selecting all of it
        // lets typing replace the current name.
        editText.setSelection(0, editText.getText().length());
        secondLabel.setVisibility(View.GONE);

    }

    protected void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is requested only while the input method reports it is accepting text. The
        // request is posted so it runs after the current focus change completes.
        if (imm.isAcceptingText()) {
            view.post(() -> showSoftInput(imm, view));
        }
    }

    static void showSoftInput(InputMethodManager imm, View view) {
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from editText, so the edit field must still be attached for the
        // keyboard to be hidden.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected abstract void updateCheckBox();

    abstract void previewName(String newValue);

    abstract void saveName(String newValue);

    abstract ConfigurationItem getConfiguration();

    abstract void fillEditText();

    abstract void updateFirstLabel();

    abstract void updateSecondLabel();

}
