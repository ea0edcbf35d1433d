/*
 * Writes one data value to its named datapoint. The stored value record is updated and saved
 * locally, then a WriteData request is enqueued through the controller registry.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.database.DataRepository;

public class ValueWriter {
    private DataValue source;
    private DatapointRecord mappedDatapoint;

    public ValueWriter(DataValue dataPoint) {
        this.source = dataPoint;
    }

    public void apply(ControllerRegistry controller, DataRepository resolver) {
        // Nothing happens without a datapoint name. Loading must come first because sendWrite uses
        // the datapoint it resolves.
        if (source.getText() != null) {
            loadDatapoint(resolver);
            sendWrite(controller);
        }
    }

    private void loadDatapoint(DataRepository resolver) {
        // The data value's text is the datapoint name to look up.
        mappedDatapoint = resolver.getDatapoint(source.getText());
        ValueRecord valueRecord = resolver.getDatapointValue(mappedDatapoint);
        // Without a stored value record nothing is saved locally, but the write is still sent.
        if (valueRecord != null) {
            valueRecord.setValue(source.getRawValue());
            source.updateFrom(valueRecord);
            resolver.saveDatapointValue(valueRecord);
        }
    }

    private void sendWrite(ControllerRegistry controller) {
        SoapRequest request = SoapRequest.create(
                "WriteData",
                RequestBodyFactory.datapointValueParams(mappedDatapoint, source.getRawValue()),
                mappedDatapoint.getDeviceId(),
                mappedDatapoint.getInstallationId());
        controller.enqueue(request, true);
    }
}
