/*
 * Contract for writers that append a request's XML content beneath a given DOM node.
 */
package com.zenbetor.vitotrol.comm.soap;

import org.w3c.dom.Node;

public interface BodyWriter {
    void appendTo(Node parent);
}
