/*
 * Gives BodyWriter implementations two DOM helpers that create an element in the parent's owner
 * document and append it as the parent's last child.
 */
package com.zenbetor.vitotrol.comm.soap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

abstract public class AbstractXmlWriter implements BodyWriter {
    
    protected void addTextElement(Node parent, String tagName, String text) {
        Document doc = parent.getOwnerDocument();
        Element element = doc.createElement(tagName);
        element.appendChild(doc.createTextNode(text));
        parent.appendChild(element);
    }

    /**
     * Returns the empty element so callers can nest children under it.
     */
    protected Element addElement(Node parent, String tagName) {
        Document doc = parent.getOwnerDocument();
        Element element = doc.createElement(tagName);
        parent.appendChild(element);
        return element;
    }
}
