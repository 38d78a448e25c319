/*
 * A client-side binder proxy for the advertising id service. call writes the interface token and
 * an optional boolean, makes a synchronous transact, rethrows any exception the remote side wrote,
 * and returns the reply. Each public method reads its one result and recycles the reply.
 */
package com.example.administrator.cleaner;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the advertising id service of another process through its binder.
 */
class AdvertisingIdServiceProxy implements IAdvertisingIdService {
    /**
     * Written first into every request; the remote side checks it against its own interface name
     * before it reads any argument.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private final IBinder remote;

    AdvertisingIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getId() throws RemoteException {
        // Transaction 1 carries no argument; the reply holds the id string.
        Parcel reply = call(1, null);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean isLimitAdTrackingEnabled() throws RemoteException {
        // Transaction 2 is sent with a true argument written after the token.
        return readBoolean(call(2, true));
    }

    @Override
    public boolean setLimitAdTracking(boolean limitAdTracking) throws RemoteException {
        return readBoolean(call(3, limitAdTracking));
    }

    /**
     * Recycles the reply after reading, so the caller must not touch the parcel again.
     */
    private static boolean readBoolean(Parcel reply) {
        try {
            return ParcelUtils.readBoolean(reply);
        } finally {
            reply.recycle();
        }
    }

    /**
     * Ownership of the reply passes to the caller, who must recycle it; the request parcel is
     * always recycled here. Flags 0 make the call wait for the reply.
     */
    private Parcel call(int code, Boolean argument) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (argument != null) {
                ParcelUtils.writeBoolean(data, argument);
            }
            remote.transact(code, data, reply, 0);
            // Throws here if the remote method ended in an exception, before the caller reads the
            // result.
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }
}
