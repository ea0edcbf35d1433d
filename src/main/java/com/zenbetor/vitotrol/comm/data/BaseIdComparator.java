/*
 * Shared, stateless comparator that orders DatapointRecord objects by handing each pair to
 * DatapointRecord.compareById; both arguments are cast, so any other element type raises
 * ClassCastException.
 */
package com.zenbetor.vitotrol.comm.data;

import java.util.Comparator;

final class BaseIdComparator implements Comparator {
    private static final BaseIdComparator INSTANCE;

    private BaseIdComparator() {}

    public static Comparator getInstance()
    {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public int compare(Object first, Object second)
    {
        return DatapointRecord.compareById((DatapointRecord)first, (DatapointRecord)second);
    }

    static
    {
        INSTANCE = new BaseIdComparator();
    }
}
