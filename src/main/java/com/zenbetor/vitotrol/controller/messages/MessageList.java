/*
 * Groups device messages for display. The constructor wraps each device of the given module in a
 * DeviceMessages group once, in the module's order, and later lookups read that fixed list.
 */
package com.zenbetor.vitotrol.controller.messages;

import com.zenbetor.vitotrol.activity.home.messages.DeviceMessages;
import com.zenbetor.vitotrol.activity.home.messages.MessageGroup;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.Device;

import java.util.ArrayList;
import java.util.List;

public class MessageList implements MessageStore {
    private List<Device> sources;
    private List<MessageGroup> messages;

    public MessageList(Module module) {
        sources = module.getModules();
        buildMessages();
    }

    private void buildMessages() {
        messages = new ArrayList<MessageGroup>();
        for (Device device: sources) {
            messages.add(new DeviceMessages(device));
        }
    }

    @Override
    public List<MessageGroup> getMessages() {
        return messages;
    }

    @Override
    public MessageGroup getMessageById(int id) {
        for (MessageGroup group: messages) {
            if (group.getDeviceId() == id) {
                return group;
            }
        }
        return null;
    }
}
