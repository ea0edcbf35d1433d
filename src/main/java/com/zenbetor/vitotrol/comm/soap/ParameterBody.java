/*
 * Turns each Hashtable entry into a child text element named by its key; AcknowledgeFaultsBody,
 * DatapointIdsBody and ScheduleBody build on this flat parameter list.
 */
package com.zenbetor.vitotrol.comm.soap;

import java.util.Hashtable;

import org.w3c.dom.Node;

public class ParameterBody extends AbstractXmlWriter {
    protected final Hashtable<String, String> parameters;

    public ParameterBody() {
        parameters = new Hashtable<>();
    }

    public ParameterBody(Hashtable<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    public void appendTo(Node parent) {
        // Children follow Hashtable key iteration order, which does not match insertion order.
        for (String key : parameters.keySet())
            addTextElement(parent, key, parameters.get(key));
    }

}
