/*
 * Empty marker type for the object that plugins receive as their host.
 */
package com.seltevel.dhbridge;

public interface BridgeHost {

}
