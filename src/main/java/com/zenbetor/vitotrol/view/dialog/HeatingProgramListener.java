/*
 * Callback for passing a chosen HeatingProgram back to its receiver.
 */
package com.zenbetor.vitotrol.view.dialog;

import com.zenbetor.vitotrol.controller.data.HeatingProgram;

public interface HeatingProgramListener {
	public void onHeatingProgramSelected (HeatingProgram heatingProgram);
}
