package com.zenbetor.vitotrol.controller.installation;

import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.activation.Module;

import java.util.List;

/**
 * Selects showcase installation for the demo usage.
 */
public interface ShowcaseController {
    /**
     * This must run before the list and selection getters return any data.
     */
    void reload() throws DatabaseException;
    void setActive(Module installation);
    Module getActive();
    /**
     * In AbstractShowcaseController this returns the same list as getAllItems.
     */
    List<Module> getItems();
    void reset();
    boolean hasActive();
    List<Module> getAllItems();
    boolean isActiveReady();

    void removeActive();
}
