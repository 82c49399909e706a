/*
 * Toasts whether a sent message went out, judged only by the broadcast's result code.
 */
package cn.edu.vellelor.utils.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 短信发送结果的广播
 */
public class SMSSendReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only RESULT_OK counts as success; any other code, such as RESULT_ERROR_GENERIC_FAILURE,
        // gives the failure toast.
        if (getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(context, "短信发送成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "短信发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
