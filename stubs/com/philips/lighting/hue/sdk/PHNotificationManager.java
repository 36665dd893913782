// Replacement for the bridge SDK: the listeners the SDK answers through; a listener may register
// or unregister during a callback.
package com.philips.lighting.hue.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class PHNotificationManager {
	private final List<PHSDKListener> listeners = new CopyOnWriteArrayList<PHSDKListener>();

	public void registerSDKListener(PHSDKListener listener) {
		listeners.add(listener);
	}

	public void unregisterSDKListener(PHSDKListener listener) {
		listeners.remove(listener);
	}

	/** Calls every listener; one that fails does not keep the others from hearing it. */
	void notify(Consumer<PHSDKListener> callback) {
		for(PHSDKListener listener : listeners) {
			try {
				callback.accept(listener);
			} catch(RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
