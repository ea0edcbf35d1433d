/*
 * Base implementation of Module that keeps the device list, the one active device and a listener
 * list, and turns state changes into listener callbacks. setActive takes the previous device
 * offline and puts the new one online before telling listeners. update passes the records and the
 * installation id to the subclass's applyData, then fires onModuleUpdated. refresh asks each
 * device to refresh its controllers and fires the same event.
 */
package com.zenbetor.vitotrol.modules.activation;

import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.modules.device.Device;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseModule implements Module {
	/**
	 * getModules returns this list itself, so callers that add to or remove from it change this
	 * module's devices directly.
	 */
	private List<Device> modules = new ArrayList<>();
	private Device current;
	private List<ModuleListener> listeners = new LinkedList<>();

	@Override
	public List<Device> getModules() {
		return this.modules;
	}

	@Override
	public Device getActive() {
		return this.current;
	}

	@Override
	public void setActive(Device module) {
		if (this.current != null) {
			this.current.setOnline(false);
		}
		this.current = module;
		// The argument must not be null; a null one throws here after current has already been
		// replaced.
		this.current.setOnline(true);
		notifyActivated(module);
	}

	@Override
	public void update(List<Record> data) {
		// The installation id goes into applyData's parameter named state.
		this.applyData(getInstallationId(), data);
		this.notifyListeners();
	}

	protected abstract void applyData(int state, List<Record> data);

	@Override
	public void refresh() {
		for(Device module : getModules()) {
			module.refreshControllers();
		}
		this.notifyListeners();
	}

	public void stopModules() {
		for(Device module : getModules()) {
			module.setOnline(false);
		}
	}

	@Override
	public boolean hasActive() {
		// Counts devices whose isActive is true; an empty list gives false.
		int active = 0;
		for(Device module : getModules()) {
			active = module.isActive() ? active + 1 : active;
		}
		return active > 0;
	}

	@Override
	public void addListener(ModuleListener listener) {
		// A listener already registered (by equals) is not added again, so each one gets a single
		// callback per event.
		if(!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public boolean removeListener(ModuleListener listener) {
		return listeners.remove(listener);
	}

	protected void notifyActivated(Device module) {
		for (ModuleListener listener : listeners) {
			listener.onModuleActivated(this, module);
		}
	}
	protected void notifyListeners() {
		for (ModuleListener listener : listeners) {
			listener.onModuleUpdated(this);
		}
	}

}
