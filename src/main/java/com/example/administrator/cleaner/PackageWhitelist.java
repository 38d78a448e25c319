/*
 * Assembles lists of package names from installed system apps, input methods, home-screen apps,
 * the app itself and fixed lists. One shared instance builds most source lists once at
 * construction; input method packages are loaded lazily on first use and then cached.
 * getProtectedPackages joins these sources and removes the excluded names. getAllProtectedPackages
 * builds a wider set from all system packages, then adds this app's packages and the result of
 * getProtectedPackages. Each call returns a new list that can contain duplicates.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.example.administrator.cleaner.base.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class PackageWhitelist {
    private static PackageWhitelist instance;
    private final List<String> ownPackages;
    public final List<String> launcherPackages;
    public final List<String> excludedPackages;
    /**
     * System packages that are not in PackageConstants.PACKAGES.
     */
    public final List<String> nonWhitelistedSystemPackages;
    public final List<String> systemPackages;
    private Context context;
    public List<String> inputMethodPackages;

    /**
     * getSystemPackages reads this.context, so context must be assigned before the two scans; each
     * scan walks every installed package.
     */
    public PackageWhitelist(Context context) {
        this.context = context;
        this.ownPackages = getOwnPackages(context);
        this.launcherPackages = PackageLookup.getHomePackages(context);
        this.excludedPackages = PackageLookup.getWhitelist();
        this.nonWhitelistedSystemPackages = getSystemPackages(true);
        this.systemPackages = getSystemPackages(false);
    }

    /**
     * Double-checked creation; the first caller's context is kept and later contexts are ignored.
     */
    public static PackageWhitelist getInstance(Context context) {
        if (instance == null) {
            synchronized (PackageWhitelist.class) {
                if (instance == null) {
                    instance = new PackageWhitelist(context);
                }
            }
        }
        return instance;
    }

    public List<String> getOwnPackages(Context context) {
        List<String> ownPackages = new ArrayList<>();
        ownPackages.add(context.getPackageName());
        return ownPackages;
    }

    public List<String> getProtectedPackages(Context context) {
        List<String> protectedPackages = new ArrayList<>();
        if (this.inputMethodPackages == null) {
            this.inputMethodPackages = getInputMethodPackages(context);
        }
        protectedPackages.addAll(this.inputMethodPackages);
        protectedPackages.addAll(PackageLists.GOOGLE_PACKAGES);
        protectedPackages.addAll(PackageLists.SYSTEM_PACKAGES);
        protectedPackages.addAll(this.ownPackages);
        protectedPackages.addAll(this.launcherPackages);
        protectedPackages.addAll(this.nonWhitelistedSystemPackages);
        // removeAll runs last, so an excluded name is dropped even when several sources added it.
        protectedPackages.removeAll(this.excludedPackages);
        return protectedPackages;
    }

    public List<String> getInputMethodPackages(Context context) {
        List<String> inputMethodPackages = new ArrayList<>();
        try {
            // Any exception, including a missing service, leaves the list empty or partly filled
            // instead of failing.
            List<InputMethodInfo> inputMethodInfos = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).getInputMethodList();
            for (int i = 0; i < inputMethodInfos.size(); i++) {
                inputMethodPackages.add(inputMethodInfos.get(i).getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputMethodPackages;
    }

    public List<String> getAllProtectedPackages() {
        List<String> protectedPackages = new ArrayList<>();
        if (this.inputMethodPackages == null) {
            this.inputMethodPackages = getInputMethodPackages(this.context);
        }
        protectedPackages.addAll(this.inputMethodPackages);
        protectedPackages.addAll(PackageLists.GOOGLE_PACKAGES);
        protectedPackages.addAll(this.ownPackages);
        protectedPackages.addAll(this.launcherPackages);
        protectedPackages.addAll(this.systemPackages);
        protectedPackages.removeAll(this.excludedPackages);
        // These additions come after removeAll, so they stay in the result even when they are also
        // in the excluded list.
        protectedPackages.addAll(PackageLists.OWN_PACKAGES);
        protectedPackages.add(this.context.getPackageName());
        protectedPackages.addAll(getProtectedPackages(BaseApplication.getInstance()));
        return protectedPackages;
    }

    public List<String> getSystemPackages(boolean onlyNonWhitelisted) {
        List<String> packages = new ArrayList<>();
        List<PackageInfo> list = InstalledPackageManager.getInstance(this.context).getInstalledPackages(false);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ApplicationInfo applicationInfo = list.get(i).applicationInfo;
            // A package counts when FLAG_SYSTEM is set; with onlyNonWhitelisted it must also be
            // absent from PackageConstants.PACKAGES.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0 && (!onlyNonWhitelisted || !PackageConstants.PACKAGES.contains(applicationInfo.packageName))) {
                packages.add(applicationInfo.packageName);
            }
        }
        return packages;
    }
}
