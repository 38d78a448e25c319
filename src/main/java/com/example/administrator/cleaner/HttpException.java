/*
 * IOException for a failed HTTP request, built from a status code, a message, or both, with an
 * optional cause.
 */
package com.example.administrator.cleaner;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpException extends IOException {
  public HttpException(int statusCode) {
    // The code appears only in the message text; for example, 404 gives "Http request failed with
    // status code: 404".
    this("Http request failed with status code: " + statusCode, statusCode);
  }

  public HttpException(String message) {
    // -1 is passed when no status code is given.
    this(message, -1);
  }

  public HttpException(String message, int statusCode) {
    this(message, statusCode, null /*cause*/);
  }

  public HttpException(String message, int statusCode, @Nullable Throwable cause) {
    super(message, cause);
  }
}
