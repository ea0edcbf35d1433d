/*
 * Edits a weekly time program, a schedule of time phases per weekday, for the program type named
 * in the launching Intent. Loading and storing go through a TimeProgramHolder picked by
 * createHandler. onInitController builds that holder, loads the schedule and registers for
 * configuration updates, and onDataUpdated answers those updates by reloading. Edits from the
 * dialogs and the editor fragment change the schedule's per-day maps in place, set dirty and
 * notify the registered DataChangeListeners. transferProgram writes the schedule back on a
 * background thread, and onPause calls it when edits are pending and the activity is finishing.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.controller.Startable;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.ProgramSettings;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.DeleteTimePhaseDialogFragment;
import com.zenbetor.vitotrol.view.dialog.DeleteTimePhaseListener;
import com.zenbetor.vitotrol.view.dialog.ValuesSelectedListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TimeProgramActivity extends MenuActivity implements Startable, ValuesSelectedListener, DeleteTimePhaseListener {
	private static final String TAG = "TimeProgramActivity";

    /**
     * Set by markChanged and cleared only by transferProgram; onPause reads it to decide whether
     * unsent edits must be written.
     */
    private boolean dirty = false;
    /**
     * The schedule being edited, shared with the editor through getSchedule; it stays null when
     * onInitController finds no heating device.
     */
    TimeProgramSchedule program;
    TimeProgramHolder programHandler;
    /**
     * Notified on every local edit and on every reload from the device.
     */
    List<DataChangeListener> listeners = new LinkedList<DataChangeListener>();
    private ModuleHub device;
    /**
     * Read lazily from the Intent extra "timeProgramType" and cached for createHandler, the toast
     * title and later calls.
     */
    private TimeProgramType timeProgramType;

	@Override
	protected AbstractBoundFragment createContentFragment() {
		return new TimeProgramEditorFragment();
	}
    
    @Override
    protected void onInitController() {
        // Without a device, programHandler and program stay null and no update listener is
        // registered.
        device = service.getHeatingDevice();
        if (device != null) {
            programHandler = createHandler(getActivity().getIntent(),
                    device, getTimeProgramType());
            program = programHandler.getProgram();
            // Paired with the removal in onDestroy, so updates stop reaching a destroyed activity.
            service.getConfigurationController().addDataUpdateListener(this);
        }    	
    }
    
    @Override
    public void onCreateContent(Bundle bundle) {
        super.onCreateContent(bundle);
        // A schedule kept across a configuration change replaces the one loaded in onInitController, so
        // unsent edits survive a rotation.
        Object data = getLastNonConfigurationInstance();
        if (data instanceof TimeProgramSchedule) {
            program = (TimeProgramSchedule) data;
        }    	
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// service can be null here, for example when onInitController never ran.
    	if (service != null) {
    		service.getConfigurationController().removeDataUpdateListener(this);
    	}
    }

    private TimeProgramType getTimeProgramType() {
    	if (timeProgramType == null) {
    		timeProgramType = (TimeProgramType) getIntent().getSerializableExtra("timeProgramType");
    	}
    	return timeProgramType;
    }

    public TimeProgramSchedule getSchedule() {
        return program;
    }

    
    /**
     * Sends the whole edited schedule through the handler chosen in onInitController, then tells
     * the user the transfer has started.
     */
    public void transferProgram() {
        // The write runs on its own thread, so the toast appears and dirty clears before the write
        // finishes; no result or failure comes back here.
        new Thread() {
            @Override
            public void run() {
                programHandler.setProgram(program);
            }
        }.start();

        // Message is the program type's title, a newline, then the transferring notice.
        StringBuilder cratedProgramText = new StringBuilder();
        cratedProgramText
                .append(getString(getTimeProgramType().getTitleResId()))
                .append("\n")
                .append(getString(R.string.Alert_info_transferring));
        UiHelper.showToast((ActivityHost) getActivity(), cratedProgramText
                .toString(), 1);
        dirty = false;
    }    
    
	@Override
	public int getTitleResId() {
		return R.string.empty;
	}

	
    @Override
    public Object onRetainNonConfigurationInstance() {
        // Handed back to onCreateContent after a configuration change; null when no program was
        // loaded.
        return program != null ? program : null;
    }

    /**
     * Entries are keyed by index within the day, so putting at an index that already exists
     * replaces that phase instead of inserting one.
     */
    public void addTimePhase(int fragmentIndex, TimeProgramEntry timeProgranEntity, Weekday weekday) {
        AppLog.debug(TAG, "addTimePhase");

        program.getEntries(weekday)
                .put(fragmentIndex, timeProgranEntity);
        markChanged();
    }

	@Override
	public void onTimePhaseDeleteConfirmed(DeleteTimePhaseDialogFragment dialog, Weekday weekday, int index) {
        // The dialog is dismissed before the schedule changes, then listeners redraw through
        // markChanged.
        dialog.dismiss();
		removeTimePhase(index, weekday);
	}

	@Override
	public void onValuesSelected(DialogFragment dialog, Weekday curDay, boolean[] selectedDays) {
		// selectedDays comes from the copy dialog, one flag per weekday in Weekday order.
		dialog.dismiss();
        copyTimePhases(curDay, selectedDays);
	}

    public void removeTimePhase(int fragmentIndex, Weekday weekday) {
        AppLog.debug(TAG, "removeTimePhase");
        // Removing an index that is absent changes nothing, yet markChanged still sets dirty.
        program.getEntries(weekday)
                .remove(fragmentIndex);
        markChanged();
    }

    /**
     * Replaces every selected day's phases with copies of curDay's. selectedDays must have at
     * least one entry per Weekday value, matched by position. Example: curDay Monday with Monday
     * and Wednesday selected clears Wednesday and fills it with copies; Monday is skipped even
     * though selected.
     */
    private void copyTimePhases(Weekday curDay, boolean[] selectedDays) {
        Map<Integer, TimeProgramEntry> data = program.getEntries(curDay);
        for (int i = 0; i < Weekday.values().length; ++i) {
            Weekday day = Weekday.values()[i];
            if (selectedDays[i] && day != curDay) {
                Map<Integer, TimeProgramEntry> dataForDay = program.getEntries(day);
                // Clearing first drops target phases whose indices curDay lacks, so the target
                // ends up identical to curDay.
                dataForDay.clear();
                for (Map.Entry<Integer, TimeProgramEntry> entry : data.entrySet()) {
                    // copy() gives each day its own entry objects, so a later edit on one day does
                    // not show up on another.
                    dataForDay.put(entry.getKey(), entry.getValue().copy());
                }
            }
        }
        markChanged();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        resumed = true;
        // Pending edits are sent only when isFinishing() returns true; otherwise they stay
        // in program and dirty stays set.
        if (dirty && isFinishing()) {
            transferProgram();
        }
    }
    
    /**
     * Listeners run on the calling thread, unlike the runOnUiThread path in onDataUpdated.
     */
    public void markChanged() {
        dirty = true;
        for (DataChangeListener listener : listeners) {
            listener.onDataChanged();
        }
    }    
    
    public void addListener(DataChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DataChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Maps each program type to a holder that reads and writes the matching schedule on the
     * device. The three hot-water types share the primary parameter, circulation uses the
     * secondary one of the same settings, and any type without a case gets null.
     */
    public static TimeProgramHolder createHandler(Intent intent, ModuleHub controller,
            TimeProgramType timeProgramType) {
        switch(timeProgramType) {
        case TIME_PROGRAM_ELECTRIC_ENERGY:
            return new TimeProgramHolder() {
                @Override
                public void setProgram(TimeProgramSchedule program) {
                    // getEnergy() is called on each access rather than captured, unlike the
                    // hot-water and ventilation holders.
                    controller.getEnergy()
                            .setParameter(program);
                }
                @Override
                public TimeProgramSchedule getProgram() {
                    return controller.getEnergy().parameter();
                }
            };
        case TIME_PROGRAM_DHW:
        case TIME_PROGRAM_DHW_FOR_ECOTRONIC:
        case TIME_PROGRAM_DHW_HEAT_PUMP:
            return new TimeProgramHolder() {
                // Captured once when the holder is built; a null settings view makes reads return
                // null and writes do nothing.
                private SettingsView dhwProgram = controller.getDhw();
                @Override
                public void setProgram(TimeProgramSchedule program) {
                    if (dhwProgram != null) {
                        dhwProgram.setPrimaryParameter(program);
                    }
                }
                @Override
                public TimeProgramSchedule getProgram() {
                    return dhwProgram != null ? dhwProgram.primaryParameter() : null;
                }
            };
        case TIME_PROGRAM_DHW_CIRCULATION:
            return new TimeProgramHolder() {
                private SettingsView dhwCirculationProgram = controller.getDhw();
                @Override
                public void setProgram(TimeProgramSchedule program) {
                    if (dhwCirculationProgram != null) {
                        dhwCirculationProgram.setSecondaryParameter(program);
                    }
                }
                @Override
                public TimeProgramSchedule getProgram() {
                    return dhwCirculationProgram != null ? dhwCirculationProgram.secondaryParameter()
                            : null;
                }
            };
        case TIME_PROGRAM_HEATING:
            {
                // Both extras default to 0 when absent from the Intent.
                int deviceId = intent.getIntExtra("deviceId", 0);
                int offset = intent.getIntExtra("circuitId", 0);
                HeatingProgramSettings device = null;
                List<ValueDescriptor> descriptors = controller.listItems(false);
                // the last matching circuit wins
                for (ValueDescriptor descriptor : descriptors) {
                    // Matches a descriptor whose size equals deviceId and whose offset equals
                    // circuitId. Example: deviceId 2 and circuitId 1 select a descriptor of size 2
                    // at offset 1; if two such descriptors exist, the later one in the list is
                    // used.
                    if (descriptor.getSize() == deviceId
                            && descriptor.getOffset() == offset) {
                        device = controller.findItem(descriptor);
                    }
                }
                // If no descriptor matches, finalDevice stays null.
                final HeatingProgramSettings finalDevice = device;
                return new TimeProgramHolder() {
                    @Override
                    public void setProgram(TimeProgramSchedule program) {
                        finalDevice.setTimeSlot(program);
                    }
                    @Override
                    public TimeProgramSchedule getProgram() {
                        return finalDevice.getTimeSlotValue();
                    }
                };
            }
        case TIME_PROGRAM_VENTILATION:
            return new TimeProgramHolder() {
                // As in the hot-water holders, a missing ventilation program gives null reads and
                // ignored writes.
                private ProgramSettings ventilationProgram = controller.getVentilation();
                @Override
                public void setProgram(TimeProgramSchedule program) {
                    if (ventilationProgram != null) {
                        ventilationProgram.setTimeSlot(program);
                    }
                }
                @Override
                public TimeProgramSchedule getProgram() {
                    return ventilationProgram != null ? ventilationProgram.getTimeSlot() : null;
                }
            };
        }
        // Reached only for a type with no case above.
        return null;
    }

    @Override
    public void onDataUpdated() {
        // Reloads from the handler, replacing any local edits. Listeners are notified through
        // runOnUiThread, so they run on the UI thread whichever thread calls onDataUpdated.
        program = programHandler.getProgram();
        runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                for (DataChangeListener listener: listeners) {
                    listener.onDataChanged();
                }                
            }
        });
    }
}
