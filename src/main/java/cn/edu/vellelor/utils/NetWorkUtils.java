/*
 * Answers network questions through two system services: ConnectivityManager tells whether the
 * active network or the Wi-Fi network is connected or available, and WifiManager gives the Wi-Fi
 * MAC and IPv4 address, while the local IP instead walks the Java network interfaces. Each call
 * asks the service anew, so nothing is kept between calls.
 */
package cn.edu.vellelor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络信息的工具类
 */
public class NetWorkUtils {

    private NetWorkUtils() {

    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static WifiManager getWifiManager(Context context) {
        // Fetched through the application context, so the manager is not bound to an activity that
        // may be passed in.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 网络是否已连接
     */
    public static boolean haveInternet(Context context) {
        NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
        // With no active network the info is null, which reads as false instead of throwing.
        return info != null && info.isConnected();
    }

    /**
     * 网络是否可用
     */
    public static boolean isnetWorkAviable(Context context) {
        NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * 本机第一个非回环的IPv4地址，没有时为null
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are visited in enumeration order and the first
            // non-loopback IPv4 address wins; IPv6 addresses are skipped, so a device with only
            // IPv6 gets null.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // After printing the trace the method falls through and returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * WIFI是否已连接
     */
    public static boolean isWIFIActive(Context context) {
        NetworkInfo wifiInfo = getConnectivityManager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo != null && wifiInfo.isConnected();
    }

    /**
     * 设备的Mac地址
     */
    public static String getLocalMacAddress(Context context) {
        return getWifiManager(context).getConnectionInfo().getMacAddress();
    }

    /**
     * WIFI下的IP地址
     */
    public static String getWifiIP(Context context) {
        // getIpAddress packs the IPv4 address into an int, which formatIpAddress turns back into
        // dotted text; TestActivityTest sets address bytes 127, 0, 0, 2 and expects 127.0.0.2.
        return Formatter.formatIpAddress(getWifiManager(context).getConnectionInfo().getIpAddress());
    }
}
