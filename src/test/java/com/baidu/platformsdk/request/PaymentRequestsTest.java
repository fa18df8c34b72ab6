/*
 * Robolectric tests of the static PaymentRequests calls. setUp logs a session in on the
 * SessionManager singleton, and calls() lists every session-bound call by name. Each test runs
 * calls, idles the main looper and checks that each Rec got exactly one answer with the expected
 * code and typed data. tearDown resets the singletons' paid flag and session. The last tests drive
 * RequestTask directly, to show that answers arrive on the main looper and are dropped once
 * cancelled.
 */
package com.baidu.platformsdk.request;

import static com.baidu.platformsdk.net.PaymentServer.*;
import static com.baidu.platformsdk.request.PaymentRequests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.core.SessionManager;
import com.baidu.platformsdk.core.session.Session;
import com.baidu.platformsdk.net.RequestExecutor;
import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.channel.account.AccountChannel;
import com.baidu.platformsdk.pay.channel.card.CardChannel;
import com.baidu.platformsdk.pay.model.*;
import com.baidu.platformsdk.pay.protocol.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class PaymentRequestsTest {
    // A raw ICallback, so one recorder fits every result type; n counts the answers.
    static class Rec implements ICallback {
        int n, code;
        Object data;

        @Override
        public void onCallback(int c, String d, Object x) {
            n++;
            code = c;
            data = x;
        }

        /**
         * Fails unless there was exactly one answer with the expected code, then returns its data
         * for typed checks.
         */
        Object got(int expected) {
            assertEquals(1, n);
            assertEquals(expected, code);
            return data;
        }
    }

    // run returns whether the call was sent.
    interface Call {
        boolean run(long id, Rec r);
    }

    // These calls refuse a session whose expiry has passed; all the others still send.
    private static final List<String> CHECKS_EXPIRY = Arrays.asList("queryOrderDetail", "queryPayState",
            "queryPayChannels", "cancelRecharge", "cancelPayment", "submitAccount",
            "submitBalance", "submitCardAccount", "submitRecharge",
            "submitQuick", "submitSign", "submitPhone", "submitQqWallet");

    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // This id comes back as PayChannelsResult.appId in queriesAnswerFromSessionAndInput.
        SessionManager.getInstance().setAppId(77);
        // An expiry of Long.MAX_VALUE never passes, so every call sends.
        login(Long.MAX_VALUE);
    }

    @After
    public void tearDown() {
        // The executor and the session manager are singletons. Without this reset, a paid flag or
        // a session would carry into the next test.
        RequestExecutor.getInstance().setPaid(false);
        SessionManager.getInstance().setSession(null);
    }

    private static void login(long expiresAt) {
        SessionManager.getInstance().setSession(new Session("u1", "s1", expiresAt));
    }

    private static void idle() {
        // Requests answer through posted main-looper work, so a test must idle before reading a
        // Rec.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The amount is id % 1000 + 5, so order(20001) has amount 6 and info "info20001".
    private static PayOrder order(long id) {
        return new PayOrder(id, id % 1000 + 5, "info" + id);
    }

    /** Every call that needs a session, by name; id picks the order, card, page or bind id. */
    private Map<String, Call> calls() {
        ExtraParams x = new ExtraParams("x");
        PayConfig pc = new PayConfig("c");
        UserInfo u = new UserInfo("u1");
        PayChannel<Object> ch = new PayChannel<>(3, "w", null);
        PayChannel<AccountChannel> acct = new PayChannel<>(3, "a", new AccountChannel());
        PayChannel<CardChannel> card = new PayChannel<>(3, "c", new CardChannel("b0", "6222"));
        // Insertion order is kept, so the submit loop numbers the orders from 20001 upward in this
        // order.
        Map<String, Call> m = new LinkedHashMap<>();
        m.put("submitPay", (id, r) -> submitPayment(ctx, ch, x, pc, u, order(id), r));
        m.put("submitAccount", (id, r) -> submitAccountPayment(ctx, acct, x, pc, u, order(id), "a", "p", r));
        m.put("submitToken", (id, r) -> submitTokenPayment(ctx, ch, x, pc, u, order(id), "t", "e1", "e2", r));
        m.put("submitDirect", (id, r) -> submitDirectPayment(ctx, ch, order(id), pc, u, r));
        m.put("submitBalance", (id, r) -> submitBalancePayment(ctx, pc, u, order(id), r));
        m.put("submitCard", (id, r) -> submitCardPayment(ctx, ch, x, pc, u, order(id), r));
        m.put("submitCardAccount", (id, r) -> submitCardAccountPayment(ctx, card, x, pc, u, order(id), "a", "p", r));
        m.put("submitRecharge", (id, r) -> submitRechargePayment(ctx, ch, order(id), pc, u, r));
        m.put("submitWallet", (id, r) -> submitWalletPayment(ctx, ch, x, pc, u, order(id), r));
        m.put("submitQuick", (id, r) -> submitQuickPayment(ctx, ch, order(id), pc, u, r));
        m.put("submitSign", (id, r) -> submitSignPayment(ctx, ch, x, pc, u, order(id), r));
        m.put("submitPhone", (id, r) -> submitPhonePayment(ctx, ch, x, pc, u, order(id), r));
        m.put("submitQqWallet", (id, r) -> submitQqWalletPayment(ctx, ch, x, pc, u, order(id), r));
        m.put("queryOrderDetail", (id, r) -> queryOrderDetail(ctx, id, r));
        m.put("queryPayState", (id, r) -> queryPayState(ctx, id, r));
        m.put("queryPayResult", (id, r) -> queryPayResult(ctx, order(id), r));
        m.put("queryPayChannels", (id, r) -> queryPayChannels(ctx, r));
        // Ids are passed as text where the call takes a String, and the bind, card and phone
        // values get a prefix.
        m.put("queryBindCard", (id, r) -> queryBindCard(ctx, "" + id, r));
        m.put("cancelRecharge", (id, r) -> cancelRecharge(ctx, "" + id, r));
        m.put("cancelPayment", (id, r) -> cancelPayment(ctx, "" + id, r));
        m.put("unbindCard", (id, r) -> unbindCard(ctx, "b" + id, r));
        m.put("requestVerifyCode", (id, r) -> requestVerifyCode(ctx, "c" + id, "0", 1, 2, r));
        m.put("requestSmsCode", (id, r) -> requestSmsCode(ctx, "c" + id, "Li Lei", 1, 2, r));
        return m;
    }

    @Test
    public void queriesAnswerFromSessionAndInput() {
        PayInfo info = getPayInfo(ctx);
        assertEquals("u1", info.userId);
        assertEquals("s1", info.sessionId);
        Rec status = new Rec(), list = new Rec(), chans = new Rec(), cards = new Rec();
        // PAID is answered as the text "paid".
        queryOrderStatus(ctx, PAID, status);
        queryChannelList(ctx, list);
        assertTrue(queryPayChannels(ctx, chans));
        assertTrue(queryBindCard(ctx, "2", cards));
        idle();
        assertEquals("paid", status.got(OK));
        assertFalse(((List<?>) list.got(OK)).isEmpty());
        assertEquals(77, ((PayChannelsResult) chans.got(OK)).appId);
        // The page comes from the "2" passed above.
        assertEquals(2, ((BindCardResult) cards.got(OK)).page);
    }

    @Test
    public void submitsSendTheirOrderAndChannel() {
        // The loop pre-increments it, so the first submit uses 20001.
        long id = 20_000;
        for (Map.Entry<String, Call> e : calls().entrySet()) {
            String name = e.getKey();
            // Queries, cancels and card calls are skipped; only the submits answer with a
            // PaymentResult.
            if (!name.startsWith("submit")) {
                continue;
            }
            Rec r = new Rec();
            assertTrue(name, e.getValue().run(++id, r));
            idle();
            // Every submit answers NOT_PAID here, since the paid flag is off.
            PaymentResult p = (PaymentResult) r.got(NOT_PAID);
            assertEquals(name, id, p.orderId);
            assertEquals(name, order(id).amount, p.amount);
            // submitBalance takes no channel and reports 0; all the others carry the channel id 3
            // built in calls().
            assertEquals(name, name.equals("submitBalance") ? 0 : 3, p.channelId);
        }
    }

    @Test
    public void cancelsReachTheirKindOfOrder() {
        Map<String, Call> c = calls();
        // Both orders are created first, then each cancel targets its own kind of order, by id as
        // text.
        c.get("submitPay").run(21_001, new Rec());
        c.get("submitRecharge").run(21_002, new Rec());
        idle();
        Rec pay = new Rec(), recharge = new Rec();
        assertTrue(cancelPayment(ctx, "21001", pay));
        assertTrue(cancelRecharge(ctx, "21002", recharge));
        idle();
        pay.got(OK);
        recharge.got(OK);
    }

    @Test
    public void unbindsPaidCardAndVerifiesTextedCode() {
        // Payments made from here on count as paid, and tearDown clears the flag.
        RequestExecutor.getInstance().setPaid(true);
        String no = "6222000000221234";
        PayChannel<CardChannel> card = new PayChannel<>(2, "card", new CardChannel("b22", no));
        // Null extra params, config and user are accepted here.
        submitCardPayment(ctx, card, null, null, null, order(22_001), new Rec());
        idle();
        Rec unbind = new Rec(), sms = new Rec(), verify = new Rec();
        assertTrue(unbindCard(ctx, "b22", unbind));
        assertTrue(requestSmsCode(ctx, no, "Li Lei", 1, 2, sms));
        idle();
        unbind.got(OK);
        SmsCodeResult s = (SmsCodeResult) sms.got(OK);
        // The expected code equals the last six digits of the card number.
        assertEquals("221234", s.code);
        // Sending the texted code back is answered as verified.
        assertTrue(requestVerifyCode(ctx, no, s.code, 1, 2, verify));
        idle();
        assertTrue(((VerifyCodeResult) verify.got(OK)).verified);
    }

    @Test
    public void startedRequestTaskAnswersOnMainLooper() {
        Rec r = new Rec();
        // postStart only queues the work, so nothing answers before the looper runs.
        new RequestTask<PayChannelsResult>(ctx, PayChannelListRequest.create(ctx, 23), r).postStart();
        assertEquals(0, r.n);
        idle();
        assertEquals(23, ((PayChannelsResult) r.got(OK)).appId);
    }

    @Test
    public void withoutSessionNothingIsSent() {
        // With no session, getPayInfo is null and every call returns false.
        SessionManager.getInstance().setSession(null);
        assertNull(getPayInfo(ctx));
        Rec r = new Rec();
        // One Rec serves every call, so n staying 0 after idling shows that none of them answered.
        calls().forEach((name, call) -> assertFalse(name, call.run(24_000, r)));
        idle();
        assertEquals(0, r.n);
    }

    @Test
    public void expiredSessionStopsOnlyTheCallsThatCheckIt() {
        // An expiry of 1 has passed, yet getPayInfo still answers, so it does not check expiry.
        login(1);
        assertNotNull(getPayInfo(ctx));
        calls().forEach((name, call) -> {
            // For example, queryPayState is in CHECKS_EXPIRY, so it must return false and not
            // answer. queryPayResult is not in the list, so it sends and answers once.
            boolean sent = !CHECKS_EXPIRY.contains(name);
            Rec r = new Rec();
            assertEquals(name, sent, call.run(25_000, r));
            idle();
            assertEquals(name, sent ? 1 : 0, r.n);
        });
    }

    @Test
    public void orderQueriesDeliverTypedAnswers() {
        // Creates order 26001 for the three queries.
        calls().get("submitPay").run(26_001, new Rec());
        idle();
        Rec d = new Rec(), s = new Rec(), p = new Rec();
        queryOrderDetail(ctx, 26_001, d);
        queryPayState(ctx, 26_001, s);
        queryPayResult(ctx, order(26_001), p);
        idle();
        OrderDetail od = (OrderDetail) d.got(OK);
        assertEquals(26_001, od.orderId);
        assertEquals(order(26_001).amount, od.amount);
        // The state is UNPAID because the paid flag is off.
        assertEquals(UNPAID, ((PayStateResult) s.got(OK)).state);
        // PayResult carries the order's info text, "info26001".
        assertEquals("info26001", ((PayResult) p.got(OK)).orderInfo);
    }

    @Test
    public void cancelledTaskDropsTheAnswer() {
        Rec r = new Rec();
        RequestTask<PayChannelsResult> t = new RequestTask<>(ctx, PayChannelListRequest.create(ctx, 27), r);
        t.postStart();
        // Runs one queued task, then cancels before the answer is delivered, so none arrives.
        shadowOf(Looper.getMainLooper()).runOneTask();
        t.cancel();
        idle();
        assertEquals(0, r.n);
    }

    @Test
    public void cancelledTaskLeavesOtherTasksAnswer() {
        Rec cancelled = new Rec(), other = new Rec();
        RequestTask<PayChannelsResult> t = new RequestTask<>(ctx, PayChannelListRequest.create(ctx, 28), cancelled);
        t.postStart();
        new RequestTask<PayChannelsResult>(ctx, PayChannelListRequest.create(ctx, 29), other).postStart();
        // Two queued tasks run before the cancel, and the cancel must still drop only the first
        // task's answer.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        t.cancel();
        idle();
        assertEquals(29, ((PayChannelsResult) other.got(OK)).appId);
    }
}
