/*
 * Holds cookies by name: readCookies stores the name and value from each Set-Cookie header of a
 * reply, and getCookieHeader joins them into one Cookie request header. A later cookie with the
 * same name replaces the earlier value.
 */
package com.zenbetor.vitotrol.comm;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class CookieJar {
    private Map<String, String> cookies;

    public CookieJar() {
        cookies = new HashMap<String, String>();
    }

    boolean isEmpty() {
        return cookies.isEmpty();
    }

    void clear() { cookies.clear(); }

    String getCookieHeader() {
        String cookieStr = "";
        if (!cookies.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String key : cookies.keySet()) {
                // Each pair ends with "; ", so two cookies give e.g. "a=1; b=2; " in HashMap
                // order.
                sb.append(key).append("=").append(cookies.get(key)).append("; ");
            }
            cookieStr = sb.toString();
        }
        return cookieStr;
    }

    void readCookies(HttpURLConnection conn) {
        // Starts at 1 because index 0 is the status line, whose key is null; the first null key
        // ends the scan.
        for (int idx=1; ; idx++) {
            String name = conn.getHeaderFieldKey(idx);
            if (name == null)
                break;
            if (name.trim().equalsIgnoreCase("set-cookie")) {
                String cookie = conn.getHeaderField(idx);
                this.parseCookie(cookie);
            }
        }
    }

    private void parseCookie(String content) {
        // Only the leading name=value piece is stored; the attributes after it are not cookies.
        String[] pairs = content.split(";");
        // Limit 2 keeps any '=' inside the value, e.g. "t=a=b" stores t as "a=b"; a piece without
        // '=' is dropped.
        String[] parts = pairs[0].split("=", 2);
        if (parts.length == 2) {
            cookies.put(parts[0].trim(), parts[1].trim());
        }
    }
}
