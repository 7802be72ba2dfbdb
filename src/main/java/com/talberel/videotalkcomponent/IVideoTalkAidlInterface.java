/*
 * A Binder interface with one call, handleCommand(String), plus a Stub that a service subclasses
 * to receive it. Stub.onTransact answers interface queries with DESCRIPTOR. For
 * TRANSACTION_handleCommand it checks the caller's interface token, reads the action string and
 * calls handleCommand. Any other code falls through to Binder's default handling.
 */
package com.talberel.videotalkcomponent;

import android.os.IBinder;

public interface IVideoTalkAidlInterface extends android.os.IInterface {
    void handleCommand(String action) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IVideoTalkAidlInterface {


        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        private static final String DESCRIPTOR = "com.talberel.videotalkcomponent.IVideoTalkAidlInterface";

        static final int TRANSACTION_handleCommand = IBinder.FIRST_CALL_TRANSACTION + 0;

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_handleCommand: {
                    // Throws SecurityException unless the caller wrote this same descriptor first,
                    // so both sides must agree on the name.
                    data.enforceInterface(DESCRIPTOR);
                    String action = data.readString();
                    this.handleCommand(action);
                    // Marks the reply as successful; the caller reads this marker before any
                    // result, so it must come first.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
