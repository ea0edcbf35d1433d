/*
 * Lists gateway types, each with a fixed integer value from getValue. Some types also carry
 * serial-number prefixes, and isPrefixCorrect checks an input serial number against them.
 */
package com.zenbetor.vitotrol.comm.data.dto;

import com.zenbetor.vitotrol.comm.data.Transferable;

public enum VitocomType implements Transferable {
    VITOCOM100_LAN1(0),
    VITOCOM200_LAN2(1),
    VITOCOM200_GP1(2),
    VITOCOM300_GP2(3),
    VITOCOM300_LAN3(4),
    LAN_CARD(5, "7555115", "7661050"),
    VITOCOM100_KM1(6),
    VITOCONNECT_OPTO_LINK(7, "7571381"),
    VITOCONNECT_OPEN_THERM(8, "7571380");

    private int value;
    private String[] serialNumberPrefixes;

    /**
     * Types built with this constructor keep null prefixes, so isPrefixCorrect always returns
     * false for them.
     */
    VitocomType(int value) {
        this(value, (String[])null);
    }

    VitocomType(int value, String... serialNumberPrefixes) {
        this.value = value;
        this.serialNumberPrefixes = serialNumberPrefixes;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns true on the first prefix the input starts with. For example, a LAN_CARD serial that
     * starts with "7661050" matches on the second prefix. Types that have prefixes need a non-null
     * input.
     */
    public boolean isPrefixCorrect(String inputSerialNumber) {
        boolean result = false;
        if(serialNumberPrefixes!=null) {
            for (String prefix : serialNumberPrefixes) {
                if (inputSerialNumber.startsWith(prefix)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

}
