/*
 * Stand-in for the entry class of the crash-reporting SDK that VitotrolApplication starts
 * (`a.a.a.a.e.a(context, kits...)`, its obfuscated name for the SDK's "start with these kits"
 * call). The SDK cannot be had for this build; this keeps the obfuscated names the app calls and
 * does nothing: no crash is recorded and nothing is sent anywhere.
 */
package a.a.a.a;

import android.content.Context;

public class e {

    private e() {
    }

    public static void a(Context context, Object... kits) {
    }
}
