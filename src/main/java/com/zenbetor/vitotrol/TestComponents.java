/*
 * Holds one ComponentName for the test package, with an empty class name.
 */
package com.zenbetor.vitotrol;

import android.content.ComponentName;

public final class TestComponents
{
	public static final ComponentName testComponent = new ComponentName("com.zenbetor.vitotrol.test", "");
}
