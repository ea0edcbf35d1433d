/*
 * Controls a circuit's party mode. refresh derives the on/off access state and the party target
 * temperature from stored datapoints, and onUpdate writes a new switch state. Both look up their
 * datapoints by name within the circuit held in dataSource. onUpdate saves changed values locally
 * and enqueues WriteData requests through the controller registry.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.Circuit;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.database.DataRepository;

public class PartyModeController extends DataPointBase {

    /**
     * The circuit that scopes every datapoint lookup by name in this class.
     */
    private Circuit dataSource;

    public PartyModeController(StateListener listener, DatapointRecord dataPoint, DataRepository resolver, ControllerRegistry controller,
            Circuit dataSource) {
        super(listener, dataPoint, resolver, controller);
        this.dataSource = dataSource;
    }

    @Override
    public void refresh() {

        DatapointRecord dataPoint = null;
        boolean readOnly = false;
        //
        // With party mode the data points for disable and enable party mode are
        // different. So we have to take the correct one.
        //
        if (this.dataPoint != null) {
            dataPoint = resolver.getLinkedDatapoint(this.dataPoint);
        }
        // Without a linked value, the circuit's read-only status datapoint replaces this.dataPoint
        // and the resulting state is marked read-only.
        if (dataPoint == null) {
            readOnly = true;
            this.dataPoint = resolver.getCircuitDatapoint("zustand_partybetrieb_r", dataSource);
            if (this.dataPoint != null) {
                dataPoint = resolver.getLinkedDatapoint(this.dataPoint);
            }
        }
        if (dataPoint == null) {
            state = AccessMode.MODE_NOT_SUPPORTED;
        } else {
            if (readOnly) {
                // A linked text of "ein", in any case, means enabled; any other text means
                // disabled.
                state = dataPoint.getMinimumValueText().equalsIgnoreCase("ein") ? AccessMode.MODE_ENABLED_READ_ONLY : AccessMode.MODE_DISABLED_READ_ONLY;
            } else {
                state = dataPoint.getMinimumValueText().equalsIgnoreCase("ein") ? AccessMode.MODE_ENABLED : AccessMode.MODE_DISABLED;
            }
        }
        // The target temperature is read independently of the switch state, so it is refreshed
        // even when party mode is unsupported.
        dataPoint = resolver.getCircuitDatapoint("konf_partysolltemp_rw", dataSource);
        value = RangedValue.fromDataPointValue(dataPoint, resolver.getDatapointValue(dataPoint));
    }

    /**
     * React to an update of the party switch.
     * @param state the command's mode.
     * @param temp the target temperature.
     */
    @Override
    public void onUpdate(AccessMode state, SensorValue temp) {
        DatapointRecord partytemp = resolver.getCircuitDatapoint("konf_partysolltemp_rw", dataSource);
        ValueRecord partyvalue = resolver.getDatapointValue(partytemp);
        String onoff = (state == AccessMode.MODE_ENABLED ? "ein" : "aus");

        DatapointRecord olddatapoint = resolver.getCircuitDatapoint("konf_partybetrieb_rw", dataSource);
        ValueRecord oldvalue = resolver.getDatapointValue(olddatapoint);
        // Any state other than MODE_ENABLED selects the "aus" child of the writable party switch
        // datapoint.
        DatapointRecord datapoint = resolver.getChildDatapoint(onoff, olddatapoint);

        //
        // Check whether we need to update the local value.
        //
        boolean updateValue = false;
        // Writes only when the stored switch value differs from the chosen child's order position,
        // so repeating the current state sends nothing. With no stored value the write always
        // happens.
        if (oldvalue == null || oldvalue.getIntValue() != datapoint.getOrderPosObject()) {
            updateValue = true;
        }

        if (updateValue) {
            if (state == AccessMode.MODE_ENABLED) {
                //
                // Let the caller know what's going on...
                //
                listener.onStateChanged(state);
                // When enabling, the temperature is saved and its write is enqueued before the
                // switch write, so the target is queued ahead of the switch.
                if (partyvalue != null) {
                    partyvalue.setValueFrom(temp);
                    resolver.saveDatapointValue(partyvalue);
                }
                SoapRequest request = SoapRequest.create("WriteData", RequestBodyFactory.datapointValueParams(partytemp, temp.getIntegerText()), partytemp
                        .getDeviceId(), partytemp.getInstallationId());
                controller.enqueue(request, true);
            }
            // Stores the child's order position as the new local switch value before the switch
            // write is enqueued.
            if (oldvalue != null) {
                oldvalue.setValue(String.valueOf(datapoint.getOrderPosObject()));
                resolver.saveDatapointValue(oldvalue);
            }
            SoapRequest request = SoapRequest.create("WriteData", RequestBodyFactory.datapointSetParams(olddatapoint, datapoint), olddatapoint
                    .getDeviceId(), olddatapoint.getInstallationId());
            controller.enqueue(request, true);
        }
    }
}
