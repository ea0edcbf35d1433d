/*
 * Builds a releaseUpdateInfoList with one ReleaseUpdateInfo per map key. Each entry pairs the
 * module's installation id with its mapped version as UpdateToVersion, and every entry carries the
 * single UpdateTiming's value as ReleaseType.
 */
package com.zenbetor.vitotrol.comm.soap;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.zenbetor.vitotrol.controller.vitocomupdate.UpdateTiming;
import com.zenbetor.vitotrol.modules.activation.Module;

public class ReleaseUpdateBody extends AbstractXmlWriter {
    private Map<Module, String> updateVersions;
    private UpdateTiming releaseType;

    public ReleaseUpdateBody(Map<Module, String> installedVersions, UpdateTiming updateTiming) {
        this.updateVersions = installedVersions;
        this.releaseType = updateTiming;
    }

    @Override
    public void appendTo(Node parent) {
        Document doc = parent.getOwnerDocument();
        Element element = doc.createElement("releaseUpdateInfoList");
        // Entries follow the map's key iteration order.
        for (Module module : updateVersions.keySet()) {
            Element releaseInfo = doc.createElement("ReleaseUpdateInfo");
            addTextElement(releaseInfo, "DeviceId", String.valueOf(module.getInstallationId()));
            String s = updateVersions.get(module);
            // String.valueOf turns a null version into the text null instead of throwing.
            addTextElement(releaseInfo, "UpdateToVersion", String.valueOf(s));
            addTextElement(releaseInfo, "ReleaseType", String.valueOf(releaseType.getValue()));
            // ReleaseStatus is the constant -1 in every entry.
            addTextElement(releaseInfo, "ReleaseStatus", "-1");
            element.appendChild(releaseInfo);
        }
        parent.appendChild(element);
    }
}
