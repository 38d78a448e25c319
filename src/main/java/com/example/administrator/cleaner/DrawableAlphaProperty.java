package com.example.administrator.cleaner;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
  public static final Property<Drawable, Integer> DRAWABLE_ALPHA_COMPAT =
      new DrawableAlphaProperty();

  // Before API 19 the alpha cannot be read back from a Drawable, so it is kept here.
  private final WeakHashMap<Drawable, Integer> alphaCache;

  private DrawableAlphaProperty() {
    super(Integer.class, "drawableAlphaCompat");
    // Drawable.getAlpha exists only from API 19. Above that, alphaCache stays null and is never
    // touched.
    if (Build.VERSION.SDK_INT < 19) {
      // Weak keys keep the cache from holding drawables alive.
      alphaCache = new WeakHashMap<>();
    } else {
      alphaCache = null;
    }
  }

  @Override
  public Integer get(Drawable object) {
    if (Build.VERSION.SDK_INT >= 19) {
      return object.getAlpha();
    }
    // Prior to API 19, default to 255 (unchanged) if we haven't set a value yet.
    if (alphaCache.containsKey(object)) {
      return alphaCache.get(object);
    }
    return 255;
  }

  @Override
  public void set(Drawable object, Integer alpha) {
    if (Build.VERSION.SDK_INT < 19) {
      alphaCache.put(object, alpha);
    }

    // Alpha is applied on every version. The cache only records it for get.
    object.setAlpha(alpha);
  }
}
