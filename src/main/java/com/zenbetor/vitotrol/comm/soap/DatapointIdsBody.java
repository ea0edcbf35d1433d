/*
 * Extends the flat parameter body with a DatenpunktIds element that follows the inherited
 * parameters and holds one int child per record's getId(); for example, records with ids 5 and 7
 * give int children with the texts 5 and 7.
 */
package com.zenbetor.vitotrol.comm.soap;

import java.util.Hashtable;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;

public class DatapointIdsBody extends ParameterBody {
    private final List<DatapointRecord> datapointIds;

    public DatapointIdsBody(Hashtable<String, String> parameters, List<DatapointRecord> datapointIds) {
        super(parameters);
        this.datapointIds = datapointIds;
    }

    @Override
    public void appendTo(Node parent) {
        super.appendTo(parent);
        Document doc = parent.getOwnerDocument();

        Element tag = doc.createElement("DatenpunktIds");
        for (DatapointRecord datapointId : datapointIds)
            addTextElement(tag, "int", String.valueOf(datapointId.getId()));

        // Appended even for an empty list.
        parent.appendChild(tag);
    }
}
