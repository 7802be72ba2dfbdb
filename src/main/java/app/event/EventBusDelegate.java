/*
 * Marker interface with no methods, implemented by EventBusDelegateImpl.
 */
package app.event;

public interface EventBusDelegate {

}
