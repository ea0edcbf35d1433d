/*
 * Provides one fixed profile that serves as both a value entry and a logout result, with constant
 * name, salutation and email strings.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.data.LogoutResult;
import com.zenbetor.vitotrol.controller.data.ValueEntry;
import com.zenbetor.vitotrol.controller.account.Salutation;

/*package */ class SampleProfile implements ValueEntry, LogoutResult {

	@Override
	public boolean isOn() {
		// Always true, while isSupported and isAvailable always return false, so callers see an
		// entry that is on but neither supported nor available.
		return true;
	}

	@Override
	public boolean isSupported() {
		return false;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public String getLastName() {
		return "Mustermann";
	}

	@Override
	public Salutation getSalutation() {
		return Salutation.SALUTATION_FEMALE;
	}

	@Override
	public String getFirstName() {
		return "Erica";
	}

	@Override
	public String getEmail() {
		return "--";
	}
}
