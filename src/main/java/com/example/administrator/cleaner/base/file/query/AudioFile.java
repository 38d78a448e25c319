/*
 * Differs from BaseFile only in type. CREATOR rebuilds an AudioFile through the private Parcel
 * constructor, which reads fields in BaseFile's order.
 */
package com.example.administrator.cleaner.base.file.query;

import android.os.Parcel;

/**
 * An audio file; it stays one through a parcel.
 */
public class AudioFile extends BaseFile {
    public AudioFile(String path, String name, long size, long modifiedTime) {
        super(path, name, size, modifiedTime);
    }

    private AudioFile(Parcel in) {
        super(in);
    }

    /**
     * Parcelable looks up a public static field named CREATOR; without this one the object would
     * come back as a plain BaseFile or fail.
     */
    public static final Creator<AudioFile> CREATOR = new Creator<AudioFile>() {
        @Override
        public AudioFile createFromParcel(Parcel in) {
            return new AudioFile(in);
        }

        @Override
        public AudioFile[] newArray(int size) {
            return new AudioFile[size];
        }
    };
}
