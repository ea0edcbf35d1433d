package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.modules.model.RequestBase;

/**
 * The counter reset hooks do nothing, so showcase resets have no side effects here.
 */
public abstract class ShowcaseEventListener extends RequestBase {
    @Override protected void onBurnerHoursReset() {}

    @Override protected void onCompressorHoursReset() {}

    @Override protected void onCompressor2HoursReset() {}
}
