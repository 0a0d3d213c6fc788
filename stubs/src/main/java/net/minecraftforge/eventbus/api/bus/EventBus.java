// Stand-in host: a Forge event bus for one event type; listeners run in the order they were added.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class EventBus<T> {
    private final List<Consumer<T>> listeners = new ArrayList<>();

    public void addListener(Consumer<T> listener) { listeners.add(listener); }

    public T post(T event) {
        listeners.forEach(listener -> listener.accept(event));
        return event;
    }
}
