/*
 * Read access to message groups, as the whole list or by device id.
 */
package com.zenbetor.vitotrol.controller.messages;

import com.zenbetor.vitotrol.activity.home.messages.MessageGroup;

import java.util.List;

public interface MessageStore {

    List<MessageGroup> getMessages();

    MessageGroup getMessageById(int id);
}
