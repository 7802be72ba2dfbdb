/*
 * Defines a Binder interface with one call, execute, which takes a method name and a parameter
 * string and returns a string. Stub decodes transaction code 1 into a call to execute on the
 * implementation. Proxy encodes the same call for a remote binder in matching order, and
 * asInterface returns the local object when one is registered in this process.
 */
package com.velvara.ability;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAbilityModule
        extends IInterface
{
  public abstract String execute(String methodName, String params)
          throws RemoteException;
  
  public static abstract class Stub
          extends Binder
          implements IAbilityModule
  {
    public Stub()
    {
      attachInterface(this, "com.velvara.ability.IAbilityModule");
    }
    
    public static IAbilityModule asInterface(IBinder obj)
    {
      if (obj == null) {
        return null;
      }
      // A match means the implementation lives in this process, so it is used directly.
      IInterface iin = obj.queryLocalInterface("com.velvara.ability.IAbilityModule");
      if ((iin != null) && ((iin instanceof IAbilityModule))) {
        return (IAbilityModule)iin;
      }
      return new IAbilityModule.Stub.Proxy(obj);
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
      if (code == 1) {
        // The token check must come before any reading, and fields are read in the order the proxy
        // writes them: method name, then parameters.
        data.enforceInterface("com.velvara.ability.IAbilityModule");
        String methodName = data.readString();
        String params = data.readString();
        String result = execute(methodName, params);
        // The marker is written first because the proxy reads the exception slot before the
        // result.
        reply.writeNoException();
        reply.writeString(result);
        return true;
      }
      if (code == IBinder.INTERFACE_TRANSACTION) {
        reply.writeString("com.velvara.ability.IAbilityModule");
        return true;
      }
      return super.onTransact(code, data, reply, flags);
    }
    
    public static IAbilityModule getDefaultImpl()
    {
      return IAbilityModule.Stub.Proxy.sDefaultImpl;
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    private static class Proxy
            implements IAbilityModule
    {
      public static IAbilityModule sDefaultImpl;
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
    
      public String execute(String methodName, String params)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.velvara.ability.IAbilityModule");
          _data.writeString(methodName);
          _data.writeString(params);
          
          boolean _status = this.mRemote.transact(1, _data, _reply, 0);
          // Falls back to a default implementation only when transact reports the code unhandled
          // and one has been set.
          if ((!_status) && (IAbilityModule.Stub.getDefaultImpl() != null)) {
            return IAbilityModule.Stub.getDefaultImpl().execute(methodName, params);
          }
          _reply.readException();
          return _reply.readString();
        }
        finally
        {
          // Recycled in finally so the pooled parcels are returned even if readException throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
