/*
 * Abstract holder for one datapoint record plus its latest access state and sensor value, with the
 * repository and controller registry kept for subclasses. Callers push new readings through
 * update, which stores both and then runs the subclass hook onUpdate; refresh is left entirely to
 * subclasses, and nothing here calls listener.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.database.DataRepository;

public abstract class DataPointBase {
    protected StateListener listener;
    protected DatapointRecord dataPoint;
    protected AccessMode state;
    protected SensorValue value;
    protected DataRepository resolver;
    protected ControllerRegistry controller;

    public DataPointBase(StateListener listener, DatapointRecord dataPoint,
                         DataRepository resolver,
                         ControllerRegistry controller) {
        this.listener = listener;
        this.dataPoint = dataPoint;
        this.resolver = resolver;
        this.controller = controller;
    }

    public AccessMode getState() {
        return state;
    }

    public SensorValue getValue() {
        return value;
    }

    protected abstract void onUpdate(AccessMode state, SensorValue value2);

    public abstract void refresh();

    public void setState(AccessMode state) {
        this.state = state;
    }

    /**
     * Both fields are assigned before onUpdate runs, so the hook can call getState and getValue
     * and see the new pair.
     */
    public void update(AccessMode accessMode, SensorValue value) {
        this.state = accessMode;
        this.value = value;
        onUpdate(accessMode, value);
    }

}
