/*
 * Carries a finished task's display text and ad ids between screens as a Parcelable. The four
 * display fields are fixed by the constructor, the placement and request ids are set afterwards,
 * and style is only ever read. writeToParcel and the Parcel constructor must use the same field
 * order, because a Parcel holds bare values with no field names.
 */
package com.example.administrator.cleaner.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A finished task as the result page shows it: icon, title, status and result text, with the
 * ad placement of its native ad and the ids of its preloaded banner and interstitial.
 */
public class Task implements Parcelable {
    private final int iconRes;
    private final String title;
    private final String status;
    private final String description;
    private String placementId;
    /**
     * Defaults to -1 until set, so a Task built without a preloaded banner carries -1; adRequestId
     * has the same default.
     */
    private int bannerRequestId = -1;
    private int adRequestId = -1;
    /**
     * Assigned only in the Parcel constructor, so a Task made with the public constructor has
     * style 0.
     */
    private int style;

    public Task(int iconRes, String title, String status, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.status = status;
        this.description = description;
    }

    /**
     * Reads in exactly the order writeToParcel writes, int, four strings, three ints; swapping any
     * two would shift every later value.
     */
    protected Task(Parcel in) {
        iconRes = in.readInt();
        title = in.readString();
        status = in.readString();
        description = in.readString();
        // Can be null, since writeString stores a null for a placementId that was never set and
        // readString gives it back as null.
        placementId = in.readString();
        bannerRequestId = in.readInt();
        adRequestId = in.readInt();
        style = in.readInt();
    }

    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeString(description);
        dest.writeString(placementId);
        dest.writeInt(bannerRequestId);
        dest.writeInt(adRequestId);
        dest.writeInt(style);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special-content flags to report.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The ad placement of the result page's native ad.
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setBannerRequestId(int bannerRequestId) {
        this.bannerRequestId = bannerRequestId;
    }

    public int getBannerRequestId() {
        return bannerRequestId;
    }

    /**
     * The interstitial shown from the result page.
     */
    public void setAdRequestId(int adRequestId) {
        this.adRequestId = adRequestId;
    }

    public int getAdRequestId() {
        return adRequestId;
    }

    public int getStyle() {
        return style;
    }
}
