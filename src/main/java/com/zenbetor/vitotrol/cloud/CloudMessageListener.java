package com.zenbetor.vitotrol.cloud;

import android.os.Bundle;

/**
 * If any listener returns true, the default notification is not shown.
 */
public interface CloudMessageListener {
    /**
     * @param from  the sender of the cloud message
     * @param bundle the cloud message
     * @return true if the message was handled
     */
    public boolean onMessage(String from, Bundle bundle);
}
