/*
 * Refreshable contract for one RangedValue plus two Integer values, primary and secondary.
 */
package com.zenbetor.vitotrol.modules.reading;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.RangedValue;

public interface Reading extends Refreshable {
	RangedValue getValue();
	Integer getPrimary();
	Integer getSecondary();
}
