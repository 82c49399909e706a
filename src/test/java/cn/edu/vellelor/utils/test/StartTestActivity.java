/*
 * Runs TestActivity inside Robolectric as a driver rather than a check: it prints every text view
 * on the screen, then for each label in the comma-separated click system property clicks the
 * matching view and prints what followed. After each click the main looper is drained, then it
 * reports a dialog newer than the last one reported, the activities the click started, the screens
 * of those with an explicit component, and any single or multipart text message recorded by the
 * shadow SmsManager, clearing those records so the next click starts fresh.
 */
package cn.edu.vellelor.utils.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.edu.vellelor.utils.stubs.SmsContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts TestActivity in Robolectric, its host here, with the stand-ins of stubs/ in place, and
 * prints the screen: each button's label. With -Dclick="label,label" it clicks those buttons in
 * turn and prints what each click brought up: the newest dialog, the activities started, in order (and
 * the screen of one of this app's) and the text messages handed to SmsManager.
 * Run: mvn -q test -Dtest=StartTestActivity -Dclick=左上角
 */
@RunWith(RobolectricTestRunner.class)
public class StartTestActivity {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(SmsContentProvider.class, "sms");
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        List<TextView> buttons = printScreen(activity);
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        AlertDialog shownDialog = null;
        // With the property unset the split yields one empty label, skipped below, so only the
        // screen is printed.
        for (String label : System.getProperty("click", "").split(",")) {
            if (label.isEmpty()) {
                continue;
            }
            System.out.println("click " + label);
            // Only views collected from TestActivity's own screen are searched; an unknown label
            // throws IllegalArgumentException and ends the run.
            buttons.stream().filter(b -> b.getText().toString().equals(label)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no button " + label)).performClick();
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The latest alert dialog stays the same across later clicks, so comparing it with
            // shownDialog prints each dialog once.
            if (dialog != null && dialog != shownDialog) {
                shownDialog = dialog;
                ShadowAlertDialog shadow = shadowOf(dialog);
                System.out.println("  " + dialog.getClass().getSimpleName() + " \"" + shadow.getTitle() + "\":\n" + shadow.getMessage());
            }
            List<Intent> started = new ArrayList<>();
            // The shadow hands back the most recently started intent first, as the four-activity
            // test in TestActivityTest shows, so adding each at index 0 restores start order.
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.add(0, intent);
            }
            for (Intent intent : started) {
                System.out.println("  activity started: " + intent.toUri(0));
                // Only explicit intents name a class to build; implicit ones, such as the browser
                // or dialer intents, are only printed.
                if (intent.getComponent() != null) {
                    // The class must be on the test classpath, and asSubclass throws
                    // ClassCastException if the component is not an Activity.
                    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    printScreen(Robolectric.buildActivity(screen, intent).setup().get());
                }
            }
            if (sms.getLastSentTextMessageParams() != null) {
                System.out.println("  SMS to " + sms.getLastSentTextMessageParams().getDestinationAddress()
                        + ": " + sms.getLastSentTextMessageParams().getText());
                // Cleared after printing so the same message is not reported again after a later
                // click.
                sms.clearLastSentTextMessageParams();
            }
            if (sms.getLastSentMultipartTextMessageParams() != null) {
                System.out.println("  SMS to " + sms.getLastSentMultipartTextMessageParams().getDestinationAddress()
                        + " in parts: " + sms.getLastSentMultipartTextMessageParams().getParts());
                sms.clearLastSentMultipartTextMessageParams();
            }
        }
    }

    /** Prints each text on the activity's screen and returns the views that hold them. */
    private static List<TextView> printScreen(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + ":");
        List<TextView> texts = new ArrayList<>();
        // Starts from the content frame that holds whatever the activity set as its content view.
        collectTexts(activity.findViewById(android.R.id.content), texts);
        for (TextView text : texts) {
            System.out.println("  [" + text.getText() + "]");
        }
        return texts;
    }

    private static void collectTexts(View view, List<TextView> texts) {
        // A TextView is collected and not descended into; Button extends TextView, so buttons
        // appear here with their labels.
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            // Children are visited depth first in child order, which fixes the order of printing
            // and of the returned list.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
