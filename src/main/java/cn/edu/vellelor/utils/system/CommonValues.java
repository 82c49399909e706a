/*
 * Copies the system display density, scaled density and pixel size into static fields once, when
 * the class loads, so later changes to the metrics are not picked up unless the fields are
 * reassigned.
 */
package cn.edu.vellelor.utils.system;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 设备的屏幕信息，由系统的DisplayMetrics取得
 */
public class CommonValues {

    private static final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    public static float denstity = metrics.density;

    public static float scaleDenstity = metrics.scaledDensity;

    public static int screenPixWidth = metrics.widthPixels;

    public static int screenPixHeight = metrics.heightPixels;

    private CommonValues() {

    }
}
