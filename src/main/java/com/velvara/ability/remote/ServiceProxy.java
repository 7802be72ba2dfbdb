/*
 * Client side of one package's RemoteAbilityService connection, tracked through idle, connecting,
 * connected and disconnected states. connect queues units and call queues PendingCall objects
 * until a binder exists. When the service connects, ConnectionCallback stores the binder, sends
 * the queued units, then replays the queued calls through dispatch, which also feeds each response
 * to its callback.
 */
package com.velvara.ability.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.velvara.ability.AbilityResponse;
import com.velvara.ability.IAbilityBinder;
import com.velvara.ability.interfaces.ResultCallback;
import com.velvara.ability.json.ParamConverter;
import com.velvara.ability.unit.UnitStub;

import java.util.ArrayList;
import java.util.List;

public class ServiceProxy
{
    private int state = STATE_IDLE;

    private IAbilityBinder binder;
    private ServiceBinder connector;
    private ConnectionCallback connection;

    /**
     * Units waiting for the binder; null entries are allowed and skipped by sendUnit.
     */
    private List<UnitStub> pendingUnits;
    /**
     * Calls made before a binder exists, replayed in arrival order by flushCalls.
     */
    private List<PendingCall> pendingCalls;

    private static final int STATE_IDLE         = 0;
    private static final int STATE_CONNECTING   = 1;
    private static final int STATE_CONNECTED    = 2;
    private static final int STATE_DISCONNECTED = 3;

    public ServiceProxy()
    {
        connector = new ServiceBinder();
        pendingUnits = new ArrayList<>();
        pendingCalls = new ArrayList<>();
        connection = new ConnectionCallback();
    }

    private synchronized void flushUnits() {
        // A unit whose send fails is only logged, and the list is cleared regardless, so it is not
        // sent again.
        for (UnitStub unit : pendingUnits) {
            try {
                sendUnit(unit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pendingUnits.clear();
    }

    private synchronized void flushCalls()
    {
        for (PendingCall pending: pendingCalls)
        {
            dispatch(pending);
        }
        pendingCalls.clear();
    }

    public synchronized void connect(Context context, String packageName, UnitStub unit)
    {
        if (state == STATE_IDLE)
        {
            pendingUnits.add(unit);
            state = STATE_CONNECTING;
            try {
                connector.bindService(context, packageName, connection);
            } catch (Exception e) {
                e.printStackTrace();
                // If binding throws, the state goes back to idle and queued calls are flushed with
                // no binder, so each one reaches dispatch's catch and gets a bad-gateway response.
                state = STATE_IDLE;
                flushCalls();
            }
        } else if (state == STATE_DISCONNECTED)
        {
            pendingUnits.add(unit);
            state = STATE_CONNECTING;
            connector.bindService(context, packageName, connection);
        } else if (state == STATE_CONNECTING)
        {
            pendingUnits.add(unit);
        } else
        {
            // Connected state: the unit goes straight to the service, and a failure is only
            // logged.
            try {
                sendUnit(unit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized AbilityResponse call(String key, String method, String param, ResultCallback callback)
    {
        PendingCall pending = new PendingCall();
        pending.key = key;
        pending.method = method;
        pending.param = param;
        pending.callback = callback;
        // The binder, not the state, decides. With no binder the call is queued and null is
        // returned, so the caller sees the result only through its callback later.
        if (binder == null)
        {
            pendingCalls.add(pending);
        } else
        {
            return dispatch(pending);
        }
        return null;
    }

    private AbilityResponse dispatch(PendingCall pending)
    {
        String json = "";
        try
        {
            json = binder.invoke(pending.key, pending.method, pending.param);
        }
        catch (Exception e) {
            // Any failure, including a null binder, becomes a serialized bad-gateway response, so
            // parsing below still gets JSON.
            json = ParamConverter.serializeResponse(AbilityResponse.badGateway());
        }
        finally
        {
            // The callback receives the same response the synchronous caller gets. Any exception
            // it throws, including one from a null callback, is logged and not propagated.
            AbilityResponse response = ParamConverter.parseResponse(json);
            try
            {
                pending.callback.onResult(response);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return response;
        }
    }

    private void sendUnit(UnitStub unit) throws Exception {
        if (unit == null) return;
        if (binder == null) {
            throw new Exception("mBinder is null, service is unbind");
        }
        // The stub itself is the IAbilityModule the service stores under the unit's key.
        binder.registerCallback(unit.getKey(), unit);
    }

    class ConnectionCallback implements ServiceConnection
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            Log.d("RemoteAbilityProxy", "onServiceConnected() executed name" + name);
            binder = IAbilityBinder.Stub.asInterface(service);
            state = STATE_CONNECTED;

            // Units are registered before queued calls run, so a call aimed at one of this
            // process's units finds it registered.
            flushUnits();
            flushCalls();
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            Log.d("RemoteAbilityProxy", "onServiceDisconnected() executed name" + name);
            state = STATE_DISCONNECTED;
            // Clearing the binder makes new calls queue again.
            binder = null;
        }
    }
}
