/*
 * A connection's status packed into one int of bit flags, plus an optional timestamp. Each setter
 * returns this, so calls can be chained; for example, new
 * ConnectionState().setOnline(true).setLastRefreshSuccess(true) leaves flags at 0x18. Equality and
 * hashing cover both the flags and the timestamp.
 */
package com.zenbetor.vitotrol.controller;

import java.util.Date;

public class ConnectionState implements Cloneable {
    // Bit flags: 0x02 writing, 0x04 refreshing, 0x08 online, 0x10 last refresh succeeded
    private int flags = 0;
    private Date timestamp = null;

    /**
     * Writing and refreshing can only be set, because no method clears them; a new instance is
     * needed to start without them.
     */
    public ConnectionState setWriting() {
        flags = flags | 0x02;
        return this;
    }

    public boolean isWriting() {
        return (flags & 0x02) != 0;
    }

    public ConnectionState setRefreshing() {
        flags = flags | 0x04;
        return this;
    }

    public boolean isRefreshing() {
        return (flags & 0x04) != 0;
    }

    /**
     * False clears only this bit with AND NOT, leaving the others as they are: 0x18 becomes 0x10.
     */
    public ConnectionState setOnline(boolean online) {
        if(online)
            flags = flags | 0x08;
        else
            flags = flags & ~0x08;
        return this;
    }

    public boolean isOnline() { return (flags & 0x08) != 0; }

    public ConnectionState setLastRefreshSuccess(boolean success) {
        if(success)
            flags = flags | 0x10;
        else
            flags = flags & ~0x10;
        return this;
    }
    
    public boolean isLastRefreshSuccess() { return (flags & 0x10) != 0; }

    public Date getTimestamp() { return timestamp; }

    public void setTimestamp(Date timestamp) { this.timestamp = timestamp; }

    @Override
    public String toString() {
        // An unset timestamp prints as null.
        return String.format("ConnectionState writing: %b, refreshing %b, timestamp: %s, isOnline: %b, lastRefreshSuccess: %b",
                isWriting(),
                isRefreshing(),
                getTimestamp(),
                isOnline(),
                isLastRefreshSuccess());
    }

    @Override
    public int hashCode() {
        // For example, flags 0x08 with no timestamp gives 31*(31*1+8)+0 = 1209.
        final int prime = 31;
        int result = 1;
        result = prime * result + flags;
        result = prime * result + ((timestamp == null) ? 0 : timestamp.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The classes must match exactly, so an instance of a subclass never equals a
        // ConnectionState.
        if (getClass() != obj.getClass())
            return false;
        ConnectionState other = (ConnectionState) obj;
        if (flags != other.flags)
            return false;
        if (timestamp == null) {
            if (other.timestamp != null)
                return false;
        } else if (!timestamp.equals(other.timestamp))
            return false;
        return true;
    }
}
