// Stand-in for Forge's EventBus: only what Materials Reworked uses.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Listeners are called by priority, then in the order they were added. A cancelled event skips
 * the listeners that do not receive cancelled events. A target registered twice is kept once.
 */
public class EventBus implements IEventBus {
    private final Map<Object, List<Listener>> byTarget = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    /** The exceptions listeners threw; the host reports them. */
    public final List<Throwable> failures = new ArrayList<>();

    private static final class Listener {
        final EventPriority priority;
        final boolean receiveCanceled;
        Class<?> type;
        final Consumer<Event> call;
        final Map<Class<?>, Boolean> probed = new HashMap<>();

        Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call) {
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.type = type;
            this.call = call;
        }
    }

    @Override
    public synchronized void register(Object target) {
        if (byTarget.containsKey(target)) {
            return;
        }
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        List<Listener> added = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = isClass ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                // A bad signature is skipped silently, and private methods are taken too, while
                // Forge's bus takes only public methods and throws IllegalArgumentException on a
                // bad signature.
                if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass || m.getParameterCount() != 1
                        || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    continue;
                }
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                added.add(new Listener(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], e -> {
                    try {
                        m.invoke(receiver, e);
                    } catch (InvocationTargetException ex) {
                        sneaky(ex.getCause());
                    } catch (IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    }
                }));
            }
        }
        byTarget.put(target, added);
        listeners.addAll(added);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(Consumer<T> consumer) {
        // The event type of a lambda is found on the first event it accepts without a failed cast.
        listeners.add(new Listener(EventPriority.NORMAL, false, null, (Consumer<Event>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(priority, receiveCancelled, eventType, e -> consumer.accept((T) e)));
    }

    @Override
    public synchronized void unregister(Object object) {
        List<Listener> removed = byTarget.remove(object);
        if (removed != null) {
            listeners.removeAll(removed);
        }
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        snapshot.sort(Comparator.comparing(l -> l.priority));
        for (Listener l : snapshot) {
            if (event.isCanceled() && !l.receiveCanceled) {
                continue;
            }
            if (l.type != null) {
                if (l.type.isInstance(event)) {
                    call(l.call, event);
                }
                continue;
            }
            if (Boolean.FALSE.equals(l.probed.get(event.getClass()))) {
                continue;
            }
            try {
                callUntyped(l.call, event);
                l.probed.put(event.getClass(), true);
            } catch (ClassCastException ex) {
                StackTraceElement[] trace = ex.getStackTrace();
                // A lambda's own cast fails in its hidden frame, so the trace starts at this caller.
                if (!l.probed.containsKey(event.getClass()) && trace.length > 0 && trace[0].getMethodName().equals("callUntyped")
                        && trace[0].getClassName().equals(EventBus.class.getName())) {
                    l.probed.put(event.getClass(), false);
                } else {
                    fail(event, ex);
                }
            } catch (Exception | LinkageError ex) {
                l.probed.put(event.getClass(), true);
                fail(event, ex);
            }
        }
        return event.isCanceled();
    }

    public synchronized int listenerCount() {
        return listeners.size();
    }

    private void call(Consumer<Event> call, Event event) {
        try {
            call.accept(event);
        } catch (Exception | LinkageError ex) {
            fail(event, ex);
        }
    }

    /** As Forge's bus logs a failing listener, but the game goes on: the failure is kept for the host to report. */
    private void fail(Event event, Throwable ex) {
        System.err.println("Exception caught during firing event " + event.getClass().getName() + ": " + ex);
        ex.printStackTrace();
        synchronized (this) {
            failures.add(ex);
        }
    }

    private static void callUntyped(Consumer<Event> call, Event event) {
        call.accept(event);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneaky(Throwable t) throws E {
        throw (E) t;
    }
}
