/*
 * Process-wide event bus: publish pushes any RxEvent into one shared PublishSubject, and observe
 * returns that stream filtered to a single event class. Subscribers receive only events published
 * after they subscribe.
 */
package com.evritro.distribution.ui.misc;

import com.evritro.distribution.data.rxjava.RxEvent;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Emit an RxEvent and register to receive them.
 */
public class RxBus {

    private static final PublishSubject subject = PublishSubject.create();

    @SuppressWarnings("unchecked")
    public static <T extends RxEvent> Observable<T> observe(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public static <T extends RxEvent> void publish(T event) {
        subject.onNext(event);
    }
}
