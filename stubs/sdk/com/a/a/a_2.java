/*
 * Stand-in for the crash-reporting kit (`com.a.a.a_2`, its obfuscated name) that VitotrolApplication
 * hands to the crash-reporting SDK's start call (stubs/sdk/a/a/a/a/e.java). The SDK cannot be had
 * for this build; this kit does nothing.
 */
package com.a.a;

public class a_2 {
}
