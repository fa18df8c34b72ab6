/*
 * Drives the game's calls end to end. Each test begins where startGame leaves off, with the game's
 * login screen up. It then calls GuoPanSDK and presses dialog buttons, checking the last U8SDK or
 * PlatformSdk log line, SdkFacade's user and float view, and dialog titles. Because results are
 * read as the latest log line, each assertion must come right after the step it checks. The
 * default locale and the security manager are changed inside try blocks and put back in finally.
 */
package com.veltevio.hudie;

import static com.veltevio.hudie.GameHarness.find;
import static com.veltevio.hudie.GameHarness.idle;
import static com.veltevio.hudie.GameHarness.idNumberAged;
import static com.veltevio.hudie.GameHarness.login;
import static com.veltevio.hudie.GameHarness.logs;
import static com.veltevio.hudie.GameHarness.press;
import static com.veltevio.hudie.GameHarness.result;
import static com.veltevio.hudie.GameHarness.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;

import com.baidu.gamesdk.facade.SdkFacade;
import com.baidu.platformsdk.net.RequestExecutor;
import com.u8.sdk.GuoPanSDK;
import com.u8.sdk.PayParams;
import com.u8.sdk.UserExtraData;
import com.veltevio.hudie.example.GameActivity;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.bridge.IBridgeApi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

