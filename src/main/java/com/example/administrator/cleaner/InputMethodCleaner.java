/*
 * Drops the input method manager's references to views owned by a given context. It reads three
 * private fields by reflection and nulls those whose view belongs to exactly that context object.
 * A null context or manager makes it a no-op.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodCleaner {

    public static void clearInputMethodViews(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Any field missing on the running platform throws into the catch, is printed, and the
        // loop moves on to the next name.
        final String[] inputFieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String fieldName : inputFieldNames) {
            try {
                Field editorField = imm.getClass().getDeclaredField(fieldName);
                // The fields are private, so access must be enabled before get and set.
                if (!editorField.isAccessible()) {
                    editorField.setAccessible(true);
                }
                Object editorObj = editorField.get(imm);
                // Null or non-View values are left alone; a view from a different context ends the
                // whole method, so later names in the list are not checked.
                if (editorObj != null && editorObj instanceof View) {
                    View editorView = (View) editorObj;
                    // Cutting the reference between the IMM and the Context
                    if (editorView.getContext() == context) {
                        editorField.set(imm, null);
                    } else {
                        // If the input field doesn't belong to the calling activity
                        // we don't touch it
                        return;
                    }
                }
            } catch (final Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
