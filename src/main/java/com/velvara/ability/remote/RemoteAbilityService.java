/*
 * Android Service whose binder lets client processes register IAbilityModule objects by key and
 * invoke them later. registerCallback stores a module under a key and replaces any earlier one.
 * unregister drops it, and invoke forwards the action and JSON params to the module's execute,
 * returning its JSON string. Binder methods can run on several binder threads, so the map is
 * touched only under LOCK.
 */
package com.velvara.ability.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.IAbilityBinder;
import com.velvara.ability.IAbilityModule;
import com.velvara.ability.json.ParamConverter;

import java.util.HashMap;

public class RemoteAbilityService extends Service
{
    private static final String TAG = RemoteAbilityService.class.getSimpleName();
    /**
     * The canonical class name also serves as the intent action that ServiceBinder sets when
     * starting and binding.
     */
    public static final String ACTION = RemoteAbilityService.class.getCanonicalName();
    public static final Byte[] LOCK = new Byte[0];
    HashMap<String, IAbilityModule> services = new HashMap<>();
    IAbilityBinder.Stub binder = new IAbilityBinder.Stub()
    {
        @Override
        public String invoke(String key, String action, String params) throws RemoteException
        {
            IAbilityModule module;
            synchronized (LOCK)
            {
                module = services.get(key);
            }
            // The module runs outside LOCK, so a slow module does not block registration or
            // unregistration of others.
            if (module == null)
            {
                return ParamConverter.serializeResponse(AbilityResponse.notFound());
            }
            return module.execute(action, params);
        }

        @Override
        public void unregister(String key) throws RemoteException
        {
            synchronized (LOCK)
            {
                services.remove(key);
            }
        }

        @Override
        public void registerCallback(String key, IAbilityModule module) throws RemoteException
        {
            synchronized (LOCK)
            {
                services.put(key, module);
            }
        }
    };

    public RemoteAbilityService()
    {
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        Log.i(TAG, "onBind");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.i(TAG, "Received start command.");
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }
}
