/*
 * Checks that Robolectric creates the application class named in the manifest and that
 * BaseApplication's static accessors all return that same instance.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.example.administrator.cleaner.base.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void hostCreatesTheManifestApplication() {
        // The cast fails if the manifest names a different application class.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, BaseApplication.getContext());
        assertSame(app, BaseApplication.getAppContext());
    }
}
