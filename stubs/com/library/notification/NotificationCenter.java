/*
 * Stand-in for the outside com.library notification center, written from this app's callers.
 */
package com.library.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Topic based publish and subscribe. publish hands the event to every subscriber of the topic on
 * the publishing thread.
 */
public class NotificationCenter {
    private static final NotificationCenter DEFAULT = new NotificationCenter();

    private final Map<String, List<TopicSubscriber>> subscribers = new HashMap<>();

    public static NotificationCenter defaultCenter() {
        return DEFAULT;
    }

    public synchronized void subscriber(String topic, TopicSubscriber subscriber) {
        List<TopicSubscriber> list = subscribers.get(topic);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(topic, list);
        }
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public synchronized void unsubscribe(String topic, TopicSubscriber subscriber) {
        List<TopicSubscriber> list = subscribers.get(topic);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    @SuppressWarnings("unchecked")
    public void publish(String topic, Object event) {
        List<TopicSubscriber> targets;
        synchronized (this) {
            List<TopicSubscriber> list = subscribers.get(topic);
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (TopicSubscriber subscriber : targets) {
            subscriber.onEvent(topic, event);
        }
    }
}
