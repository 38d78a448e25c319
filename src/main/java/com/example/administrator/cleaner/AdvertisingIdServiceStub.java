/*
 * Turns a raw Binder for the advertising-id service into an IAdvertisingIdService, using an
 * in-process object when one exists and otherwise a proxy.
 */
package com.example.administrator.cleaner;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends BinderStubBase implements IAdvertisingIdService
{
    public static IAdvertisingIdService asInterface(IBinder binder)
    {
        if (binder == null) {
            return null;
        }
        // A non-null result here means the service lives in this process.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if ((localInterface instanceof IAdvertisingIdService)) {
            return (IAdvertisingIdService)localInterface;
        }
        // The proxy carries each call across the binder.
        return new AdvertisingIdServiceProxy(binder);
    }
}
