/*
 * Holds one parsed page message: its plugin or handler target, args and callback id.
 */
package com.seltevel.dhbridge;

class BridgeRequest {
    String args;
    String callbackId;
    String handlerName;
    boolean pluginCall;
    String pluginName;
    String pluginMethod;
}
