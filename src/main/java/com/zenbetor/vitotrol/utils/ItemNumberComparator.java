package com.zenbetor.vitotrol.utils;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;

import java.util.Comparator;

/**
 * Orders ValueDescriptor items by the digit at the end of their names, falling back to their
 * flags.
 */
public class ItemNumberComparator implements Comparator<Object> {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItems((ValueDescriptor) lhs, (ValueDescriptor) rhs);
    }

    /**
     * Subtracts the numeric values of the last characters: "Item3" against "Item7" gives 3 - 7 =
     * -4. An empty or null name throws, and the flag difference is used instead.
     */
    public int compareItems(ValueDescriptor lhs, ValueDescriptor rhs) {
        int res;
        try {
            res = Character.getNumericValue(lhs.getName().charAt(lhs.getName().length() - 1))
                    - Character.getNumericValue(rhs.getName().charAt(rhs.getName().length() - 1));
        } catch (Exception e) {
            res = lhs.getFlags() - rhs.getFlags();
        }
        return res;
    }
}
