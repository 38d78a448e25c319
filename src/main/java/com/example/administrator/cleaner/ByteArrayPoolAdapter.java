/*
 * Describes byte arrays to an array pool: length is read from the array, allocation creates a
 * fresh array, and each element counts as one byte.
 */
package com.example.administrator.cleaner;

public final class ByteArrayPoolAdapter implements ArrayAdapter<byte[]> {
    @Override
    public int getArrayLength(byte[] array) {
        return array.length;
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }

    @Override
    public int getElementSizeInBytes() {
        return 1;
    }
}
