/*
 * Maps plugin names to class names read from the dhbridge_config.json asset and routes calls to
 * plugin instances created on first use. The constructor reads the config once. dispatch then
 * looks up the name, creates and initializes the plugin on its first call, caches it, and passes
 * the method, args and callback to execute. Any exception during dispatch becomes a 400 reply.
 */
package com.seltevel.dhbridge;

import android.content.Intent;
import android.content.res.AssetManager;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgePluginRouter {

    private BridgeHost host;
    private WebView webView;
    /**
     * Holds name to class-name entries from the config; a later entry with the same pluginName
     * replaces an earlier one.
     */
    private HashMap<String, PluginConfig> pluginConfigs;
    /**
     * Holds the plugins created so far, keyed by name; only these receive activity results.
     */
    private HashMap<String, BridgePlugin> pluginInstances;

    BridgePluginRouter(WebView webView, BridgeHost host) {
        this.webView = webView;
        this.host = host;
        this.pluginConfigs = new HashMap<String, PluginConfig>();
        this.pluginInstances = new HashMap<String, BridgePlugin>();
        loadConfig();
    }

    private void loadConfig() {
        try {
            AssetManager am = webView.getContext().getAssets();
            InputStream in = am.open("dhbridge_config.json");
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line).append('\n');
            }

            r.close();
            in.close();


            // The config must be an object whose plugins array holds objects with pluginName and
            // pluginClass strings. A missing key throws JSONException, which is printed and stops
            // the loop, and entries added before it are kept.
            JSONObject obj = new JSONObject(total.toString());
            JSONArray array = obj.getJSONArray("plugins");
            for (int i = 0; i < array.length(); i++) {
                obj = array.getJSONObject(i);
                String pluginName = obj.getString("pluginName");
                String pluginClass = obj.getString("pluginClass");
                PluginConfig config = new PluginConfig(pluginName, pluginClass);
                pluginConfigs.put(pluginName, config);
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (BridgePlugin plugin : pluginInstances.values()) {
            plugin.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void dispatch(String pluginName, String pluginMethod, String args, BridgeCallback callback) {

        try {
            // Names absent from the config are rejected before any reflection, so only configured
            // class names reach Class.forName.
            if (!pluginConfigs.containsKey(pluginName)) {
                throw new Exception("bad request");
            }

            BridgePlugin plugin = null;
            if (pluginInstances.containsKey(pluginName)) {
                plugin = pluginInstances.get(pluginName);
            } else {
                PluginConfig config = pluginConfigs.get(pluginName);
                // newInstance needs a public no-argument constructor, and the class must extend
                // BridgePlugin or the cast throws ClassCastException; each failure ends as a 400
                // reply below.
                Class<?> plguinClass = Class.forName(config.className);
                if (plguinClass != null) {
                    plugin = (BridgePlugin) plguinClass.newInstance();
                    plugin.host = host;
                    plugin.initialize();
                }
                pluginInstances.put(pluginName, plugin);
            }

            plugin.execute(pluginMethod, args, callback);

        } catch (Exception e) {
            // Example: an unknown plugin name gives reply(400, "java.lang.Exception: bad
            // request"), because Exception.toString joins the class name and the message.
            callback.reply(400, e.toString());
        }
    }
}
