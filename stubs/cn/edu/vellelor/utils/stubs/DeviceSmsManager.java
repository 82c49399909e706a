/*
 * Stand-in for the device's SMS service: a Robolectric shadow of SmsManager. The host has no
 * telephony to name a subscription, so getSubscriptionId() answers the default one and the
 * framework's own divideMessage splits the text; ShadowSmsManager records what is sent.
 */
package cn.edu.vellelor.utils.stubs;

import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

@Implements(SmsManager.class)
public class DeviceSmsManager extends ShadowSmsManager {

    @Implementation
    protected int getSubscriptionId() {
        return SubscriptionManager.DEFAULT_SUBSCRIPTION_ID;
    }
}
