package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.modules.model.RequestBase;

/**
 * The lifecycle hooks do nothing, so showcase requests have no side effects here.
 */
public abstract class ShowcaseEventListener extends RequestBase {
    @Override protected void onCreated() {}

    @Override protected void onSent() {}

    @Override protected void onConfirmed() {}
}
