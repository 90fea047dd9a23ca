/*
 * Provides a process-wide publish/subscribe channel. post pushes any object into one shared
 * serialized subject, and ofType returns that stream filtered to instances of one class.
 * Separately, subscriptions can be grouped under an owner object with subscribe and released
 * together with unsubscribeAll, or one at a time with unsubscribe. Those three methods are
 * synchronized on the class because they share one map.
 */
package com.renvetor.common.events;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class EventBus
    {
    /**
     * The serialized wrapper lets post be called from several threads without overlapping onNext
     * calls. Because it is a PublishSubject, a subscriber gets only the events posted after it
     * subscribed.
     */
    private static final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public static Observable<Object> ofType(final Class<?> type)
        {
        return subject.filter(new Func1<Object, Boolean>()
            {
            public Boolean matches(Object o)
                {
                // isInstance also matches subclasses and implementors, so ofType(Object.class)
                // receives every non-null event. A null event never matches any type.
                return type.isInstance(o);
                }

            @Override
            public Boolean call(Object o)
                {
                return matches(o);
                }
            }
        );
        }

    public static void post(Object e)
        {
        subject.onNext(e);
        }

    private static final Map<Object, CompositeSubscription> subscriptions = new HashMap<>();

    /**
     * The first call for an owner creates its composite, and later calls add to that same
     * composite.
     */
    public static synchronized void subscribe(Object obj, Subscription subscription)
        {
        CompositeSubscription composite = subscriptions.get(obj);
        if (composite == null)
            {
            composite = new CompositeSubscription();
            subscriptions.put(obj, composite);
            }
        composite.add(subscription);
        }

    public static synchronized void unsubscribeAll(Object obj)
        {
        CompositeSubscription composite = subscriptions.get(obj);
        if (composite != null)
            {
            // Removing the entry after unsubscribing matters: an unsubscribed
            // CompositeSubscription would immediately unsubscribe anything added to it later. The
            // next subscribe for this owner therefore starts a fresh composite.
            composite.unsubscribe();
            subscriptions.remove(obj);
            }
        }

    public static synchronized void unsubscribe(Object obj, Subscription subscription)
        {
        CompositeSubscription composite = subscriptions.get(obj);
        // Requires an earlier subscribe for obj, since composite is null otherwise.
        // CompositeSubscription.remove also unsubscribes the removed subscription.
        composite.remove(subscription);
        }

    }
