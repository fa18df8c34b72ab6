/*
 * Robolectric tests of SdkFacade, driven through GameHarness. Every test starts from a reset
 * harness and an initialised platform. The tests drive account, screen, tracking, channel and ad
 * calls, and GameHarness completes the dialogs with login, press and idle before the Rec recorders
 * are read. The last test reaches the wrap methods of two nested callback classes by reflection,
 * to check how platform result codes become caller codes.
 */
package com.baidu.gamesdk.facade;

import static com.veltevio.hudie.GameHarness.idNumberAged;
import static com.veltevio.hudie.GameHarness.idle;
import static com.veltevio.hudie.GameHarness.login;
import static com.veltevio.hudie.GameHarness.logs;
import static com.veltevio.hudie.GameHarness.press;
import static com.veltevio.hudie.GameHarness.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.UserInfo;
import com.veltevio.hudie.GameHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdkFacadeTest {

    /**
     * A fresh activity for each test, used by every facade call.
     */
    private Activity activity;

    /**
     * Records how many answers arrived and the last one, so a test can tell no answer (calls 0)
     * from any code.
     */
    static class Rec<T> implements IResponse<T> {
        int calls;
        int code;
        String desc;
        T data;

        @Override
        public void onResponse(int resultCode, String resultDesc, T extraData) {
            calls++;
            code = resultCode;
            desc = resultDesc;
            data = extraData;
        }
    }

    @Before
    public void initPlatform() throws Exception {
        // Clears what the harness kept from the previous test before the platform is initialised
        // again.
        GameHarness.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BDGameSDKSetting setting = new BDGameSDKSetting();
        setting.setAppID(3003);
        setting.setAppKey("key");
        SdkFacade.init(activity, setting);
        Rec<Void> init = new Rec<>();
        SdkFacade.initialize(activity, init);
        // Runs the queued main-looper work, so initialize has answered before its code is read.
        idle();
        assertEquals(0, init.code);
    }

    private Rec<Void> loggedIn(int mode, String account, String idNumber) {
        Rec<Void> rec = new Rec<>();
        SdkFacade.checkPlatformState(activity, mode, rec);
        // Starts the account check in the given mode, then has the harness finish the login screen
        // with that account and id number. The caller reads the Rec afterwards.
        login(account, idNumber);
        return rec;
    }

    @Test
    public void accountCallsAnswerFromTheSession() {
        assertTrue(SdkFacade.isSupported(activity));
        assertNotNull(SdkFacade.getVersion());
        assertNotNull(SdkFacade.getChannelName(activity));
        SdkFacade.configure(activity, 1);
        // Mode 2 with an id number for age 30 must answer 0.
        assertEquals(0, loggedIn(2, "adult", idNumberAged(30)).code);
        String uid = SdkFacade.getUserId(activity);
        assertNotNull(SdkFacade.getSessionId(activity));
        assertFalse(SdkFacade.getCurrentUser(activity).isGuest());
        assertFalse(SdkFacade.needRealNameAuth(activity));
        Rec<UserInfo> user = new Rec<>();
        assertTrue(SdkFacade.fetchUserInfo(activity, "", user));
        Rec<Integer> age = new Rec<>();
        assertTrue(SdkFacade.getAgeState(activity, age));
        Rec<Long> left = new Rec<>();
        assertTrue(SdkFacade.fetchLongValueFromActivity(activity, left));
        // The three lookups return true when sent, but they answer only once the looper runs.
        idle();
        assertEquals(uid, user.data.getUid());
        // The expected answers for this login are an age state of 2 and a value of -1.
        assertEquals(Integer.valueOf(2), age.data);
        assertEquals(Long.valueOf(-1), left.data);

        // Counts the dialogs shown so far, to show that a second mode-2 check opens no new screen.
        int screens = ShadowDialog.getShownDialogs().size();
        Rec<Void> again = new Rec<>();
        SdkFacade.checkPlatformState(activity, 2, again);
        idle();
        assertEquals(0, again.code);
        assertEquals(screens, ShadowDialog.getShownDialogs().size());

        Rec<Void> logout = new Rec<>();
        SdkFacade.logout(activity, logout);
        idle();
        // The logout answers exactly once.
        assertEquals(1, logout.calls);
        assertNull(SdkFacade.getUserId(activity));
        // After logout the age query is refused and returns false.
        assertFalse(SdkFacade.getAgeState(activity, age));
        SdkFacade.onDestroy(activity);
    }

    @Test
    public void failedAccountChecksReportTheirModesText() {
        // Mode 1 with id number "123" is expected below to fail with -21 and the authentication
        // text.
        Rec<Void> authFailed = loggedIn(1, "a", "123");
        Rec<Void> cancelled = new Rec<>();
        SdkFacade.checkPlatformState(activity, 1, cancelled);
        // Cancelling a mode-1 check gives no answer at all, so calls stays 0.
        press(DialogInterface.BUTTON_NEGATIVE);
        Rec<Void> loginCancelled = new Rec<>();
        SdkFacade.checkPlatformState(activity, 2, loginCancelled);
        // Cancelling the mode-2 check answers -21 with the login text.
        press(DialogInterface.BUTTON_NEGATIVE);
        // The assertions come after all three flows, so each Rec must keep its own answer through
        // the later dialogs.
        assertEquals(-21, authFailed.code);
        assertEquals("Account authentication failed", authFailed.desc);
        assertEquals(0, cancelled.calls);
        assertEquals(-21, loginCancelled.code);
        assertEquals("Login cancelled by the user", loginCancelled.desc);
    }

    @Test
    public void screensOpenOverTheActivity() {
        // The screens and the float window below are opened after a mode-2 login.
        loggedIn(2, "player", "");
        SdkFacade.showPersonalCenter(activity);
        // title() is the harness's view of the title of the screen now showing.
        assertEquals("Personal center", title());
        SdkFacade.showCustomerService(activity);
        assertEquals("Customer service", title());
        SdkFacade.showFloatWindow(activity);
        assertTrue(SdkFacade.hasFloatView(activity));
        SdkFacade.hideFloatView(activity);
        assertFalse(SdkFacade.hasFloatView(activity));
        Rec<Void> exit = new Rec<>();
        SdkFacade.exitGame(activity, exit);
        // The positive button confirms the exit with 0; the negative one below answers -21.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, exit.code);
        Rec<Void> stay = new Rec<>();
        SdkFacade.exitGame(activity, stay);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(-21, stay.code);
    }

    @Test
    public void trackEventSendsOnlyAnIdWithValues() {
        Map<String, String> values = new HashMap<>();
        values.put("level", "3");
        SdkFacade.trackEvent(activity, "level_up", values);
        // An empty id, and on the next line an empty value map, must not be logged as trackEvent.
        // With logging off, the "quiet" call is also kept out of the PlatformSdk log.
        SdkFacade.trackEvent(activity, "", values);
        SdkFacade.trackEvent(activity, "empty", Collections.<String, String>emptyMap());
        SdkFacade.setLogEnabled(activity, false);
        SdkFacade.trackEvent(activity, "quiet", values);
        SdkFacade.setLogEnabled(activity, true);
        // Values are logged as JSON, so level 3 appears as {"level":"3"}.
        assertTrue(logs("PlatformSdk").contains("trackEvent level_up {\"level\":\"3\"}"));
        assertFalse(logs("PlatformSdk").toString().contains("trackEvent  ")
                || logs("PlatformSdk").toString().contains("trackEvent empty")
                || logs("PlatformSdk").toString().contains("trackEvent quiet"));
        // Four trackEvent calls lead to only two bdp_ontag entries.
        assertEquals(2, logs("bdp_ontag").size());
    }

    @Test
    public void enabledChannelHearsTriggerAndAdsComeFromSettings() {
        final Object[] heard = new Object[2];
        SdkFacade.ChannelAdapter channel = new SdkFacade.ChannelAdapter(activity, new ChannelEventListener() {
            @Override
            public void onChannelEvent(Context context, Channel source) {
                heard[0] = context;
                heard[1] = source;
            }
        });
        // When enabled, trigger reaches the listener with the adapter's activity and with the
        // adapter itself.
        channel.setEnabled(true);
        channel.trigger();
        assertSame(activity, heard[0]);
        assertSame(channel, heard[1]);
        // Cleared, so the test can see that the disabled trigger below delivers nothing.
        heard[1] = null;
        channel.setEnabled(false);
        channel.trigger();
        assertNull(heard[1]);
        // The test app's meta-data sets a banner place id and no splash one.
        assertEquals("banner_place", SdkFacade.getAdPlaceId(BDGameSDK.AdPlaceIdType.BANNER));
        assertNull(SdkFacade.getAdPlaceId(BDGameSDK.AdPlaceIdType.SPLASH));
        // isAdModuleAvailable reports false in this setup.
        assertFalse(SdkFacade.isAdModuleAvailable());
    }

    /**
     * Each row is either {platform code} or {platform code, caller code}. A one-element row
     * expects no answer; a two-element row expects exactly one answer with the second value.
     */
    @SuppressWarnings("unchecked")
    private static void assertMapped(String callback, Class<?>[] wrapArgs, int[][] codes) throws Exception {
        // Loads the nested class SdkFacade$<callback> by its binary name and its static wrap
        // method, opened with setAccessible because it is not public.
        Method wrap = Class.forName(SdkFacade.class.getName() + "$" + callback).getDeclaredMethod("wrap", wrapArgs);
        wrap.setAccessible(true);
        for (int[] code : codes) {
            Rec<Object> rec = new Rec<>();
            // Two-argument wraps take a Context first, which is passed as null.
            Object[] args = wrapArgs.length == 1 ? new Object[]{rec} : new Object[]{null, rec};
            ((ICallback<Object>) wrap.invoke(null, args)).onCallback(code[0], "msg", null);
            assertEquals(code.length == 1 ? 0 : 1, rec.calls);
            if (code.length > 1) {
                assertEquals(code[1], rec.code);
            }
        }
    }

    @Test
    public void platformCodesMapToCallerCodes() throws Exception {
        // Pay codes: 0 stays 0, -3001 becomes -30, -3002 becomes -31, and 7, which is not
        // otherwise listed, becomes -32.
        assertMapped("PayResultCallback", new Class<?>[]{IResponse.class},
                new int[][]{{0, 0}, {-3001, -30}, {-3002, -31}, {7, -32}});
        // Auth codes: -1002 becomes -20, -1001 becomes -21, and 5 gives no answer.
        assertMapped("AuthCallback", new Class<?>[]{Context.class, IResponse.class},
                new int[][]{{0, 0}, {-1002, -20}, {-1001, -21}, {5}});
    }
}
