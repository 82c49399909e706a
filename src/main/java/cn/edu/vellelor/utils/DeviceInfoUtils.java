/*
 * Reads the screen width and height in pixels from the display metrics of the given context's
 * resources, through static methods only.
 */
package cn.edu.vellelor.utils;

import android.content.Context;

/**
 * 获得设备信息的工具类
 */
public class DeviceInfoUtils {

    /**
     * Private so the class is only used through its static methods.
     */
    private DeviceInfoUtils() {

    }

    /**
     * 屏幕宽度(px)
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
