/*
 * Defines a Binder interface through which a client calls a named method on a named module with
 * string parameters, and registers or removes an IAbilityModule callback per module. Stub is the
 * receiving side: onTransact unpacks each transaction code and calls the matching abstract method
 * on the implementation. Proxy is the calling side: it packs arguments into a Parcel in the order
 * the stub reads them, sends the transaction, then reads back any exception and the result.
 * asInterface chooses between the local object and a Proxy.
 */
package com.velvara.ability;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAbilityBinder
        extends IInterface
{
  public abstract String invoke(String moduleName, String methodName, String params)
          throws RemoteException;
  
  public abstract void registerCallback(String moduleName, IAbilityModule callback)
          throws RemoteException;
  
  public abstract void unregister(String moduleName)
          throws RemoteException;
  
  public static abstract class Stub
          extends Binder
          implements IAbilityBinder
  {
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface find this object when caller and
      // implementation share a process.
      attachInterface(this, "com.velvara.ability.IAbilityBinder");
    }
    
    public static IAbilityBinder asInterface(IBinder obj)
    {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface("com.velvara.ability.IAbilityBinder");
      // A local match is returned directly so same-process calls skip parceling; otherwise a Proxy
      // wraps the remote binder.
      if ((iin != null) && ((iin instanceof IAbilityBinder))) {
        return (IAbilityBinder)iin;
      }
      return new IAbilityBinder.Stub.Proxy(obj);
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
      switch (code)
      {
      // Answers descriptor queries with the same name used as the interface token throughout this
      // interface.
      case IBinder.INTERFACE_TRANSACTION:
        reply.writeString("com.velvara.ability.IAbilityBinder");
        return true;
      case 1: 
        // Throws SecurityException if the caller's token does not match this descriptor, before
        // any argument is read.
        data.enforceInterface("com.velvara.ability.IAbilityBinder");
        String moduleName = data.readString();
        String methodName = data.readString();
        String params = data.readString();
        String result = invoke(moduleName, methodName, params);
        
        // The proxy calls readException before readString, so the no-exception marker must come
        // before the result.
        reply.writeNoException();
        reply.writeString(result);
        return true;
      case 2: 
        data.enforceInterface("com.velvara.ability.IAbilityBinder");
        String callbackModuleName = data.readString();
        // A null binder gives a null callback, matching the proxy writing null when no callback is
        // passed.
        IAbilityModule callback = IAbilityModule.Stub.asInterface(data.readStrongBinder());
        registerCallback(callbackModuleName, callback);
        reply.writeNoException();
        return true;
      case 3: 
        data.enforceInterface("com.velvara.ability.IAbilityBinder");
        String unregisteredModuleName = data.readString();
        unregister(unregisteredModuleName);
        reply.writeNoException();
        return true;
      }
      // Unrecognized codes fall through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
    
    public static IAbilityBinder getDefaultImpl()
    {
      return IAbilityBinder.Stub.Proxy.sDefaultImpl;
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    private static class Proxy implements IAbilityBinder
    {
      public static IAbilityBinder sDefaultImpl;
      private IBinder mRemote;
      
      Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
    
      public String invoke(String moduleName, String methodName, String params)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.velvara.ability.IAbilityBinder");
          _data.writeString(moduleName);
          _data.writeString(methodName);
          _data.writeString(params);
          
          // transact returns false when the remote side did not handle the code. Only then, and
          // only if a default implementation is set, is the call delegated locally.
          boolean _status = this.mRemote.transact(1, _data, _reply, 0);
          if ((!_status) && (IAbilityBinder.Stub.getDefaultImpl() != null)) {
            return IAbilityBinder.Stub.getDefaultImpl().invoke(moduleName, methodName, params);
          }
          // Rethrows an exception that the remote side wrote into the reply; otherwise it consumes
          // the no-exception marker.
          _reply.readException();
          return _reply.readString();
        }
        finally
        {
          // Both parcels go back to the Parcel pool on every path, including the early return to
          // the default implementation.
          _reply.recycle();
          _data.recycle();
        }
      }
      
      public void registerCallback(String moduleName, IAbilityModule callback)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.velvara.ability.IAbilityBinder");
          _data.writeString(moduleName);
          // Sent as a binder so the receiving process can call back into this process's module.
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          
          boolean _status = this.mRemote.transact(2, _data, _reply, 0);
          if ((!_status) && (IAbilityBinder.Stub.getDefaultImpl() != null)) {
            IAbilityBinder.Stub.getDefaultImpl().registerCallback(moduleName, callback);
            return;
          }
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
      
      public void unregister(String moduleName)
              throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.velvara.ability.IAbilityBinder");
          _data.writeString(moduleName);
          
          // Code 3 must match the unregister case in onTransact; the three codes are the wire
          // contract between proxy and stub.
          boolean _status = this.mRemote.transact(3, _data, _reply, 0);
          if ((!_status) && (IAbilityBinder.Stub.getDefaultImpl() != null)) {
            IAbilityBinder.Stub.getDefaultImpl().unregister(moduleName);
            return;
          }
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
