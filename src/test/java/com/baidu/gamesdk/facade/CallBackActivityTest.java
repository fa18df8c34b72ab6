/*
 * Robolectric checks of CallBackActivity's relay. Each static entry starts the relay from a caller
 * activity, and the relay starts the TempActivity for a result with the entry's extras. The
 * result's resultCode and resultDes then come back through the IResponse before the relay
 * finishes. The helpers start and answer carry out the two halves of that round trip. The later
 * tests cover missing data, recreation and a start with no pending callback.
 */
package com.baidu.gamesdk.facade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallBackActivityTest {
    /**
     * The shared cb writes these fields. Starting at -1, a code no answer in these tests gives,
     * makes a missing answer show.
     */
    private int code = -1;
    private String des;
    private final IResponse<Void> cb = (c, d, v) -> { code = c; des = d; };

    /**
     * Runs the entry on a plain caller, then builds CallBackActivity from the intent the entry
     * started, as the system would.
     */
    private Activity start(BiConsumer<Activity, IResponse<Void>> entry) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        entry.accept(caller, cb);
        Intent i = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CallBackActivity.class, i).setup().get();
    }

    /**
     * Feeds RESULT_OK and the given data to the request that CallBackActivity itself started.
     */
    private void answer(Activity a, Intent data) {
        Intent t = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(t, Activity.RESULT_OK, data);
    }

    @Test
    public void entriesLaunchTempActivityAndForwardItsResult() {
        PayOrderInfo order = new PayOrderInfo();
        order.setCooperatorOrderSerial("o1");
        Map<String, BiConsumer<Activity, IResponse<Void>>> entries = new LinkedHashMap<>();
        entries.put("login", (c, r) -> CallBackActivity.login(c, "x", r));
        entries.put("pay", (c, r) -> CallBackActivity.pay(c, order, r));
        entries.put("float_view", (c, r) -> CallBackActivity.showFloatView(c, 2, "d", "h", r));
        entries.put("change_account", (c, r) -> CallBackActivity.changeAccount(c, "x", r));
        // Each round overwrites code and des, so each round's assertions see only that round's
        // answer.
        for (Map.Entry<String, BiConsumer<Activity, IResponse<Void>>> e : entries.entrySet()) {
            Activity a = start(e.getValue());
            // peek leaves the request in place, so answer can take it afterwards.
            Intent t = shadowOf(a).peekNextStartedActivityForResult().intent;
            assertEquals("com.baidu.platformsdk.wxpay", t.getComponent().getPackageName());
            assertEquals("com.baidu.gamesdk.impl.TempActivity", t.getComponent().getClassName());
            assertEquals(e.getKey(), t.getStringExtra("params"));
            if (e.getKey().equals("pay")) {
                assertEquals("o1", t.<PayOrderInfo>getParcelableExtra("PayOrderInfo").getCooperatorOrderSerial());
            } else if (e.getKey().equals("float_view")) {
                assertEquals(2, t.getIntExtra("downOnOff", 0));
                assertEquals("d", t.getStringExtra("url"));
                assertEquals("h", t.getStringExtra("buildH5"));
                assertTrue(t.getBooleanExtra("isAidlStart", false));
            }
            // For example, for pay des must read ok-pay, carried over from resultDes.
            answer(a, new Intent().putExtra("resultCode", 0).putExtra("resultDes", "ok-" + e.getKey()));
            assertEquals(0, code);
            assertEquals("ok-" + e.getKey(), des);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void resultWithoutCodeOrDataIsReportedAsOne() {
        // An Intent without resultCode is reported as code 1.
        answer(start((c, r) -> CallBackActivity.login(c, "x", r)), new Intent());
        assertEquals(1, code);
        // The reset stops the next check from passing on the leftover 1.
        code = -1;
        Activity backedOut = start((c, r) -> CallBackActivity.pay(c, new PayOrderInfo(), r));
        // Null data also gives 1, and the relay still finishes.
        answer(backedOut, null);
        assertEquals(1, code);
        assertTrue(backedOut.isFinishing());
    }

    @Test
    public void recreatedActivityStillForwardsTheResult() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CallBackActivity.login(caller, "x", cb);
        ActivityController<CallBackActivity> c = Robolectric.buildActivity(CallBackActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        // Recreation keeps the pending callback, and the new instance stays open until a result
        // arrives.
        c.recreate();
        assertFalse(c.get().isFinishing());
        // onActivityResult is called on the recreated instance directly, and requestCode 0 is
        // accepted.
        shadowOf(c.get()).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("resultCode", 0));
        assertEquals(0, code);
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void startWithoutPendingCallbackFinishesAtOnce() {
        // Started directly with only the params extra, so no entry has registered a callback.
        Intent i = new Intent().putExtra(CallBackActivity.INTENT_KEY_PARAMS, "login");
        Activity a = Robolectric.buildActivity(CallBackActivity.class, i).setup().get();
        assertTrue(a.isFinishing());
        // No TempActivity request is made.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
