/*
 * Process-wide singleton that keeps one ServiceProxy per package name and routes remote calls
 * through it. register takes the Context and this app's package from a unit's registration and
 * connects that unit through the package's proxy. invoke targets this app's package and
 * invokeInPackage targets a named package, and each creates and connects a proxy on first use. All
 * public methods are synchronized, so two callers cannot create rival proxies for one package.
 */
package com.velvara.ability.remote;

import android.content.Context;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.interfaces.ResultCallback;
import com.velvara.ability.unit.UnitStub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteAbilityManager
{
    private static final RemoteAbilityManager INSTANCE = new RemoteAbilityManager();
    private Context                     context;
    private String packageName;
    private Map<String, ServiceProxy>   proxies;

    private RemoteAbilityManager() {
        proxies = new ConcurrentHashMap<>();
    }

    public static RemoteAbilityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, UnitStub unit) {
        // Each registration overwrites context and packageName, so later binds use the most
        // recently registered unit's Context.
        this.context = context;
        this.packageName = context.getApplicationInfo().packageName;
        ServiceProxy proxy = proxies.get(packageName);
        if (proxy == null)
        {
            proxy = new ServiceProxy();
            proxies.put(packageName, proxy);
        }
        proxy.connect(context, packageName, unit);
    }

    public synchronized AbilityResponse invoke(String key, String method, String param, ResultCallback callback)
    {
        // This app's package is known only once a unit has registered here; until then there is
        // no service to call.
        if (packageName == null) {
            return AbilityResponse.badGateway();
        }
        ServiceProxy proxy = proxies.get(packageName);
        if (proxy == null) {
            proxy = new ServiceProxy();
            proxies.put(packageName, proxy);
            // Passing null as the unit queues an entry that sendUnit skips, so this only starts
            // the bind.
            proxy.connect(context, packageName, null);
        }
        // While the proxy is still binding this returns null, and the result arrives only through
        // the callback.
        return proxy.call(key, method, param, callback);
    }

    public synchronized AbilityResponse invokeInPackage(String targetPackage, String key, String method, String param, ResultCallback callback)
    {
        // Binding needs the context a unit's registration brings; until then there is no service
        // to call.
        if (context == null) {
            return AbilityResponse.badGateway();
        }
        ServiceProxy proxy = proxies.get(targetPackage);
        if (proxy == null) {
            proxy = new ServiceProxy();
            proxies.put(targetPackage, proxy);
            proxy.connect(context, targetPackage, null);
        }
        return proxy.call(key, method, param, callback);
    }
}
