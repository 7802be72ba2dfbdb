/*
 * Config entry holding the class name that Class.forName loads for one plugin.
 */
package com.seltevel.dhbridge;

class PluginConfig {
    String className;

    PluginConfig(String name, String className) {
        this.className = className;
    }
}
