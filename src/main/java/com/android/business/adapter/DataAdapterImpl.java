package com.android.business.adapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * The data adapter the business layer talks to. createDataAdapter(className) loads the platform
 * SDK's adapter (a class with a static getInstance(), e.g. DataAdapterExpressImpl); every other
 * call goes to that adapter. The instance handed out is stable, so callers may keep it from before
 * the adapter is chosen.
 */
public class DataAdapterImpl {

    private static volatile DataAdapterInterface adapter;

    private static final DataAdapterInterface instance = (DataAdapterInterface) Proxy.newProxyInstance(
            DataAdapterInterface.class.getClassLoader(), new Class<?>[]{DataAdapterInterface.class}, (proxy, method, args) -> {
                if ("createDataAdapter".equals(method.getName())) {
                    adapter = (DataAdapterInterface) Class.forName((String) args[0]).getMethod("getInstance").invoke(null);
                    return null;
                }
                if (method.getDeclaringClass() == Object.class) {
                    if ("equals".equals(method.getName())) {
                        return proxy == args[0];
                    }
                    if ("hashCode".equals(method.getName())) {
                        return System.identityHashCode(proxy);
                    }
                    return method.invoke(adapter == null ? DataAdapterImpl.class : adapter, args);
                }
                if (adapter == null) {
                    throw new IllegalStateException("no data adapter: createDataAdapter was not called");
                }
                try {
                    return method.invoke(adapter, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });

    public static DataAdapterInterface getInstance() {
        return instance;
    }
}
