/*
 * All subscriptions live in one list guarded by the instance lock. post copies the matching
 * subscriptions while holding the lock and calls them after releasing it, in the order they
 * subscribed. Because of that copy, handlers may subscribe or unsubscribe during delivery without
 * breaking it.
 */
package sdk.suite.base.helper;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's in-process event bus. An owner subscribes handlers by event class; {@link #post}
 * hands an event to every handler of its class (or a superclass) on the main thread, and
 * {@link #unsubscribe} drops all of an owner's handlers.
 */
public class EventBus {

    public interface Handler<E> {
        void onEvent(E event);
    }

    /**
     * One registration. The same owner may register the same type more than once, and each
     * registration is called on every matching post.
     */
    private static final class Subscription {
        final Object owner;
        final Class<?> type;
        final Handler<Object> handler;

        Subscription(Object owner, Class<?> type, Handler<Object> handler) {
            this.owner = owner;
            this.type = type;
            this.handler = handler;
        }
    }

    /**
     * volatile, so the double-checked lazy creation below publishes a fully built bus to other
     * threads.
     */
    private static volatile EventBus instance;

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <E> void subscribe(Object owner, Class<E> type, Handler<E> handler) {
        // The handler is stored as Handler<Object>. post only calls it with events that are
        // instances of type, so the unchecked cast holds at call time.
        subscriptions.add(new Subscription(owner, type, (Handler<Object>) handler));
    }

    public synchronized void unsubscribe(Object owner) {
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited. Owners match by identity, not by equals.
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).owner == owner) {
                subscriptions.remove(i);
            }
        }
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        // Off the main thread, the same post is queued on the main looper and the call returns at
        // once. Delivery therefore happens on the main thread, after the caller has moved on.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> post(event));
            return;
        }
        // A handler removed during delivery is still called for this event, because it is already
        // in the snapshot.
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription subscription : subscriptions) {
                if (subscription.type.isInstance(event)) {
                    targets.add(subscription);
                }
            }
        }
        for (Subscription subscription : targets) {
            subscription.handler.onEvent(event);
        }
    }
}
