/*
 * Starts and binds RemoteAbilityService in a given package through an explicit intent. It tries
 * startService first and then binds with BIND_AUTO_CREATE.
 */
package com.velvara.ability.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class ServiceBinder
{
    private boolean bound = false;
    private ServiceConnection connection;
    private Context context;

    public ServiceBinder()
    {
    }

    public void bindService(Context context, String packageName, ServiceConnection connection)
    {
        // Only a successful bind sets bound. After that, later calls return here even for another
        // package or connection, while a failed bind lets the next call try again.
        if (bound)
        {
            return;
        }
        this.connection = connection;
        this.context = context;

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, RemoteAbilityService.class.getCanonicalName()));
        intent.setAction(RemoteAbilityService.ACTION);

        try
        {
            this.context.startService(intent);
        }
        catch (IllegalStateException e)
        {
            // Starting from the background is not allowed; the bind below still creates the service.
        }
        bound = this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
    }
}
