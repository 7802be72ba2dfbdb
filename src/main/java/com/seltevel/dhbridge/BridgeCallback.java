/*
 * Lets a handler or plugin send a status code and result data back to the page.
 */
package com.seltevel.dhbridge;

public interface BridgeCallback {
    void reply(int code, Object data);
}
