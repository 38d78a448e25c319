/*
 * Stores a boolean in a Parcel as the int 1 or 0 and reads any non-zero int back as true.
 */
package com.example.administrator.cleaner;

import android.os.Parcel;

public class ParcelUtils {

    private ParcelUtils() {
    }

    static {
        ParcelUtils.class.getClassLoader();
    }

    public static void writeBoolean(Parcel out, boolean val) {
        out.writeInt(val ? 1 : 0);
    }

    public static boolean readBoolean(Parcel in) {
        return in.readInt() != 0;
    }
}
