/*
 * Wraps a BodyWriter's output in a SOAP envelope and returns it as an XML string. buildEnvelope
 * creates a new DOM document and adds soap:Envelope with namespace declarations, then soap:Body,
 * then an element named by the caller. It hands that element to the body writer and serialises the
 * whole tree.
 */
package com.zenbetor.vitotrol.comm.soap;

import java.io.ByteArrayOutputStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SoapEnvelopeBuilder {
    private String rootElementName;
    private BodyWriter body;

    public SoapEnvelopeBuilder(String rootElement, BodyWriter body) {
        this.rootElementName = rootElement;
        this.body = body;
    }

    public String buildEnvelope() {
        // Stays null when document creation or serialisation throws, so callers get null instead
        // of an exception.
        String result = null;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder();
            Document doc = builder.newDocument();

            // createElement is not namespace-aware, so the prefixed name and the xmlns attributes
            // added below are plain names and attributes that appear verbatim in the output text.
            Element envelope = doc.createElement("soap:Envelope");
            doc.appendChild(envelope);
            // In the serialised text, the default namespace set here covers the caller's root
            // element and everything the body writer adds.
            addNamespaces("http://www.e-controlnet.de/services/vii/", envelope);

            Element soapBody = doc.createElement("soap:Body");
            envelope.appendChild(soapBody);

            Element rootElement = doc.createElement(this.rootElementName);
            soapBody.appendChild(rootElement);

            // The writer must create its nodes through rootElement's owner document, as the
            // AbstractXmlWriter helpers do, because DOM rejects appending a node that belongs to
            // another document.
            body.appendTo(rootElement);

            result = serialize(doc);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void addNamespaces(String namespace, Element element) {
        element.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        element.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
        element.setAttribute("xmlns:soap", "http://schemas.xmlsoap.org/soap/envelope/");
        element.setAttribute("xmlns", namespace);
    }

    private String serialize(Document doc) throws TransformerException {
        TransformerFactory transFactory = TransformerFactory.newInstance();
        Transformer transformer = transFactory.newTransformer();
        Properties outFormat = new Properties();
        // The output is indented and begins with an XML declaration naming version 1.0 and UTF-8.
        outFormat.setProperty("indent", "yes");
        outFormat.setProperty("method", "xml");
        outFormat.setProperty("omit-xml-declaration", "no");
        outFormat.setProperty("version", "1.0");
        outFormat.setProperty("encoding", "UTF-8");
        transformer.setOutputProperties(outFormat);
        DOMSource domSource = new DOMSource(doc.getDocumentElement());
        ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
        StreamResult xmlResult = new StreamResult(output);
        transformer.transform(domSource, xmlResult);
        return output.toString();
    }
}
