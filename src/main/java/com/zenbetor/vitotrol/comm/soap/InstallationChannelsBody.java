/*
 * Writes an installation's notification settings. First comes an InstallationId element, then
 * PossibleChannels with one ChannelStatus per channel holding its type, its enabled flag and a
 * Values list. That list has one LocalisedValue per contact, giving its address and language code.
 * Element order is fixed by the code, not by a Hashtable.
 */
package com.zenbetor.vitotrol.comm.soap;

import java.util.Collection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.zenbetor.vitotrol.controller.data.notification.NotificationChannel;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;

public class InstallationChannelsBody extends AbstractXmlWriter {
    int installationId;
    Collection<NotificationChannel> channelList;

    public InstallationChannelsBody(int installationId, Collection<NotificationChannel> notificationChannels) {
        this.installationId = installationId;
        this.channelList = notificationChannels;
    }

    @Override
    public void appendTo(Node parent) {
        Document doc = parent.getOwnerDocument();
        // InstallationId and PossibleChannels are placed directly under the parent as siblings,
        // without a wrapping element.
        addTextElement(parent, "InstallationId", String.valueOf(installationId));
        Element possibleChannelsTag = doc.createElement("PossibleChannels");
        parent.appendChild(possibleChannelsTag);
        for (NotificationChannel channel : channelList) {
            Element channelStatusTag = doc.createElement("ChannelStatus");
            possibleChannelsTag.appendChild(channelStatusTag);
            // The enum ordinal is written, so reordering the enum's constants changes the numbers
            // sent; the first constant is written as 0.
            addTextElement(channelStatusTag, "Channel", String.valueOf(channel.getType().ordinal()));
            // String.valueOf(boolean) writes the text true or false.
            addTextElement(channelStatusTag, "IsChecked", String.valueOf(channel.isEnabled()));
            Element valuesTag = doc.createElement("Values");
            channelStatusTag.appendChild(valuesTag);
            for (NotificationContact contact : channel.getContacts()) {
                Element localizedTag = doc.createElement("LocalisedValue");
                valuesTag.appendChild(localizedTag);
                addTextElement(localizedTag, "Value", contact.getAddress());
                addTextElement(localizedTag, "Language", contact.getLanguageCode());
            }
        }
    }

}
