/*
 * Collects each module's id into one deviceIdList element and attaches it to the parent only after
 * all children are added; an empty list still yields an empty deviceIdList.
 */
package com.zenbetor.vitotrol.comm.soap;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.zenbetor.vitotrol.modules.activation.Module;

/**
 * Writes a deviceIdList with one <int> per module. Each value is the module's getInstallationId() result.
 */
public class DeviceIdListBody extends AbstractXmlWriter {
    /**
     * Iterated in list order, so the int children keep the list's order.
     */
    private List<Module> deviceIds;

    public DeviceIdListBody(List<Module> list) {
        this.deviceIds = list;
    }

    @Override
    public void appendTo(Node parent) {
        Document doc = parent.getOwnerDocument();
        Element element = doc.createElement("deviceIdList");
        for (Module module : deviceIds) {
            addTextElement(element, "int", String.valueOf(module.getInstallationId()));
        }
        parent.appendChild(element);
    }
}
