/*
 * Adds a fault list to the flat parameter body: after the inherited parameters, a
 * FaultsToAcknowledge element holds one FaultToAcknowledge per record, with the record's title as
 * Id and its date formatted by ErrorHistoryEntry.TIMESTAMP_FORMAT.
 */
package com.zenbetor.vitotrol.comm.soap;

import java.util.Hashtable;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.zenbetor.vitotrol.comm.data.ErrorHistoryEntry;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;

public class AcknowledgeFaultsBody extends ParameterBody {
    private final List<Record> faults;

    public AcknowledgeFaultsBody(Hashtable<String, String> parameters, List<Record> faults) {
        super(parameters);
        this.faults = faults;
    }

    @Override
    public void appendTo(Node parent) {
        // Parameters are written first so they come before the fault list under the same parent.
        super.appendTo(parent);
        Document doc = parent.getOwnerDocument();

        Element tag = doc.createElement("FaultsToAcknowledge");
        for (Record fault : faults) {
            Element fta = addElement(tag, "FaultToAcknowledge");
            addTextElement(fta, "Id", fault.getTitle());
            addTextElement(fta, "Timestamp", ErrorHistoryEntry.TIMESTAMP_FORMAT.format(fault.getDate()));
        }
        // Attached even when the list is empty, which gives an empty FaultsToAcknowledge element.
        parent.appendChild(tag);
    }
}
