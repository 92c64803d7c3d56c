// Stand-in for Forge's event bus: @SubscribeEvent methods and typed or lambda listeners, by priority, with cancel.
package net.minecraftforge.eventbus;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;
public class EventBus implements IEventBus {
    private static final class Listener {
        final Object owner; final EventPriority priority; final boolean receiveCanceled; Class<?> type; final Consumer<Event> fn;
        final Set<Class<?>> accepts = new HashSet<>(), rejects = new HashSet<>();
        Listener(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> fn) {
            this.owner = owner; this.priority = priority; this.receiveCanceled = receiveCanceled; this.type = type; this.fn = fn;
        }
    }
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());
    private synchronized void add(Listener l) {
        int i = listeners.size();
        while (i > 0 && listeners.get(i - 1).priority.compareTo(l.priority) > 0) i--;
        listeners.add(i, l);
    }
    @Override public synchronized void register(Object target) {
        if (!registered.add(target)) return;
        boolean isClass = target instanceof Class<?>;
        Set<String> seen = new HashSet<>();
        for (Class<?> c = isClass ? (Class<?>) target : target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (isClass && c != target) break;
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
                if (s == null || Modifier.isStatic(m.getModifiers()) != isClass || !seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method must take one Event: " + m);
                m.setAccessible(true);
                Object self = isClass ? null : target;
                add(new Listener(target, s.priority(), s.receiveCanceled(), m.getParameterTypes()[0], e -> invoke(m, self, e)));
            }
        }
    }
    private static void invoke(Method m, Object self, Event e) {
        try { m.invoke(self, e); }
        catch (InvocationTargetException x) {
            if (x.getCause() instanceof RuntimeException r) throw r;
            if (x.getCause() instanceof Error r) throw r;
            throw new RuntimeException(x.getCause());
        } catch (IllegalAccessException x) { throw new RuntimeException(x); }
    }
    @Override public <T extends Event> void addListener(Consumer<T> consumer) { addListener(EventPriority.NORMAL, consumer); }
    @Override public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) { addListener(priority, false, null, consumer); }
    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
        Class<?> t = type;
        // A lambda carries no Consumer type argument, so t stays null and its event type is found
        // by trial call in tryCall; Forge instead resolves a lambda's event type when the listener
        // is added and throws then if it cannot.
        if (t == null) for (Type i : consumer.getClass().getGenericInterfaces())
            if (i instanceof ParameterizedType p && p.getRawType() == Consumer.class && p.getActualTypeArguments()[0] instanceof Class<?> c) t = c;
        add(new Listener(consumer, priority, receiveCanceled, t, (Consumer<Event>) consumer));
    }
    @Override public boolean post(Event event) {
        Listener[] snapshot;
        synchronized (this) { snapshot = listeners.toArray(new Listener[0]); }
        for (Listener l : snapshot) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null) { if (l.type.isInstance(event)) l.fn.accept(event); }
            else tryCall(l, event);
        }
        return event.isCancelable() && event.isCanceled();
    }
    // A lambda's event type is erased: call it and treat a ClassCastException from its own argument cast as "not this type".
    private void tryCall(Listener l, Event event) {
        Class<?> c = event.getClass();
        if (l.rejects.contains(c)) return;
        if (l.accepts.contains(c)) { l.fn.accept(event); return; }
        try { l.fn.accept(event); }
        catch (ClassCastException x) {
            StackTraceElement[] st = x.getStackTrace();
            String top = st.length == 0 ? "" : st[0].getClassName();
            if (!top.equals(EventBus.class.getName()) && !top.contains("$$Lambda")) throw x;
            l.rejects.add(c);
            return;
        }
        l.accepts.add(c);
    }
}
