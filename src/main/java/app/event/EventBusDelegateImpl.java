/*
 * Wraps the default EventBus. register and unregister check the current registration first, so
 * repeated calls are skipped, and post delivers an ExtraStore to its subscribers.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusDelegateImpl implements EventBusDelegate{

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void post(ExtraStore extraStore) {
        EventBus.getDefault().post(extraStore);
    }
}
