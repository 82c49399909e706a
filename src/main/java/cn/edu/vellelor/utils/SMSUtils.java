/*
 * Sends text messages through the platform SmsManager and reads stored messages from a content
 * URI. sendSMS attaches pending broadcasts under two fixed actions. The register methods attach
 * the given receivers to those same actions, so a caller registers first to hear send and delivery
 * results and later unregisters with the same receiver objects. getSMS turns each row of the
 * queried URI into an SMSInfo, newest first.
 */
package cn.edu.vellelor.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.SmsManager;

import cn.edu.vellelor.utils.domain.SMSInfo;
import cn.edu.vellelor.utils.service.SMSDeliveryReceiver;
import cn.edu.vellelor.utils.service.SMSSendReceiver;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 操作短信的工具类
 */
public class SMSUtils {

    /**
     * Action of the broadcast fired with the send result; registerSendSMSListen filters on this
     * same string, so the two must stay equal.
     */
    private static final String SMS_SEND = "cn.edu.vellelor.sendsms";

    /**
     * Action of the broadcast fired with the delivery report; registerDeliverySMSListen filters on
     * it.
     */
    private static final String SMS_DELIVERY = "cn.edu.vellelor.receivesms";

    /**
     * Length threshold in chars: content longer than this goes through the multipart path.
     */
    private static final int SMS_MAX = 70;


    private SMSUtils() {

    }

    /***
     * 调用系统短信api发送短信
     * @param context
     * @param phoneNumber 手机号
     * @param content 短信内容
     */
    public static void sendSMS(Context context, String phoneNumber, String content) {

        SmsManager smsManager = SmsManager.getDefault();//得到发送短信对象

        Intent sendIntent = new Intent(SMS_SEND);
        Intent deliveryIntent = new Intent(SMS_DELIVERY);

        PendingIntent sendPendingIntent = PendingIntent.getBroadcast(context, 0, sendIntent, 0);
        PendingIntent deliveryPendingIntent = PendingIntent.getBroadcast(context, 0, deliveryIntent, 0);

        // Example: a 100-character body exceeds 70, so divideMessage splits it and the lists below
        // get one sent intent and one delivery intent per part, all of equal size.
        if (content.length() > SMS_MAX) {//说明短信过长，需要分隔发送
            ArrayList<String> smsMessages = smsManager.divideMessage(content);
            ArrayList<PendingIntent> sentIntents = new ArrayList<>();
            ArrayList<PendingIntent> deliveryIntents = new ArrayList<>();
            for (int i = 0; i < smsMessages.size(); i++) {
                // The same action and request code are used each time, so every part reports to
                // the receivers registered under SMS_SEND and SMS_DELIVERY.
                sentIntents.add(PendingIntent.getBroadcast(context, 0, sendIntent, 0));
                deliveryIntents.add(PendingIntent.getBroadcast(context, 0, deliveryIntent, 0));
            }
            smsManager.sendMultipartTextMessage(phoneNumber, null, smsMessages, sentIntents, deliveryIntents);
        } else {
            smsManager.sendTextMessage(phoneNumber, null, content, sendPendingIntent, deliveryPendingIntent);
        }
    }


    /**
     * 注册发送短信的广播
     *
     * @param context
     * @param smsSendReceiver
     */
    public static void registerSendSMSListen(Context context, SMSSendReceiver smsSendReceiver) {
        // Must be called before sendSMS to catch its results; the receiver stays attached until
        // unRegisterSendSMSListen gets the same object.
        context.registerReceiver(smsSendReceiver, new IntentFilter(SMS_SEND));
    }

    /**
     * 注册短信送达的广播
     *
     * @param context
     * @param smsDeliveryReceiver
     */
    public static void registerDeliverySMSListen(Context context, SMSDeliveryReceiver smsDeliveryReceiver) {
        context.registerReceiver(smsDeliveryReceiver, new IntentFilter(SMS_DELIVERY));
    }


    /**
     * 注销发送短信的广播
     *
     * @param context
     * @param smsSendReceiver
     */
    public static void unRegisterSendSMSListen(Context context, SMSSendReceiver smsSendReceiver) {
        context.unregisterReceiver(smsSendReceiver);
    }

    /**
     * 注销短信送达的broadcast
     *
     * @param context
     * @param smsDeliveryReceiver
     */
    public static void unRegisterDeliverySMSListen(Context context, SMSDeliveryReceiver smsDeliveryReceiver) {
        context.unregisterReceiver(smsDeliveryReceiver);
    }



    /**
     * 按路径获得所有SMS
     *
     * @param context
     * @param smsPath 短信的uri
     * @return
     */
    public static List<SMSInfo> getSMS(Context context, String smsPath) {

        List<SMSInfo> smsInfos = new ArrayList<>();
        Uri queryUri = Uri.parse(smsPath);
        String[] projection = {"_id", "address", "person", "body", "date", "type"};
        // Sorted by date descending so the list comes back newest first.
        Cursor cursor = context.getContentResolver().query(queryUri, projection, null, null, "date desc");

        // An empty result leaves moveToFirst false, and the method returns an empty list.
        if (cursor.moveToFirst()) {
            // Column indexes are looked up once and reused for every row.
            int index_Address = cursor.getColumnIndex("address");
            int index_Person = cursor.getColumnIndex("person");
            int index_Body = cursor.getColumnIndex("body");
            int index_Date = cursor.getColumnIndex("date");
            int index_Type = cursor.getColumnIndex("type");

            do {
                SMSInfo smsInfo = new SMSInfo();
                // The date column is read as epoch milliseconds and formatted as yyyy-MM-dd
                // HH:mm:ss in the default time zone.
                Date smsDate = new Date(cursor.getLong(index_Date));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                smsInfo.setDate(sdf.format(smsDate));

                smsInfo.setName(cursor.getString(index_Person));
                smsInfo.setPhoneNumber(cursor.getString(index_Address));
                smsInfo.setSmsBody(cursor.getString(index_Body));
                smsInfo.setType(cursor.getInt(index_Type));
                smsInfos.add(smsInfo);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return smsInfos;

    }


}
