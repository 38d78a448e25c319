/*
 * Differs from BaseFile only in type. CREATOR rebuilds a VideoFile through the private Parcel
 * constructor, which reads fields in BaseFile's order.
 */
package com.example.administrator.cleaner.base.file.query;

import android.os.Parcel;

/**
 * A video file; it stays one through a parcel.
 */
public class VideoFile extends BaseFile {
    public VideoFile(String path, String name, long size, long modifiedTime) {
        super(path, name, size, modifiedTime);
    }

    private VideoFile(Parcel in) {
        super(in);
    }

    /**
     * Parcelable looks up a public static field named CREATOR; this one keeps the VideoFile type
     * across a parcel.
     */
    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in);
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
