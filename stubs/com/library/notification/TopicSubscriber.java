/*
 * Stand-in for the outside com.library notification center, written from this app's callers.
 */
package com.library.notification;

public interface TopicSubscriber<T> {
    void onEvent(String topic, T event);
}
