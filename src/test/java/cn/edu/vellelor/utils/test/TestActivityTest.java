package cn.edu.vellelor.utils.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.edu.vellelor.utils.stubs.SmsContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** Each of TestActivity's buttons, clicked on the real screen. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private TestActivity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(SmsContentProvider.class, "sms");
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    private static ViewGroup layout(Activity screen) {
        // Takes the first child of the content frame, the layout TestActivity set as its content;
        // its direct children are the buttons.
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void click(String label) {
        ViewGroup layout = layout(activity);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Every direct child is cast to TextView, so a child that is not one would throw
            // ClassCastException here.
            TextView button = (TextView) layout.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                button.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no child carries the label, failing the test with the label named.
        throw new AssertionError("no button " + label);
    }

    private String[] networkDialogLines() {
        click("顶部中间");
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The top-centre button must show an alert with the network title; the message is split on
        // newlines so each entry can be checked alone.
        assertEquals("网络信息", dialog.getTitle().toString());
        return dialog.getMessage().toString().split("\n");
    }

    @Test
    public void showsNineLabelledButtons() {
        ViewGroup layout = layout(activity);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            labels.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        // The order of direct children in the layout; the tests below find buttons by these exact
        // labels, so renaming one breaks them.
        assertEquals(Arrays.asList("启动图片下载", "左上角", "顶部中间", "短信工具测试", "启动内置Activity",
                "右中间", "左下角", "底部中间", "右下角"), labels);
    }

    @Test
    public void topLeftShowsAProgressDialog() {
        click("左上角");
        // The latest dialog of any kind must be a ProgressDialog that is still showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void centreOpensDeviceTestActivityWithTheScreenSize() {
        click("启动图片下载");
        // The shadow records the start instead of performing it, so the test builds
        // DeviceTestActivity itself with the same intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceTestActivity.class.getName(), intent.getComponent().getClassName());
        Activity device = Robolectric.buildActivity(DeviceTestActivity.class, intent).setup().get();
        DisplayMetrics metrics = device.getResources().getDisplayMetrics();
        // The expected text is built from the new activity's own metrics, the same pixel width and
        // height DeviceInfoUtils reads.
        assertEquals("屏幕宽度:" + metrics.widthPixels + "\n屏幕高度:" + metrics.heightPixels,
                ((TextView) layout(device).getChildAt(0)).getText().toString());
    }

    @Test
    public void topCentreShowsTheWifiState() throws Exception {
        // Wi-Fi is marked connected for TYPE_WIFI, the network isWIFIActive asks about.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("02:11:22:33:44:55");
        // This address becomes the int that getWifiIP formats, expected back as 127.0.0.2.
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 2}));
        shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);

        String[] lines = networkDialogLines();
        // Entry 1 is left unchecked and entry 2, the local IP, only by its prefix, since that
        // address comes from the JVM's own interfaces.
        assertEquals(6, lines.length);
        assertEquals("网络是否连接:true", lines[0]);
        assertTrue(lines[2].startsWith("获取本地IP地址:"));
        assertEquals("WIFI是否连接:true", lines[3]);
        // The MAC entry's label ends with a full-width colon, unlike the others.
        assertEquals("当前设备Mac地址：02:11:22:33:44:55", lines[4]);
        assertEquals("WIFI下的IP地址:127.0.0.2", lines[5]);
    }

    @Test
    public void topCentreWithoutANetworkSaysNotConnected() {
        // With no active network, haveInternet and isnetWorkAviable both return false, and the
        // test expects the first two entries to carry the same text.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        String[] lines = networkDialogLines();
        assertEquals("网络是否连接:false", lines[0]);
        assertEquals("网络是否连接:false", lines[1]);
    }

    @Test
    public void topRightSendsTheLongTextInPartsAndPrintsTheInboxNewestFirst() {
        // Two inbox rows and one sent row: the older inbox row has no person and date 0, the newer
        // adds a person and date 60000 ms, and the sent row reuses those values with type 2.
        ContentValues row = new ContentValues();
        row.put("address", "123");
        row.put("body", "older");
        row.put("date", 0L);
        row.put("type", 1);
        activity.getContentResolver().insert(Uri.parse("content://sms/inbox"), row);
        row.put("person", "Ann");
        row.put("body", "newer");
        row.put("date", 60000L);
        activity.getContentResolver().insert(Uri.parse("content://sms/inbox"), row);
        row.put("type", 2);
        activity.getContentResolver().insert(Uri.parse("content://sms/sent"), row);
        // The default time zone is set to UTC so dates format the same on any machine, and
        // System.out is captured to read what the click prints; both are restored in finally even
        // if the click fails.
        TimeZone zone = TimeZone.getDefault();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            System.setOut(new PrintStream(printed, true));
            click("短信工具测试");
        } finally {
            System.setOut(out);
            TimeZone.setDefault(zone);
        }

        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("12300000000", sent.getDestinationAddress());
        // The text, the word repeated 41 times plus two CJK characters, 166 characters in all,
        // must arrive split into three parts, each with its own sent and delivery intent.
        assertEquals(3, sent.getParts().size());
        assertEquals("love".repeat(41) + "爱你", String.join("", sent.getParts()));
        assertEquals(3, sent.getSentIntents().size());
        assertEquals(3, sent.getDeliveryIntents().size());
        // Only inbox rows are printed, newest first; a row without a person prints null, and 60000
        // ms prints as one minute past the epoch in UTC.
        assertEquals("1970-01-01 00:01:00:Ann:123:newer:1\n1970-01-01 00:00:00:null:123:older:1\n", printed.toString());
    }

    @Test
    public void leftCentreStartsTheFourSystemActivitiesInOrder() {
        click("启动内置Activity");
        // Intents come back newest first, so the first popped is the last started: browsing was
        // started first and search last.
        Intent search = shadowOf(activity).getNextStartedActivity();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://www.baidu.com", browse.getAction() + " " + browse.getDataString());
        assertEquals(Intent.ACTION_DIAL + " tel:12300000000", dial.getAction() + " " + dial.getDataString());
        assertEquals(Intent.ACTION_SENDTO + " mailto:someone@mail.example", mail.getAction() + " " + mail.getDataString());
        // The search text travels in the SearchManager.QUERY extra, not in the data URI.
        assertEquals(Intent.ACTION_WEB_SEARCH + " Love", search.getAction() + " " + search.getStringExtra(SearchManager.QUERY));
    }
}
