/*
 * Base type for plugins that the router creates by reflection. The router sets host and calls
 * initialize, then routes execute calls and activity results to the plugin.
 */
package com.seltevel.dhbridge;

import android.content.Intent;

public abstract class BridgePlugin {

    public BridgeHost host;

    abstract public void initialize();
    abstract public void execute(String method, String args, BridgeCallback callback);
    abstract public void onActivityResult(int requestCode, int resultCode, Intent intent);
}
