/*
 * Callback told either that an operation completed or that it was cancelled.
 */
package com.example.administrator.cleaner;

public interface CancelableCallback {
  void onComplete();

  void onCancel();
}