/** The game's jobs, from the game activity through GuoPanSDK, HudieApi, BDGameSDK and SdkFacade. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private GuoPanSDK sdk;

    @Before
    public void startGame() throws Exception {
        controller = GameHarness.startGame();
        game = controller.get();
        // Read only after startGame, because reset clears GuoPanSDK's stored instance.
        sdk = GuoPanSDK.getInstance();
    }

    private String uid() {
        // Null when no one is logged in, which the logout tests rely on.
        return SdkFacade.getUserId(game);
    }

    private void pay(String orderId) {
        // A price of 6 reaches the platform as 600 fen.
        pay(orderId, 6);
    }

    private void pay(String orderId, float price) {
        PayParams params = new PayParams();
        params.setOrderID(orderId);
        params.setProductName("gems");
        params.setPrice(price);
        sdk.pay(params);
        // Lets the platform's answer be logged before the caller reads result.
        idle();
    }

    private void floatMenu(int item) {
        // Clicks the float view's Menu text, then picks an entry in the list dialog by position.
        // In these tests entry 0 opens a new login screen and entry 1 opens a dialog whose
        // positive button logs out.
        find(game.findViewById(android.R.id.content), "Menu").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    @Test
    public void initSucceedsAndDeferredLoginRunsOnce() {
        // Both counts must be exactly one, so a login deferred until init finished does not run
        // twice.
        assertEquals(1, Collections.frequency(logs("U8SDK"), "onResult code=1 msg=init success"));
        int loginScreens = 0;
        // Counts across every dialog shown since startup, not only the latest one.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "Login".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                loginScreens++;
            }
        }
        assertEquals(1, loginScreens);
    }

    @Test
    public void loginReportsUinTokenAndShowsFloatView() throws Exception {
        login("player1", "");
        // The uin is "1001_" plus the platform uid: a uid of u1 gives 1001_u1. The last line is
        // "onLoginResult " followed by JSON, and the prefix is cut off before parsing.
        assertTrue(logs("U8SDK").contains("onResult code=4 msg=1001_" + uid()));
        JSONObject json = new JSONObject(result().substring("onLoginResult ".length()));
        assertEquals("1001_" + uid(), json.getString("uin"));
        assertEquals(uid(), json.getString("username"));
        assertFalse(json.getString("token").isEmpty());
        assertTrue(SdkFacade.hasFloatView(game));
    }

    @Test
    public void cancelledLoginFails() {
        // Cancelling the login screen reports code 5 with platform code 1 and leaves no user.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("onResult code=5 msg=login failed.code:1", result());
        assertNull(uid());
    }

    @Test
    public void noNetworkRefusesLoginAndPay() {
        login("player1", "");
        // The network is removed after a successful login, so login and pay must both refuse with
        // code 0 even though a session exists.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sdk.login();
        assertEquals("onResult code=0 msg=The network now is unavailable", result());
        pay("order-net");
        assertEquals("onResult code=0 msg=The network now is unavailable", result());
    }

    @Test
    public void switchedAccountLogsOutAndNextLoginTakesIt() {
        login("player1", "");
        // Switching through menu entry 0 and logging in as player2 reports onLogout to the game.
        // The later sdk.logout keeps the switched platform user, and sdk.login takes that user
        // without a new screen.
        floatMenu(0);
        login("player2", "");
        assertEquals("onLogout", result());
        String switched = uid();
        sdk.logout();
        assertEquals(switched, uid());
        // The dialog count must not change across sdk.login, which proves no login screen was
        // shown.
        int screens = ShadowDialog.getShownDialogs().size();
        sdk.login();
        idle();
        assertEquals(screens, ShadowDialog.getShownDialogs().size());
        assertTrue(logs("U8SDK").contains("onResult code=4 msg=1001_" + switched));
    }

    @Test
    public void backedOutSwitchKeepsAccountAndFailedSwitchLogsOut() {
        login("player1", "");
        String first = uid();
        floatMenu(0);
        // Backing out of the switch screen keeps the first user and logs no onLogout.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(first, uid());
        assertFalse(logs("U8SDK").contains("onLogout"));
        floatMenu(0);
        // The ID number "123" makes this switch fail, which leaves no user and reports onLogout.
        login("player2", "123");
        assertNull(uid());
        assertEquals("onLogout", result());
    }

    @Test
    public void personalCenterLogOutEndsSessionAndGameLogin() {
        login("player1", "");
        floatMenu(1);
        // Confirming the personal center's log-out ends the session, so the next pay answers code
        // 2, not logged in.
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(uid());
        assertEquals("onLogout", result());
        pay("order-ended");
        assertEquals("onResult code=2 msg=The sdk is not logined.", result());
    }

    @Test
    public void logoutEndsBridgeAndPlatformSessions() {
        login("player1", "");
        // sdk.logout must clear both the platform user and HudieApi's login uin.
        sdk.logout();
        idle();
        assertEquals("onLogout", result());
        assertNull(uid());
        assertNull(HudieApi.getInstance().getLoginUin());
    }

    @Test
    public void payAnswersUnpaidUnlessPaid() {
        // Before login, pay answers code 2. After login, with the paid flag off as reset leaves
        // it, the platform logs "not paid" and the game gets code 11; turning the flag on gives
        // code 10.
        pay("order-early");
        assertEquals("onResult code=2 msg=The sdk is not logined.", result());
        login("player1", "");
        pay("order-1");
        assertTrue(logs("PlatformSdk").contains("pay order-1 600 fen, notify https://gp-server.veltevio.invalid/pay/notify?pid=1001: not paid"));
        assertEquals("onResult code=11 msg=pay failed.code:1000", result());
        RequestExecutor.getInstance().setPaid(true);
        pay("order-2");
        assertEquals("onResult code=10 msg=pay success", result());
    }

    @Test
    public void fractionalPriceReachesPlatformRoundedInFen() {
        login("player1", "");
        // 6.478 is 647.8 fen, rounded to 648 rather than cut to 647. The same amount must come out
        // under Locale.GERMANY, whose decimal comma must not change the conversion.
        pay("order-fen", 6.478f);
        assertTrue(logs("PlatformSdk").toString().contains("pay order-fen 648 fen"));
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            pay("order-comma", 6.478f);
        } finally {
            Locale.setDefault(locale);
        }
        assertTrue(logs("PlatformSdk").toString().contains("pay order-comma 648 fen"));
    }

    @Test
    public void guestUpgradesBeforePaying() {
        // An empty account logs in as a guest, so paying first asks to upgrade the account.
        // Declining answers code 33; accepting sends the order on, and since it is unpaid it ends
        // with code 11.
        login("", "");
        pay("order-guest");
        assertEquals("Upgrade guest account", title());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("onResult code=33 msg=pay cancel", result());
        pay("order-guest");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(logs("PlatformSdk").toString().contains("pay order-guest 600 fen"));
        assertEquals("onResult code=11 msg=pay failed.code:1000", result());
    }

    @Test
    public void roleDataReachesPlatformOncePerProcess() throws Exception {
        login("player1", "");
        // IBridgeApi's private mPlayerInfo is read from the HudieApi instance to see the mType
        // each send leaves behind.
        Field info = IBridgeApi.class.getDeclaredField("mPlayerInfo");
        info.setAccessible(true);
        // Each pair is a UserExtraData type and the mType expected after sending it: 2 gives 102,
        // 3 gives 100, 4 gives 101, and 1 gives back a new GPSDKPlayerInfo's default.
        int[][] types = {{2, 102}, {3, 100}, {4, 101}, {1, new GPSDKPlayerInfo().mType}};
        for (int[] type : types) {
            UserExtraData data = new UserExtraData();
            data.setDataType(type[0]);
            data.setRoleName("Hero");
            data.setServerID(7);
            data.setServerName("S7");
            data.setRoleLevel("12");
            sdk.sendExtraData(data);
            assertEquals(type[1], ((GPSDKPlayerInfo) info.get(HudieApi.getInstance())).mType);
        }
        // Only one reportUserData reaches the platform across all four sends, carrying the role,
        // server and level given. Each of the four sends still logs upload success.
        assertEquals(Collections.singletonList("reportUserData {\"nick\":\"Hero\",\"role\":\"Hero\",\"region\":\"S7\","
                + "\"server\":\"7\",\"level\":\"12\",\"power\":\"1\"}"), logsStartingWith("reportUserData"));
        assertEquals(4, Collections.frequency(logs("U8SDK"), "guopan upload info success..."));
    }

    private java.util.List<String> logsStartingWith(String prefix) {
        java.util.List<String> found = new java.util.ArrayList<>();
        // PlatformSdk messages starting with the prefix, in the order they were logged.
        for (String message : logs("PlatformSdk")) {
            if (message.startsWith(prefix)) {
                found.add(message);
            }
        }
        return found;
    }

    @Test
    public void exitConfirmedFinishesGameAndEndsProcess() {
        sdk.exitSDK();
        // Declining the first exit dialog leaves the game running.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        sdk.exitSDK();
        SecurityManager previous = System.getSecurityManager();
        // Turns System.exit into a SecurityException that carries the status, so the test process
        // survives and can check for 0. checkPermission allows everything else, including putting
        // the previous manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            press(DialogInterface.BUTTON_POSITIVE);
            fail("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The game is finishing, so it was finished before the exit call.
        assertTrue(game.isFinishing());
    }

    @Test
    public void realNameStatesReportAges() {
        // A 30-year-old's ID number makes queryRealName answer code 29 and openRealName code 27,
        // both with 20.
        login("adult", idNumberAged(30));
        sdk.queryRealName();
        idle();
        assertEquals("onResult code=29 msg=20", result());
        sdk.openRealName();
        idle();
        assertEquals("onResult code=27 msg=20", result());
        // Each pair is an ID number and the value expected in the code 29 answer: none gives 0,
        // and ages 5, 10 and 17 give 7, 15 and 17. Each round logs out and logs in again with that
        // number.
        String[][] cases = {{"", "0"}, {idNumberAged(5), "7"}, {idNumberAged(10), "15"}, {idNumberAged(17), "17"}};
        for (String[] c : cases) {
            sdk.logout();
            sdk.login();
            idle();
            login("p" + c[1], c[0]);
            sdk.queryRealName();
            idle();
            assertEquals("onResult code=29 msg=" + c[1], result());
        }
    }

    @Test
    public void lifecycleHidesFloatViewInBackgroundAndClosesItOnDestroy() {
        login("player1", "");
        ActivityManager manager = (ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE);
        // The first process is marked cached so the app looks backgrounded while the activity
        // stops; the float view must then hide. Marking it foreground and restarting brings the
        // view back, and destroy removes it.
        ActivityManager.RunningAppProcessInfo process = manager.getRunningAppProcesses().get(0);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        controller.pause().stop();
        idle();
        assertFalse(SdkFacade.hasFloatView(game));
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        controller.restart().start().resume();
        idle();
        assertTrue(SdkFacade.hasFloatView(game));
        controller.pause().stop().destroy();
        assertFalse(SdkFacade.hasFloatView(game));
    }

    @Test
    public void minorLoginShowsPlayControlNotice() {
        login("kid", idNumberAged(10));
        // Logging in with a 10-year-old's ID number leads to a dialog titled "Play time limit".
        assertEquals("Play time limit", title());
    }
}
