/*
 * Gives a view's top-left screen position as a Point, using the two values
 * View.getLocationOnScreen fills.
 */
package com.example.administrator.cleaner;

import android.graphics.Point;
import android.view.View;

public class ViewLocationUtils {
    /**
     * 获取view左上角在屏幕上的坐标.
     */
    public static Point getScreenLocation(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return new Point(xy[0], xy[1]);
    }
}
