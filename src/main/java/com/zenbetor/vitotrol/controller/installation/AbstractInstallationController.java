/*
 * Keeps a list of installation listeners without duplicates and sends each installation state
 * change to every registered listener. Subclasses call the notify methods. Add, remove and every
 * notify loop synchronize on the same read-lock object, so a listener cannot be added or removed
 * on another thread while a notification loop walks the list.
 */
package com.zenbetor.vitotrol.controller.installation;

import com.zenbetor.vitotrol.utils.AppLog;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AbstractInstallationController implements InstallationController {
	private static final String TAG = AbstractInstallationController.class.getName(); 
	
	/**
	 * Insertion order is the order in which listeners are notified.
	 */
	private List<InstallationListener> listeners;
	private ReentrantReadWriteLock lock;

	public AbstractInstallationController() {
		listeners = Collections.synchronizedList(new LinkedList<InstallationListener>());
		lock = new ReentrantReadWriteLock(true);
	}
	
	@Override
	public void addListener(InstallationListener listener) {
		AppLog.debug(TAG, "addInstallationEventListener " + listener);
		// The contains check and the add run under one monitor, so two threads adding the same
		// listener cannot both pass the check. A listener already present is ignored.
		synchronized(lock.readLock()) {
			if(!listeners.contains(listener)) {
				synchronized (lock.writeLock()) {
					listeners.add(listener);
				}
			}
		}
	}

	@Override
	public void removeListener(InstallationListener listener) {
		AppLog.debug(TAG, "removeInstallationEventListener " + listener);
		// Removing a listener that was never added does nothing.
		synchronized (lock.readLock()) {
			if(listeners.contains(listener)) {
				synchronized (lock.writeLock()) {
					listeners.remove(listener);
				}
			}
		}
	}
	
	public void notifyReadingInstallationData() {
		synchronized (lock.readLock()) {
			// Holding the same monitor as add and remove keeps the list unchanged by other threads
			// for the whole loop.
			for(InstallationListener listener:listeners) {
				listener.readingInstallationData();
			}
		}
	}
	
	public void notifyInstallationReady() {
		synchronized (lock.readLock()) {
			for(InstallationListener listener:listeners) {
				listener.installationReady();
			}
		}
	}
	
	public void notifyChooseInstallation() {
		synchronized (lock.readLock()) {
			for(InstallationListener listener:listeners) {
				listener.chooseInstallation();
			}
		}
	}
	
	public void notifyNoInstallations() {
		synchronized (lock.readLock()) {
			for(InstallationListener listener:listeners) {
				listener.noInstallations();
			}
		}
	}
	
	public void notifyInstallationFailure() {
		synchronized (lock.readLock()) {
			for(InstallationListener listener:listeners) {
				listener.installationFailure();
			}
		}
	}

}
