/*
 * Starts system activities from the given activity with implicit intents: a URL to view, a tel:
 * URI for the dialer, a mailto: URI for a mail app, and a web search whose text rides in an extra.
 */
package cn.edu.vellelor.utils;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;

/**
 * 启动系统内置Activity的工具类
 */
public class InnerActivityUtils {

    private InnerActivityUtils() {

    }

    /**
     * 用浏览器打开网址
     */
    public static void accessUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 打开拨号界面
     */
    public static void dialPhoneNumber(Activity activity, String phoneNumber) {
        // The number is appended to tel: as given, so 123 becomes tel:123, and ACTION_DIAL opens
        // the dialer without placing the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * 给该地址写邮件
     */
    public static void sendEmail(Activity activity, String address) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    /**
     * 在网上搜索内容
     */
    public static void searchContent(Activity activity, String content) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        // The search text goes in the QUERY extra, not in the data URI.
        intent.putExtra(SearchManager.QUERY, content);
        activity.startActivity(intent);
    }
}
