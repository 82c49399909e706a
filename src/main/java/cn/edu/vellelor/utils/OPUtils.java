/*
 * Two shortcuts for an activity: show a progress dialog with no title and a wait message, and
 * start another activity of this app by its class through an explicit intent.
 */
package cn.edu.vellelor.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

/**
 * 常用操作的工具类
 */
public class OPUtils {

    private OPUtils() {

    }

    /**
     * 显示等待对话框
     *
     * @param activity
     */
    public static void showProgressDialog(Activity activity) {
        ProgressDialog.show(activity, null, "请稍候...");
    }

    /**
     * 启动一个Activity
     *
     * @param activity 当前Activity
     * @param cls      要启动的Activity
     */
    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
