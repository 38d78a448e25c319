/*
 * An immutable record of a media file's path, name, size and time, plus a mutable checked flag,
 * that can cross a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order, and subclasses reuse both.
 */
package com.example.administrator.cleaner.base.file.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file that the media index knows: path, name, size, time of last change, and whether the
 * user has checked it.
 */
public class BaseFile implements Parcelable {
    private final String path;
    private final String name;
    private final long size;
    private final long modifiedTime;
    /**
     * The only mutable field; false on construction and carried through a parcel as one byte.
     */
    private boolean checked;

    public BaseFile(String path, String name, long size, long modifiedTime) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.modifiedTime = modifiedTime;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a change to one must be made to the
     * other too.
     */
    protected BaseFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readLong();
        modifiedTime = in.readLong();
        // Any nonzero byte reads as checked.
        checked = in.readByte() != 0;
    }

    /**
     * Rebuilds a plain BaseFile; subclasses have their own CREATOR so their type survives.
     */
    public static final Creator<BaseFile> CREATOR = new Creator<BaseFile>() {
        @Override
        public BaseFile createFromParcel(Parcel in) {
            return new BaseFile(in);
        }

        @Override
        public BaseFile[] newArray(int size) {
            return new BaseFile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeLong(modifiedTime);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    /**
     * Milliseconds as FileQueryHelper fills it: the index's seconds times 1000.
     */
    public long getModifiedTime() {
        return modifiedTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
