package com.zenbetor.vitotrol.controller.vitoconnect.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.zenbetor.vitotrol.utils.AppLog;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

/**
 * Generic WiFi receiver that manages broadcasts and notification of changes.
 * Extend this class to make a new customized receiver that handles specific events.
 *
 * @param <T> The type of object that will be emitted when the appropriate event occurs.
 */
public abstract class AbstractWifiReceiver<T> extends BroadcastReceiver {
  public static final String TAG = AbstractWifiReceiver.class.getSimpleName();

  private Context context;
  /**
   * Tracks only calls made through register() and unregister(). It stays false if registerReceiver
   * throws, because it is set afterwards.
   */
  private boolean registered = false;
  private WifiManager wifiManager;

  /**
   * Every access below holds this list's lock. Iterating a synchronized list is not atomic on its
   * own. "? super T" lets one broader listener serve several receiver types.
   */
  protected final Collection<Listener<? super T>> listeners = Collections.synchronizedList(new LinkedList<Listener<? super T>>());

  /**
   * Constructs the receiver. This should be called by subclasses.
   *
   * @param context The context used to register the receiver.
   */
  public AbstractWifiReceiver(Context context) {
    this.context = context;
    wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
  }

  /**
   * @return The system wifi manager.
   */
  public WifiManager getWifiManager() {
    return wifiManager;
  }

  /**
   * @return True when this receiver has been registered for broadcast events.
   */
  public boolean isRegistered() {
    return registered;
  }

  /**
   * Invoke to register the broadcast receiver for events.
   */
  public void register() {
    context.registerReceiver(this, createIntentFilter());
    registered = true;
  }

  /**
   * Invoke to unregister the broadcast receiver for events.
   */
  public void unregister() {
    // Android throws IllegalArgumentException when unregistering a receiver that is not
    // registered. The registered flag is not consulted here, so call this only after register().
    context.unregisterReceiver(this);
    registered = false;
  }

  /**
   * @return A filter to restrict the scope of intents to only the relevant events.
   */
  public abstract IntentFilter createIntentFilter();

  /**
   * Adds a listener for processed intent events.
   *
   * @param listener The listener.
   */
  public void addListener(Listener<? super T> listener) {
    synchronized (listeners) {
      // Uses equals(), so adding the same listener twice still delivers each event to it once.
      if (!listeners.contains(listener)) {
        listeners.add(listener);
      }
    }
  }

  /**
   * Removes all registered listeners.
   */
  public void clearListeners() {
    synchronized (listeners) {
      listeners.clear();
    }
  }

  /**
   * Notifies all listeners with the given object.
   *
   * @param data The data to send.
   */
  protected void notifyListeners(T data) {
    synchronized (listeners) {
      // Listeners run while the lock is held. Other threads adding or clearing listeners wait
      // until all listeners return. A listener that adds or clears listeners from inside onEvent
      // changes the list during iteration.
      for (Listener<? super T> listener : listeners) {
        listener.onEvent(data);
      }
    }
  }

  /**
   * Logs all extras from the intent. Primarily used for debugging.
   *
   * @param intent The intent from a received broadcast.
   */
  protected void logExtras(Intent intent) {
    if (intent != null && intent.getExtras() != null) {
      for (String key : intent.getExtras().keySet()) {
        Object obj = intent.getExtras().get(key);
        AppLog.debug(TAG, String.format("%s %s (%s)", key, obj, obj != null ? obj.getClass().getName() : null));
      }
    }
  }
}
