/*
 * Checks SMSUtils under Robolectric: a short text goes through SmsManager as a single message,
 * registered send and delivery receivers toast the results of the pending intents attached to the
 * send and fall silent once unregistered, and getSMS reads the rows of one box from the provider.
 * Before each test SmsContentProvider is registered under the sms authority and the shadow
 * SmsManager's last multipart record is cleared, so an earlier test's send cannot satisfy or break
 * the assertions.
 */
package cn.edu.vellelor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.telephony.SmsManager;

import cn.edu.vellelor.utils.domain.SMSInfo;
import cn.edu.vellelor.utils.service.SMSDeliveryReceiver;
import cn.edu.vellelor.utils.service.SMSSendReceiver;
import cn.edu.vellelor.utils.stubs.SmsContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SMSUtilsTest {

    private Context context;

    private ShadowSmsManager smsManager;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(SmsContentProvider.class, "sms");
        context = RuntimeEnvironment.getApplication();
        smsManager = shadowOf(SmsManager.getDefault());
        // Only the multipart record is cleared, because the first test asserts it stays null after
        // a single-part send.
        smsManager.clearLastSentMultipartTextMessageParams();
    }

    @Test
    public void aTextOfSeventyCharsGoesAsOneMessage() {
        // A text of exactly seventy characters is expected on the single-part path, with the
        // multipart record left null.
        SMSUtils.sendSMS(context, "12300000000", "a".repeat(70));
        assertEquals("a".repeat(70), smsManager.getLastSentTextMessageParams().getText());
        assertEquals("12300000000", smsManager.getLastSentTextMessageParams().getDestinationAddress());
        assertNull(smsManager.getLastSentMultipartTextMessageParams());
    }

    private static void send(PendingIntent intent, int resultCode) throws PendingIntent.CanceledException {
        // Fires the pending intent with the given result code, then drains the main looper so the
        // receiver runs and its toast is recorded before the assertion.
        intent.send(RuntimeEnvironment.getApplication(), resultCode, null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registeredReceiversToastTheResultUntilUnregistered() throws Exception {
        SMSSendReceiver sendReceiver = new SMSSendReceiver();
        SMSDeliveryReceiver deliveryReceiver = new SMSDeliveryReceiver();
        SMSUtils.registerSendSMSListen(context, sendReceiver);
        SMSUtils.registerDeliverySMSListen(context, deliveryReceiver);
        SMSUtils.sendSMS(context, "12300000000", "hi");
        ShadowSmsManager.TextSmsParams sent = smsManager.getLastSentTextMessageParams();

        // The same sent intent is fired twice: RESULT_OK must give the success toast and the
        // generic failure code the failure toast.
        send(sent.getSentIntent(), Activity.RESULT_OK);
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
        send(sent.getSentIntent(), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast());
        send(sent.getDeliveryIntent(), Activity.RESULT_OK);
        assertEquals("短信已送达", ShadowToast.getTextOfLatestToast());

        // After unregistering, the toasts are reset so a null latest toast proves neither firing
        // reached a receiver.
        SMSUtils.unRegisterSendSMSListen(context, sendReceiver);
        SMSUtils.unRegisterDeliverySMSListen(context, deliveryReceiver);
        ShadowToast.reset();
        send(sent.getSentIntent(), Activity.RESULT_OK);
        send(sent.getDeliveryIntent(), Activity.RESULT_OK);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getSMSReadsOnlyTheBoxOfItsPath() {
        ContentValues row = new ContentValues();
        row.put("address", "456");
        row.put("person", "Ann");
        row.put("body", "out");
        row.put("type", 2);
        // The same values go to the sent box with type 2 and, with type changed to 1, to the
        // inbox; reading the sent path must return only the first row.
        context.getContentResolver().insert(Uri.parse("content://sms/sent"), row);
        row.put("type", 1);
        context.getContentResolver().insert(Uri.parse("content://sms/inbox"), row);

        List<SMSInfo> smsInfos = SMSUtils.getSMS(context, "content://sms/sent");
        assertEquals(1, smsInfos.size());
        // Name must come from person, phone number from address, body from body and type from
        // type.
        assertEquals("Ann 456 out 2", smsInfos.get(0).getName() + " " + smsInfos.get(0).getPhoneNumber() + " "
                + smsInfos.get(0).getSmsBody() + " " + smsInfos.get(0).getType());
    }

    @Test
    public void getSMSOfAnEmptyBoxIsEmpty() {
        // With no rows inserted, an empty list is expected rather than null.
        assertTrue(SMSUtils.getSMS(context, "content://sms/inbox").isEmpty());
    }
}
