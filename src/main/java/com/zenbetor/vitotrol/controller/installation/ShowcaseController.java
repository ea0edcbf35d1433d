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
    void initialize() throws DatabaseException;
    void selectInstallation(Module installation);
    Module getSelectedInstallation();
    /**
     * In AbstractShowcaseController this returns the same list as getFilteredInstallations.
     */
    List<Module> getVisibleInstallations();
    void clearInstallations();
    boolean hasSelectedInstallation();
    List<Module> getFilteredInstallations();
    boolean isSelectedInstallationOnline();

    void clearState();
}
