/*
 * Compares dotted numeric version strings part by part, treating missing parts as zero.
 */
package com.zenbetor.vitotrol.utils;

public class VersionComparator {

    // returns 1 if v1 > v2
    // 0 if v1 == v2
    // -1 if v1 < v2
    public static int compareVersions(String v1, String v2) {
        String[] v1Tokens = v1.split("\\.");
        String[] v2Tokens = v2.split("\\.");

        // Missing parts count as 0, so 1.2 and 1.2.0 compare equal. Because parts are parsed as
        // integers, 1.10 beats 1.9.
        int length = Math.max(v1Tokens.length, v2Tokens.length);
        for (int i = 0; i < length; ++i) {
            int v1Part = (i < v1Tokens.length)? Integer.parseInt(v1Tokens[i]) : 0;
            int v2Part = (i < v2Tokens.length)? Integer.parseInt(v2Tokens[i]) : 0;

            if (v1Part > v2Part) {
                return 1;
            } else if (v1Part < v2Part) {
                return -1;
            }
        }

        return 0;
    }
}
