/*
 * The same collection as PackageLists.BROWSER_PACKAGES under another name; the reference is
 * shared, not copied.
 */
package com.example.administrator.cleaner;

import java.util.Collection;

/**
 * System packages that boosting may still stop: the preinstalled browsers.
 */
public class PackageConstants {
    public static final Collection<String> PACKAGES = PackageLists.BROWSER_PACKAGES;
}
