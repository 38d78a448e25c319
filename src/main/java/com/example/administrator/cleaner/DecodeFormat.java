/*
 * Bitmap decode preference; DEFAULT picks ARGB_8888 over the smaller RGB_565.
 */
package com.example.administrator.cleaner;

public enum DecodeFormat {
  PREFER_ARGB_8888,
  PREFER_RGB_565;

  public static final DecodeFormat DEFAULT = DecodeFormat.PREFER_ARGB_8888;
}
