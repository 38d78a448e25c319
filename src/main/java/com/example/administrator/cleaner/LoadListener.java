/*
 * RequestDispatcher.submit calls exactly one of these per request, on its worker thread, passing
 * back the groupId it was given.
 */
package com.example.administrator.cleaner;

/**
 * Told when the files of one clean group are deleted, or when deleting failed.
 */
public interface LoadListener {
    void onComplete(int groupId);

    void onError(int groupId, String message);
}
