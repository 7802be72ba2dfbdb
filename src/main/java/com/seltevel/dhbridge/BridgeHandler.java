/*
 * Contract for a named handler that gets a request's args string and a reply callback.
 */
package com.seltevel.dhbridge;

public interface BridgeHandler {
    void handle(String json, BridgeCallback callback);
}
