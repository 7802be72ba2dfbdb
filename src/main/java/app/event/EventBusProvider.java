/*
 * Holds one eagerly created EventBusDelegateImpl shared by all callers.
 */
package app.event;

public class EventBusProvider{

    private static final EventBusDelegateImpl instance = new EventBusDelegateImpl();

    public static EventBusDelegateImpl getInstance() {
        return instance;
    }

}
