// Stand-in for the event-bus library: a small tag-based bus. Objects register, and every method
// annotated with @Subscriber whose tag equals the posted tag and whose single parameter accepts
// the event is called on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {

    /** Tag of @Subscriber without a tag, and of events posted with a null tag. */
    public static final String DEFAULT_TAG = "";

    private static EventBus defaultBus;

    /** Registered objects, compared by identity. */
    private final List<Object> subscribers = new ArrayList<Object>();

    private Handler mainHandler;

    public static synchronized EventBus getDefault() {
        if (defaultBus == null) {
            defaultBus = new EventBus();
        }
        return defaultBus;
    }

    /** Adds the object; registering the same object again has no effect. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscribers) {
            if (indexOf(subscriber) < 0) {
                subscribers.add(subscriber);
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            int i = indexOf(subscriber);
            if (i >= 0) {
                subscribers.remove(i);
            }
        }
    }

    /**
     * Delivers the event to every matching subscriber method. On the main thread the call is
     * synchronous; from any other thread it is queued to the main looper. A null event reaches
     * nothing.
     */
    public void post(final Object event, String tag) {
        if (event == null) {
            return;
        }
        final String t = tag == null ? DEFAULT_TAG : tag;
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            deliver(event, t);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, t);
                }
            });
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private int indexOf(Object subscriber) {
        for (int i = 0; i < subscribers.size(); i++) {
            if (subscribers.get(i) == subscriber) {
                return i;
            }
        }
        return -1;
    }

    private boolean isRegistered(Object subscriber) {
        synchronized (subscribers) {
            return indexOf(subscriber) >= 0;
        }
    }

    private void deliver(Object event, String tag) {
        List<Object> copy;
        synchronized (subscribers) {
            copy = new ArrayList<Object>(subscribers);
        }
        for (Object target : copy) {
            for (Method m : findMethods(target.getClass(), tag, event.getClass())) {
                // A subscriber unregistered by an earlier call gets nothing more.
                if (!isRegistered(target)) {
                    break;
                }
                invoke(m, target, event);
            }
        }
    }

    /** Subscriber methods of the class and its superclasses matching the tag and event type. */
    private static List<Method> findMethods(Class<?> cls, String tag, Class<?> eventType) {
        List<Method> result = new ArrayList<Method>();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (s == null || m.getParameterTypes().length != 1) {
                    continue;
                }
                if (!tag.equals(s.tag())) {
                    continue;
                }
                Class<?> param = box(m.getParameterTypes()[0]);
                if (!param.isAssignableFrom(eventType)) {
                    continue;
                }
                // An overridden non-private method is called once, through the subclass.
                if (!Modifier.isPrivate(m.getModifiers())) {
                    String key = m.getName() + "(" + m.getParameterTypes()[0].getName() + ")";
                    if (!seen.add(key)) {
                        continue;
                    }
                }
                result.add(m);
            }
        }
        return result;
    }

    /** Subscribers here take a String or a boolean; a boolean parameter accepts a Boolean. */
    private static Class<?> box(Class<?> type) {
        return type == boolean.class ? Boolean.class : type;
    }

    private static void invoke(Method m, Object target, Object event) {
        try {
            m.setAccessible(true);
            m.invoke(target, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
