// Stand-in for Fabric API's Event: its invoker calls every registered listener.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Proxy;
import java.util.*;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	@SuppressWarnings("unchecked")
	public Event(Class<T> type) {
		// Fixed loop invoker, where Fabric takes a per-event factory.
		invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			for (T listener : listeners) {
				method.invoke(listener, args);
			}
			return null;
		});
	}

	public void register(T listener) { listeners.add(listener); }

	public T invoker() { return invoker; }
}
