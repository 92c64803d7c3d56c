// Stand-in for Forge's GenericEvent: an event that carries the type it is about.
package net.minecraftforge.eventbus.api;
public class GenericEvent<T> extends Event {
    public GenericEvent(Class<T> type) {}
}
