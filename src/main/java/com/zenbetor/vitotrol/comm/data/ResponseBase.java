/*
 * Base for backend responses that are stored as records and report state flags derived from a
 * numeric statusCode, each flag testing for one fixed code. Subclasses supply the insert through
 * InsertOperation. send stores the response and then runs the onSend hook.
 */
package com.zenbetor.vitotrol.comm.data;

import com.zenbetor.vitotrol.comm.BackendException;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.data.StateFlags;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.database.InsertOperation;

@SuppressWarnings("SameParameterValue")
public abstract class ResponseBase implements InsertOperation, StateFlags {
    String detail;

    String label;
    int statusCode;
    Controller controller;

    @Override
    public boolean isOn() {
        return statusCode == 0;
    }

    public boolean isTimeout() {
        return statusCode == 6;
    }

    @Override
    public boolean isAvailable() {
        return statusCode == 1004;
    }

    @Override
    public boolean isSupported() {
        return statusCode == 16;
    }

    public String getLabel2() {
        return label;
    }

    public int getStatusCode() { return statusCode; }

    public void setController(Controller controller) {
        this.controller = controller;
    }

    /**
     * Both steps run while holding the repository's monitor, so other code synchronizing on the
     * same repository cannot run between the insert and onSend.
     */
    public void send(ControllerRegistry registry, DataRepository repository) throws BackendException {
        synchronized (repository) {
            repository.insertRecord(this);
            onSend(registry, repository);
        }
    }

    @Deprecated
    protected void onSend(ControllerRegistry registry, DataRepository repository) throws BackendException {}
}
