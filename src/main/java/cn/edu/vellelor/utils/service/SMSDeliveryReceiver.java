/*
 * Shows a short toast saying the message was delivered on every broadcast it receives, without
 * reading the intent or result code.
 */
package cn.edu.vellelor.utils.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 短信送达的广播
 */
public class SMSDeliveryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "短信已送达", Toast.LENGTH_SHORT).show();
    }
}
