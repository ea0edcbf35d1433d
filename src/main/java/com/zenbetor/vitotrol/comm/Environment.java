/*
 * Maps user-name prefixes to server environments: fromUrl picks the first environment whose prefix
 * starts the text and falls back to Production, and stripPrefix removes that prefix. Production
 * has no prefixes, so it is reached only by the fallback.
 */
package com.zenbetor.vitotrol.comm;

public enum Environment {
    Production,
    PreProduction("pr/", "pr:"),
    Staging("st/", "st:"),
    Integration("in/", "in:"),
    Testing("tst/", "tst:");

    private final String[] prefixes;

    Environment(String... prefixes) {
        this.prefixes = prefixes;
    }

    public static Environment fromUrl(String text) {
        if (text != null) {
            for (Environment e : Environment.values()) {
                for (String p : e.prefixes) {
                    if (text.startsWith(p)) {
                        return e;
                    }
                }
            }
        }
        return Environment.Production;
    }

    /**
     * Unlike fromUrl, the text must not be null; e.g. "tst:name" becomes "name".
     */
    public static String stripPrefix(String text) {
        for (Environment e : Environment.values()) {
            for (String p : e.prefixes) {
                if (text.startsWith(p)) {
                    return text.substring(p.length());
                }
            }
        }
        return text;
    }

}
