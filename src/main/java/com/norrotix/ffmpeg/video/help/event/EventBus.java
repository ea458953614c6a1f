/*
 * Subclasses the greenrobot EventBus, and every override only delegates to the superclass, so
 * behaviour matches the library's. isRegistered and unregister are declared synchronized on this
 * instance.
 */
package com.norrotix.ffmpeg.video.help.event;

/**
 * EventBus 事件
 */
public class EventBus extends org.greenrobot.eventbus.EventBus {

    @Override
    public void register(Object subscriber) {
        super.register(subscriber);
    }

    @Override
    public synchronized boolean isRegistered(Object subscriber) {
        return super.isRegistered(subscriber);
    }

    @Override
    public synchronized void unregister(Object subscriber) {
        super.unregister(subscriber);
    }

    /**
     * Only subscribers registered on this same instance receive the event; the library's static
     * default bus is a separate object.
     */
    @Override
    public void post(Object event) {
        super.post(event);

    }

    @Override
    public void cancelEventDelivery(Object event) {
        super.cancelEventDelivery(event);
    }

    /**
     * Keeps the latest event of each class, replacing any earlier one, so subscribers that
     * register later still receive it.
     */
    @Override
    public void postSticky(Object event) {
        super.postSticky(event);
    }

    @Override
    public <T> T getStickyEvent(Class<T> eventType) {
        return super.getStickyEvent(eventType);
    }

    @Override
    public <T> T removeStickyEvent(Class<T> eventType) {
        return super.removeStickyEvent(eventType);
    }

    @Override
    public boolean removeStickyEvent(Object event) {
        return super.removeStickyEvent(event);
    }

    @Override
    public void removeAllStickyEvents() {
        super.removeAllStickyEvents();
    }

    @Override
    public boolean hasSubscriberForEvent(Class<?> eventClass) {
        return super.hasSubscriberForEvent(eventClass);
    }
}
