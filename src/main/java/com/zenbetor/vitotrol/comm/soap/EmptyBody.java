/*
 * Body writer that appends nothing, leaving the caller's root element without children.
 */
package com.zenbetor.vitotrol.comm.soap;

import org.w3c.dom.Node;

public class EmptyBody extends AbstractXmlWriter {
    @Override
    public void appendTo(Node parent) {
    }
}
