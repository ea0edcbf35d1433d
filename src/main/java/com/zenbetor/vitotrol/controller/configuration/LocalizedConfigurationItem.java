/*
 * A setting whose display name needs a Context to resolve localized defaults.
 */
package com.zenbetor.vitotrol.controller.configuration;

import android.content.Context;

public interface LocalizedConfigurationItem extends ConfigurationItem {
    String getDisplayName(Context context);

    String getDefaultDisplayName(Context context);
}
