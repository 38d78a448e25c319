/*
 * Contract for a multi-frame image decoder that reads its frames from a ByteBuffer, moves through
 * them by index, returns each one as a Bitmap and gives the delay before the next. The nested
 * provider lends bitmaps and byte or int arrays and takes them back for reuse.
 */
package com.example.administrator.cleaner;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface FrameDecoder {

  /**
   * Hands out bitmaps and arrays used while decoding and takes them back.
   */
  interface BitmapProvider {
    @NonNull
    Bitmap obtain(int width, int height, @NonNull Bitmap.Config config);

    void release(@NonNull Bitmap bitmap);

    @NonNull
    byte[] obtainByteArray(int size);

    @NonNull
    int[] obtainIntArray(int size);

    void release(@NonNull byte[] bytes);

    void release(@NonNull int[] bytes);
  }

  @NonNull
  ByteBuffer getData();

  int getCurrentFrameIndex();

  void advance();

  int getLoopCount();

  int getNextDelay();

  @Nullable
  Bitmap getNextFrame();

  void setDefaultBitmapConfig(@NonNull Bitmap.Config config);

  int getFrameCount();

  void clear();

  void resetFrames();
}
