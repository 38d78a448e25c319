/*
 * Base for in-process binder objects: returning this from asBinder makes the object serve as both
 * the IInterface and the Binder.
 */
package com.example.administrator.cleaner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The local side of a binder interface: the binder is the interface itself.
 */
public class BinderStubBase extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
