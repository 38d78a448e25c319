package com.example.administrator.cleaner;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * An empty {@link Target} implementation
 * that can be used to avoid explicitly extending
 * {@link Target} in cases where the extending
 * class only actually wants to implement one or two methods.
 *
 * @param <Z> The type of resource that this target will receive.
 */
@Deprecated
public abstract class TargetAdapter<Z> implements Target<Z> {
  /**
   * This is the only state kept. It holds whatever setRequest received, including null.
   */
  private Request request;

  /**
   * Every lifecycle and load callback in this class is a no-op, so subclasses override only the
   * ones they need.
   */
  @Override public void onLoadStarted(@Nullable Drawable placeholder) {
    // Do nothing.
  }

  @Override public void onLoadFailed(@Nullable Drawable errorDrawable) {
    // Do nothing.
  }

  @Override public void onLoadCleared(@Nullable Drawable placeholder) {
    // Do nothing.
  }

  @Override public void setRequest(@Nullable Request request) {
    this.request = request;
  }

  @Override public @Nullable Request getRequest() {
    return request;
  }

  @Override public void onStart() {
    // Do nothing.
  }

  @Override public void onStop() {
    // Do nothing.
  }

  @Override public void onDestroy() {
    // Do nothing.
  }
}
