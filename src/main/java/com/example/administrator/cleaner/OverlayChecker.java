package com.example.administrator.cleaner;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class OverlayChecker {

    private static boolean initialized;
    private static boolean miui;

    private static boolean isOpAllowed(Context ctx) {
        try {
            return getOpMode(ctx) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static int getOpMode(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Object systemService = context.getSystemService(Context.APP_OPS_SERVICE);
                return (int) systemService.getClass().getMethod("checkOp", int.class, int.class, String.class)
                        .invoke(systemService, 24, Binder.getCallingUid(), context.getPackageName());
            } catch (Throwable e) {
                return -1;
            }
        }
        ComponentName topActivity = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            if (applicationInfo != null && (applicationInfo.flags & 134217728) == 0) {
                return 0;
            }
            return -1;
        } catch (Throwable e) {
            return -1;
        }
    }

    public static boolean canDrawOverlay(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            return checkOp(context, 24);
        }
        return true;
    }

    private static boolean checkPermission(Context ctx) {
        if (!initialized) {
            miui = isMiui();
            huawei = isHuawei();
            initialized = true;
        }
        if (huawei) {
            return canDrawOverlay(ctx);
        }
        if (miui) {
            return checkMiui(ctx);
        }
        return true;
    }

    private static boolean checkMiui(Context ctx) {
        if (isMiui()) {
            return isOpAllowed(ctx);
        }
        return false;
    }

    /**
     * 判断上当前是否有权限
     */
    public static boolean hasOverlayPermission(Context ctx) {
        return checkPermission(ctx);
    }

    private static boolean isMiui() {
        if ("Xiaomi".equalsIgnoreCase(Build.BRAND)) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 25) {
            return false;
        }
        File file = new File("/system/build.prop");
        try {
            FileReader reader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(reader);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                } else if (line.toLowerCase().contains("ro.miui.ui.version.name")) {
                    bufferedReader.close();
                    return true;
                }
            }
            bufferedReader.close();
            return false;
        } catch (IOException ioe) {
            return false;
        }
    }


    private static boolean huawei;

    public static boolean isHuawei() {
        if (android.os.Build.MANUFACTURER.contains("HUAWEI")) {
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;

        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            try {
                Class<?> appOpsClass = AppOpsManager.class;

                Class[] parameterTypes = new Class[3];
                parameterTypes[0] = Integer.TYPE;
                parameterTypes[1] = Integer.TYPE;
                parameterTypes[2] = String.class;

                Method method = appOpsClass.getDeclaredMethod("checkOp", parameterTypes);

                Object[] arguments = new Object[3];
                arguments[0] = op;
                arguments[1] = Binder.getCallingUid();
                arguments[2] = context.getPackageName();

                int mode = (Integer) method.invoke(manager, arguments);

                if (mode == AppOpsManager.MODE_ALLOWED) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }
}
