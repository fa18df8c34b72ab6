/*
 * Starts the app inside Robolectric and drives it the way a player would. reset clears static
 * singletons by reflection. startGame runs the splash, waits for the intent it starts, and builds
 * the game activity from that intent. The other helpers press buttons on the latest alert dialog,
 * search view trees for text, and read logged messages. Every wait goes through idle, so work the
 * app posts with a delay runs in test time. The dialog helpers act on ShadowAlertDialog's latest
 * dialog, so call them only after the step that shows the dialog you want.
 */
package com.veltevio.hudie;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.platformsdk.core.SessionManager;
import com.baidu.platformsdk.net.RequestExecutor;
import com.u8.sdk.GuoPanSDK;
import com.veltevio.hudie.example.GameActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Starts the app as the launcher does and acts on the platform's screens as a player would.
 * Singletons outlive a Robolectric test, so each start puts them back to a new process's state.
 */
public final class GameHarness {

    /**
     * Leaves a test logged out and unpaid: it drops the GuoPanSDK and HudieApi instances, clears
     * the report flag, empties the platform session and turns the paid flag off. Call it before
     * building any activity, as startGame does.
     */
    public static void reset() throws Exception {
        setStatic(GuoPanSDK.class, "instance", null);
        setStatic(HudieApi.class, "instance", null);
        setStatic(HudieApi.class, "sHasReportPlayerInfo", false);
        SessionManager.getInstance().setSession(null);
        RequestExecutor.getInstance().setPaid(false);
    }

    /**
     * Writes a static field, private or not. The null target works only for a static field, and an
     * unknown name throws NoSuchFieldException.
     */
    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Splash, hand-over, game activity: the game's login screen is then showing. */
    public static ActivityController<GameActivity> startGame() throws Exception {
        reset();
        Activity splash = Robolectric.buildActivity(HudieSplashActivity.class).setup().get();
        // Gives the splash up to ten seconds to start the next activity; null means it never did.
        Intent handOver = awaitStart(splash, 10000);
        assertNotNull("splash did not hand over", handOver);
        // Building the game from the splash's own intent gives it the same extras a real launch
        // would.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, handOver).setup();
        // Runs work posted during setup, so the login screen is up by the time startGame returns.
        idle();
        return game;
    }

    /** The next activity that the activity starts, waiting for its threads and the main looper. */
    public static Intent awaitStart(Activity activity, long millis) throws InterruptedException {
        // The deadline uses wall-clock time because the app's threads run in real time, while the
        // looper moves only when idle is called. Each pass sleeps 50 ms and then idles, so a 10000
        // ms wait makes at most about 200 passes.
        long end = System.currentTimeMillis() + millis;
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one or null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    /** Runs the main looper through a second of the platform's and the app's time. */
    public static void idle() {
        // Moves the looper's clock ahead one second and runs every task due by then, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Fills the login screen in front and presses Login. */
    public static void login(String account, String idNumber) {
        // Finds the fields by position: child 0 is the account and child 1 is the ID number.
        // Reordering the form breaks this, and it throws if no dialog has been shown.
        LinearLayout form = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) form.getChildAt(0)).setText(account);
        ((EditText) form.getChildAt(1)).setText(idNumber);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    public static void press(int button) {
        // button is one of DialogInterface's BUTTON_ constants; idling afterwards lets the click's
        // follow-up work run before the caller checks results.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    public static String title() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no dialog has been shown, and the text "null" when the latest dialog has
        // no title.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    /** The view under root showing the text. */
    public static View find(View root, String text) {
        // Searches depth-first, so the first match in child order wins. Buttons are TextViews, so
        // their labels are found too. contentEquals compares the characters of any CharSequence,
        // including styled text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages for the tag in the order they were logged; an empty list when nothing was
        // logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What U8SDK received last. */
    public static String result() {
        List<String> results = logs("U8SDK");
        // Each step's outcome is the last U8SDK message, so tests read this right after the step;
        // null if nothing was logged.
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    /** An ID card number of someone who turned the age a month ago. */
    public static String idNumberAged(int years) {
        // For 30 the birth date falls 30 years and one more month before today; Calendar rolls the
        // year back when the month goes below January. The result is a 6-digit prefix, an 8-digit
        // date and a 4-digit suffix, 18 characters in all, with Locale.US keeping ASCII digits.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -years);
        birth.add(Calendar.MONTH, -1);
        return "110101" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(birth.getTime()) + "1234";
    }
}
