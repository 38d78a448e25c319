/*
 * Binder interface for reading an advertising id and its limit-ad-tracking flag or setting that
 * flag; every call can throw RemoteException.
 */
package com.example.administrator.cleaner;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAdvertisingIdService extends IInterface {
    boolean isLimitAdTrackingEnabled() throws RemoteException;

    String getId() throws RemoteException;

    boolean setLimitAdTracking(boolean limitAdTracking) throws RemoteException;
}
