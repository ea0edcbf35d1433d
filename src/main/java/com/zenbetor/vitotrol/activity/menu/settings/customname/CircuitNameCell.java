/*
 * Controls the row for one heating circuit's custom name, backed by the LocalizedConfigurationItem
 * of the circuit at the given position. The checkbox reads and writes the fragment's shared
 * selected array by position and refuses to clear the last checked box. The first label shows the
 * display name and the second shows the default name, which is visible only while a custom value
 * is stored. Both previewName and saveName treat empty text, or text equal to the localized
 * default, as a reset rather than a stored value.
 */
package com.zenbetor.vitotrol.activity.menu.settings.customname;

import android.graphics.Typeface;
import android.view.View;

import com.zenbetor.vitotrol.controller.configuration.ConfigurationItem;
import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;

final class CircuitNameCell extends CustomNameCell {

    final CircuitSettingsFragment fragment;
    private LocalizedConfigurationItem configuration;

    CircuitNameCell(CircuitSettingsFragment fragment, int position, Typeface typeface) {
        this.fragment = fragment;
        this.position = position;
        // The configuration is looked up once, at construction, from fragment.circuits, so
        // position must be a valid index into that list at that moment.
        this.configuration = fragment.service.getHeatingDevice().findItem(fragment.circuits.get(position)).getConfiguration();
        this.typeface = typeface;
    }

    final View getView() {
        return view;
    }

    @Override
    protected void updateCheckBox() {
        checkBox.setChecked(fragment.selected[position]);
        // The listener is set on every bind, which replaces any listener left on a recycled row so
        // that clicks flip this cell's own index.
        checkBox.setOnClickListener((view) -> onCheckBoxClick(view)
        );
    }

    private void onCheckBoxClick(View v) {
        // The flag is flipped first and then the whole array is checked. With selected = {true,
        // false}, unchecking index 0 gives {false, false}, hasSelectedCircuit returns false, and
        // the flag is flipped back to true with the box forced checked.
        fragment.selected[position] = !fragment.selected[position];
        // at least one circuit must stay selected: revert and tell the user
        if (!fragment.hasSelectedCircuit()) {
            fragment.selected[position] = !fragment.selected[position];
            checkBox.setChecked(true);
            MessageDialogFragment alert = MessageDialogFragment.newInstance(
                    R.string.Alert_info_title, R.string.Circuit_at_least_one_aktive_circuit_required,
                    R.string.Global_OK);
            fragment.showDialog(alert);
        }
    }

    @Override
    void updateFirstLabel() {
        firstLabel.setTypeface(typeface);
        firstLabel.setText(configuration.getDisplayName(firstLabel.getContext()));
    }

    @Override
    void updateSecondLabel() {
        secondLabel.setTypeface(typeface);
        secondLabel.setText(configuration.getDefaultDisplayName(secondLabel.getContext()));
        if (configuration.hasValue()) {
            secondLabel.setVisibility(View.VISIBLE);
        } else {
            secondLabel.setVisibility(View.GONE);
        }
    }

    @Override
    void fillEditText() {
        if (configuration.hasValue()) {
            editText.setText(configuration.getValue());
        } else {
            editText.setText(configuration.getDefaultDisplayName(fragment.getActivity()));
        }
    }

    @Override
    void saveName(String newValue) {
        // The text arrives trimmed from onEditorAction. Empty text and text equal to the localized
        // default both clear the stored value, so the row falls back to the default instead of
        // storing a copy of it.
        if (newValue.length() == 0 || newValue.equals(configuration.getDefaultDisplayName(fragment.getActivity()))) {
            configuration.reset();
        } else {
            configuration.setValue(newValue);
        }
    }

    @Override
    void previewName(String newValue) {
        // Uses the same test as saveName, so the labels already show what will be stored when
        // saveName runs right after.
        if (newValue.length() == 0 || newValue.equals(configuration.getDefaultDisplayName(fragment.getActivity()))) {
            firstLabel.setText(configuration.getDefaultDisplayName(fragment.getActivity()));
            secondLabel.setVisibility(View.GONE);
        } else {
            firstLabel.setText(newValue);
            secondLabel.setText(configuration.getDefaultDisplayName(fragment.getActivity()));
            secondLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    ConfigurationItem getConfiguration() {
        return configuration;
    }
}
