package com.example.administrator.cleaner;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A resource class that creates {@link android.graphics.drawable.BitmapDrawable}s from a wrapped
 * {@link Resource} of a {@link Bitmap}.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
    private final Resources resources;
    private final Resource<Bitmap> bitmapResource;

    /**
     * Returns a new {@link BitmapDrawableResource} that wraps the given bitmap resource,
     * or {@code null} if the bitmap resource is {@code null}.
     *
     * <p> Recycling this resource also recycles the wrapped bitmap resource. </p>
     *
     * @param resources     Used to create new {@link android.graphics.drawable.BitmapDrawable}s.
     * @param bitmapResource A resource whose wrapped {@link Bitmap} can be
     *                      used to create new
     *                      {@link android.graphics.drawable.BitmapDrawable}s.
     */
    @Nullable
    public static Resource<BitmapDrawable> newInstance(@NonNull Resources resources,
                                                       @Nullable Resource<Bitmap> bitmapResource) {
        if (bitmapResource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, bitmapResource);
    }

    private BitmapDrawableResource(@NonNull Resources resources,
                                   @NonNull Resource<Bitmap> bitmapResource) {
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public void initialize() {
        if (bitmapResource instanceof Initializable) {
            ((Initializable) bitmapResource).initialize();
        }
    }

    @Override
    @NonNull
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    @NonNull
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }
}
