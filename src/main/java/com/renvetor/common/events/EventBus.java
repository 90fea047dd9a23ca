package com.renvetor.common.events;

import java.util.HashMap;
import java.util.Map;

import rx.a.d;
import rx.a_2;
import rx.e.b;
import rx.e.c;
import rx.e_2;

public class EventBus
    {
    private static final c<Object, Object> subject = new b<>(rx.e.a.b());

    /**
     * Passes only values for which type.isInstance is true, so subclasses match and null never
     * does.
     */
    public static a_2<Object> ofType(final Class<?> type)
        {
        return subject.a(new d()
            {
            public Boolean matches(Object o)
                {
                return type.isInstance(o);
                }

            @Override
            public Object b(Object o)
                {
                return matches(o);
                }
            }
        );
        }

    public static void post(Object e)
        {
        subject.a(e);
        }

    /**
     * Owners stay referenced here until unsubscribeAll, and are looked up by their equals and
     * hashCode.
     */
    private static final Map<Object, rx.f.b> subscriptions = new HashMap<>();

    public static synchronized void subscribe(Object obj, e_2 subscription)
        {
        rx.f.b composite = subscriptions.get(obj);
        if (composite == null)
            {
            composite = new rx.f.b();
            subscriptions.put(obj, composite);
            }
        composite.a(subscription);
        }

    public static synchronized void unsubscribeAll(Object obj)
        {
        rx.f.b composite = subscriptions.get(obj);
        if (composite != null)
            {
            composite.b();
            subscriptions.remove(obj);
            }
        }

    /**
     * The owner must have subscribed first; otherwise composite is null and this throws
     * NullPointerException.
     */
    public static synchronized void unsubscribe(Object obj, e_2 subscription)
        {
        rx.f.b composite = subscriptions.get(obj);
        composite.b(subscription);
        }

    }
