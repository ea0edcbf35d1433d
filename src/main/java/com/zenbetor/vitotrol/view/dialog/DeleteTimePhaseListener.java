/*
 * Callback the hosting activity implements to learn which weekday and which ordered time phase the
 * user agreed to delete.
 */
package com.zenbetor.vitotrol.view.dialog;

import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;

public interface DeleteTimePhaseListener {
	public void onTimePhaseDeleteConfirmed(final DeleteTimePhaseDialogFragment dialog, final Weekday day, final int order);
}
