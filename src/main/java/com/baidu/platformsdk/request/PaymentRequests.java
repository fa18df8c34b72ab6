/*
 * Static entry points for payment work: querying orders, channels, results and bound cards,
 * submitting payments through several channels, cancelling orders and requesting verification
 * codes. Most methods first read the current Session from the SessionManager singleton and return
 * false when there is none; several also return false when it is expired. They then build a
 * protocol request through its static factory, fill in user, config and pass-through fields, and
 * hand it with the caller's callback to the RequestExecutor singleton. A true return only means
 * the request was handed over; the outcome arrives later through the callback, and this class
 * keeps no state of its own.
 */
package com.baidu.platformsdk.request;

import android.content.Context;

import com.baidu.platformsdk.CallbackAdapter;
import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.core.OrderApi;
import com.baidu.platformsdk.core.SessionManager;
import com.baidu.platformsdk.core.session.Session;
import com.baidu.platformsdk.net.RequestExecutor;
import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.channel.account.AccountChannel;
import com.baidu.platformsdk.pay.channel.card.CardChannel;
import com.baidu.platformsdk.pay.channel.qqwallet.QqWalletRequest;
import com.baidu.platformsdk.pay.channel.qqwallet.QqWalletResult;
import com.baidu.platformsdk.pay.channel.token.TokenPayRequest;
import com.baidu.platformsdk.pay.channel.token.TokenPayResult;
import com.baidu.platformsdk.pay.protocol.AccountPayRequest;
import com.baidu.platformsdk.pay.protocol.AccountPayResult;
import com.baidu.platformsdk.pay.protocol.BindCardRequest;
import com.baidu.platformsdk.pay.protocol.BindCardResult;
import com.baidu.platformsdk.pay.protocol.CancelOrderRequest;
import com.baidu.platformsdk.pay.protocol.CardAccountPayRequest;
import com.baidu.platformsdk.pay.protocol.CardPayRequest;
import com.baidu.platformsdk.pay.protocol.CardPayResult;
import com.baidu.platformsdk.pay.protocol.ChannelPayRequest;
import com.baidu.platformsdk.pay.protocol.ChannelPayResult;
import com.baidu.platformsdk.pay.protocol.DirectPayRequest;
import com.baidu.platformsdk.pay.protocol.DirectPayResult;
import com.baidu.platformsdk.pay.protocol.OrderQueryRequest;
import com.baidu.platformsdk.pay.protocol.PayChannelItem;
import com.baidu.platformsdk.pay.protocol.PayChannelListRequest;
import com.baidu.platformsdk.pay.protocol.PayChannelsResult;
import com.baidu.platformsdk.pay.protocol.PayResult;
import com.baidu.platformsdk.pay.protocol.PayStateResult;
import com.baidu.platformsdk.pay.protocol.PaymentRequest;
import com.baidu.platformsdk.pay.protocol.PaymentResult;
import com.baidu.platformsdk.pay.protocol.PhonePayRequest;
import com.baidu.platformsdk.pay.protocol.PhonePayResult;
import com.baidu.platformsdk.pay.protocol.SignPayRequest;
import com.baidu.platformsdk.pay.protocol.SignPayResult;
import com.baidu.platformsdk.pay.protocol.SmsCodeRequest;
import com.baidu.platformsdk.pay.protocol.SmsCodeResult;
import com.baidu.platformsdk.pay.protocol.VerifyCodeRequest;
import com.baidu.platformsdk.pay.protocol.VerifyCodeResult;
import com.baidu.platformsdk.pay.protocol.WalletPayRequest;
import com.baidu.platformsdk.pay.protocol.WalletPayResult;
import com.baidu.platformsdk.pay.model.ExtraParams;
import com.baidu.platformsdk.pay.model.OrderDetail;
import com.baidu.platformsdk.pay.model.PayConfig;
import com.baidu.platformsdk.pay.model.PayInfo;
import com.baidu.platformsdk.pay.model.PayOrder;
import com.baidu.platformsdk.pay.model.UserInfo;

import java.util.List;

/**
 * 支付处理类
 */
public class PaymentRequests {
    /**
     * 获取支付信息对象
     * 
     * @param context
     * @return 返回 PayInfo 对象，无登录会话时返回 null
     */
    public static PayInfo getPayInfo(Context context) {
        // The session is read once, and that same instance is both null-checked and given to
        // PayInfo.create, so the check and the creation see the same session.
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return null;
        } else {
            return PayInfo.create(session);
        }
    }
    
    /**
     * 查询订单状态
     * 
     * @param context
     * @param orderStatusCode
     *            订单状态码
     * @param callback
     *            查询结果回调
     */
    public static void queryOrderStatus(final Context context, int orderStatusCode, final ICallback<String> callback) {
        // No session check happens here, unlike the boolean methods below: a fresh OrderApi gets
        // the application context, so there is no return value to signal a refusal.
        new OrderApi().queryOrderStatus(context.getApplicationContext(), orderStatusCode, CallbackAdapter.wrap(callback));
    }
    
    /**
     * 查询支付渠道列表
     * 
     * @param context
     * @param callback
     *            查询结果回调
     */
    public static void queryChannelList(final Context context, final ICallback<List<PayChannelItem>> callback) {
        // Same pattern as queryOrderStatus: a new OrderApi per call, no session check, and the
        // callback only wrapped by CallbackAdapter.
        new OrderApi().queryChannelList(context.getApplicationContext(), CallbackAdapter.wrap(callback));
    }
    
    /**
     * 查询订单详情
     * 
     * @param context
     * @param orderId
     *            订单号
     * @param callback
     * @return 已发起查询时返回 true，未登录或会话失效时返回 false
     */
    public static boolean queryOrderDetail(final Context context, long orderId,
            final ICallback<OrderDetail> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // An expired session is refused as well as a missing one; in both cases the method returns
        // before the callback is touched, so the caller hears nothing through it.
        if (session.isExpired()) {
            return false;
        }
        // The app id is read from the SessionManager again rather than from the session object
        // checked above.
        OrderQueryRequest request = OrderQueryRequest.createForOrderDetail(context,
                SessionManager.getInstance().getAppId(), orderId);
        // The executor reports untyped Object data, so this adapter narrows it to OrderDetail
        // before passing it on; a null data value passes the cast unchanged and reaches the caller
        // as null.
        RequestExecutor.getInstance().execute(request, new ICallback<Object>() {
            @Override
            public void onCallback(int resultCode, String resultDesc, Object data) {
                OrderDetail result = (OrderDetail) data;
                CallbackAdapter.wrap(callback).onCallback(resultCode, resultDesc, result);
            }
        });
        // Returning true means only that execute was called; the order detail arrives later
        // through the callback.
        return true;
    }
    
    /**
     * 提交使用普通支付渠道的支付申请
     * 
     * @param context
     * @param channel
     *            支付渠道
     * @param extraParams
     *            透传字段
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param payOrder
     *            订单信息
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录时返回 false
     */
    public static boolean submitPayment(Context context, PayChannel<?> channel,
            ExtraParams extraParams, PayConfig clientInfo, UserInfo userInfo,
            PayOrder payOrder, ICallback<PaymentResult> callback
            ) {
        // Only a missing session is refused here; an expired one still goes on to build and send
        // the request.
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // The factory receives only channel, context and order, so the user, config and
        // pass-through fields are set afterwards and must stay ahead of the execute call.
        PaymentRequest request = PaymentRequest.create(context, channel, payOrder);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        request.setExtraParams(extraParams);
        // Every submit method in this class passes its callback through CallbackAdapter.wrap
        // before the executor sees it.
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 提交使用百度账户方式支付
     * 
     * @param context
     * @param channel
     *            支付渠道
     * @param extraParams
     *            透传字段
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param payOrder
     *            支付订单信息
     * @param account
     *            百度账户
     * @param password
     *            支付密码
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录或会话失效时返回 false
     */
    public static boolean submitAccountPayment(Context context, PayChannel<AccountChannel> channel,
            ExtraParams extraParams, PayConfig clientInfo, UserInfo userInfo,
            PayOrder payOrder, String account, String password, 
            ICallback<AccountPayResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // Account payments also refuse an expired session, unlike the plain submitPayment path.
        if (session.isExpired()) {
            return false;
        }
        AccountPayRequest request = AccountPayRequest.create(context, channel, payOrder);
        // Account and password go onto the request as given; nothing here checks for null or empty
        // values.
        request.setAccount(account);
        request.setPassword(password);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        request.setExtraParams(extraParams);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 提交使用token号码方式支付
     * 
     * @param context
     * @param channel
     *            支付渠道
     * @param extraParams
     *            透传字段
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param payOrder
     *            支付订单信息
     * @param token
     *            执行支付所需token号
     * @param extra1
     * @param extra2
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录时返回 false
     */
    public static boolean submitTokenPayment(Context context, PayChannel<?> channel,
            ExtraParams extraParams, PayConfig clientInfo, UserInfo userInfo,
            PayOrder payOrder, String token, String extra1, String extra2, 
            ICallback<TokenPayResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // The token and the two extra strings go straight into the factory rather than through
        // setters, and only the null-session check guards this path.
        TokenPayRequest request = TokenPayRequest.create(context, channel, payOrder,
                token, extra1, extra2);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        request.setExtraParams(extraParams);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 提交订单使用渠道直接支付
     * 
     * @param context
     * @param channel
     *            支付渠道
     * @param payOrder
     *            订单信息
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录时返回 false
     */
    public static boolean submitDirectPayment(Context context,
            PayChannel<?> channel, PayOrder payOrder,
            PayConfig clientInfo, UserInfo userInfo, ICallback<ChannelPayResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // Direct payments set no pass-through params: only user info and config are applied after
        // createDirect.
        ChannelPayRequest request = ChannelPayRequest.createDirect(
                context, channel, payOrder);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 查询支付结果
     * @param context
     * @param payOrder
     *            订单信息
     * @param callback
     *            结果回调
     * @return 已发起查询时返回 true，未登录时返回 false
     */
    public static boolean queryPayResult(Context context, PayOrder payOrder, final ICallback<PayResult> callback) {
        // payOrder must be non-null, because its order id is read for the query right after the
        // session check.
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        OrderQueryRequest request = OrderQueryRequest.createForPayRequest(
                context, SessionManager.getInstance().getAppId(), payOrder.getOrderId());
        // The factory receives only the order id, so the order's orderInfo field is copied onto
        // the request separately; without this line the request keeps whatever orderInfo the
        // factory gave it.
        request.orderInfo = payOrder.orderInfo;
        // As in queryOrderDetail, the untyped result is narrowed, here to PayResult, before the
        // wrapped caller callback receives it.
        RequestExecutor.getInstance().execute(request, new ICallback<Object>() {
            @Override
            public void onCallback(int resultCode, String resultDesc, Object data) {
                PayResult result = (PayResult) data;
                CallbackAdapter.wrap(callback).onCallback(resultCode, resultDesc, result);
            }
        });
        return true;
    }
    
    /**
     * 提交使用余额支付方式支付
     * 
     * @param context
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param payOrder
     *            支付订单信息
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录或会话失效时返回 false
     */
    public static boolean submitBalancePayment(Context context, PayConfig clientInfo,
            UserInfo userInfo, PayOrder payOrder, ICallback<DirectPayResult> callback) {
        // No channel is involved: after both session checks, the balance request is built from the
        // order alone.
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isExpired()) {
            return false;
        }
        payOrder.setOrderId(payOrder.getOrderId());
        DirectPayRequest request = DirectPayRequest
                .create(context, payOrder);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 查询支付渠道列表
     * 
     * @param context
     * @param callback
     *            结果回调
     * @return 已发起查询时返回 true，未登录或会话失效时返回 false
     */
    public static boolean queryPayChannels(Context context, ICallback<PayChannelsResult> callback) {
        // Unlike queryChannelList, this path checks the session including expiry, builds the
        // request itself with the app id and reports a PayChannelsResult rather than a list.
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isExpired()) {
            return false;
        }
        PayChannelListRequest request = PayChannelListRequest.create(context,
                SessionManager.getInstance().getAppId());
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 取消充值订单
     * 
     * @param context
     * @param orderNo
     *            订单号
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录或会话失效时返回 false
     */
    public static boolean cancelRecharge(Context context, String orderNo, ICallback<Void> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isExpired()) {
            return false;
        }
        // cancelRecharge and cancelPayment differ only in the CancelOrderRequest factory used; the
        // order number is a String here, while the query methods take a long.
        CancelOrderRequest request = CancelOrderRequest.createRecharge(
                context, SessionManager.getInstance().getAppId(), orderNo);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 取消支付订单
     * 
     * @param context
     * @param orderNo
     *            订单号
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录或会话失效时返回 false
     */
    public static boolean cancelPayment(Context context, String orderNo, ICallback<Void> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isExpired()) {
            return false;
        }
        // Uses createPayment instead of createRecharge; the callback type is Void, so a result
        // carries no data beyond code and description.
        CancelOrderRequest request = CancelOrderRequest.createPayment(
                context, SessionManager.getInstance().getAppId(), orderNo);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 请求验证码
     * 
     * @param context
     * @param cardNo
     *            卡号
     * @param verifyCode
     *            验证码
     * @param cardType
     *            卡类型
     * @param payType
     *            支付类型
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录时返回 false
     */
    public static boolean requestVerifyCode(Context context, String cardNo, String verifyCode,
            int cardType, int payType, ICallback<VerifyCodeResult> callback) {
        // Only a missing session is refused. The int card and pay types become decimal strings
        // before the factory, so cardType 3 and payType 12 are passed as "3" and "12".
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // 类型参数以字符串形式传入
        VerifyCodeRequest request = VerifyCodeRequest.create(
                context, 
                SessionManager.getInstance().getAppId(), 
                cardNo, verifyCode, "" + cardType, "" + payType);
        // The callback goes to the executor unwrapped, unlike the submit and cancel methods, which
        // pass it through CallbackAdapter.
        RequestExecutor.getInstance().execute(request, callback);
        return true;
    }
    
    /**
     * 请求短信验证码
     * 
     * @param context
     * @param cardNo
     *            卡号
     * @param realName
     *            实名信息
     * @param cardType
     *            卡类型
     * @param payType
     *            支付类型
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录时返回 false
     */
    public static boolean requestSmsCode(Context context, String cardNo, String realName,
            int cardType, int payType, ICallback<SmsCodeResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // Here the card and pay types stay ints, whereas requestVerifyCode turns them into
        // strings; the callback is again passed unwrapped.
        SmsCodeRequest request = SmsCodeRequest.create(
                context, 
                SessionManager.getInstance().getAppId(), 
                cardNo, realName, cardType, payType);
        RequestExecutor.getInstance().execute(request, callback);
        return true;
    }

    /**
     * 提交使用银行卡方式支付 
     * @param context
     * @param channel
     *            支付渠道
     * @param extraParams
     *            透传字段
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param payOrder
     *            支付订单信息
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录时返回 false
     */
    public static boolean submitCardPayment(Context context,
            PayChannel<?> channel,
            ExtraParams extraParams,
            PayConfig clientInfo, UserInfo userInfo,
            PayOrder payOrder, ICallback<CardPayResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // Card payment refuses only a missing session, while the card-account variant below also
        // refuses an expired one.
        CardPayRequest request = CardPayRequest.create(
                context, channel, payOrder);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        request.setExtraParams(extraParams);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 提交使用百度账户用卡方式支付
     * 
     * @param context
     * @param channel
     *            支付渠道
     * @param extraParams
     *            透传字段
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param payOrder
     *            支付订单信息
     * @param account
     *            百度账户
     * @param password
     *            支付密码
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录或会话失效时返回 false
     */
    public static boolean submitCardAccountPayment(Context context,
            PayChannel<CardChannel> channel,
            ExtraParams extraParams, PayConfig clientInfo,
            UserInfo userInfo, PayOrder payOrder, String account, String password,
            ICallback<AccountPayResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isExpired()) {
            return false;
        }
        // Built like submitAccountPayment, but through CardAccountPayRequest with a card channel;
        // account and password are set before the common user, config and pass-through fields.
        CardAccountPayRequest request = CardAccountPayRequest.create(
                context, channel, payOrder);
        request.setAccount(account);
        request.setPassword(password);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        request.setExtraParams(extraParams);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 提交订单充值
     * 
     * @param context
     * @param channel
     *            支付渠道
     * @param payOrder
     *            支付订单
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录或会话失效时返回 false
     */
    public static boolean submitRechargePayment(Context context, PayChannel<?> channel,
            PayOrder payOrder, PayConfig clientInfo,
            UserInfo userInfo, ICallback<ChannelPayResult> callback
            ) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isExpired()) {
            return false;
        }
        payOrder.setOrderId(payOrder.getOrderId());
        // One ChannelPayRequest type serves direct, recharge and quick payments; this path uses
        // createRecharge, and unlike submitDirectPayment it also refuses an expired session.
        ChannelPayRequest request = ChannelPayRequest.createRecharge(
                context, channel, payOrder);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }

    /**
     * 查询支付状态
     * 
     * @param context
     * @param payOrderNo
     *            订单号
     * @param callback
     * @return 已发起查询时返回 true，未登录或会话失效时返回 false
     */
    public static boolean queryPayState(Context context, long payOrderNo, final ICallback<PayStateResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isExpired()) {
            return false;
        }
        // Takes the order number as a long and, after both session checks, narrows the untyped
        // result to PayStateResult the same way queryOrderDetail does.
        OrderQueryRequest request = OrderQueryRequest.createForPayState(
                context, SessionManager.getInstance().getAppId(), payOrderNo);
        RequestExecutor.getInstance().execute(request, new ICallback<Object>() {
            @Override
            public void onCallback(int resultCode, String resultDesc, Object data) {
                PayStateResult result = (PayStateResult) data;
                CallbackAdapter.wrap(callback).onCallback(resultCode, resultDesc, result);
            }
        });
        return true;
    }

    /**
     * 查询银行卡列表
     * 
     * @param context
     * @param pageNoCards
     *            列表当前页
     * @param callback
     * @return 已发起查询时返回 true，未登录时返回 false
     */
    public static boolean queryBindCard(Context context, String pageNoCards, ICallback<BindCardResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // pageNoCards is a String page value passed through unchanged; query and unbind share
        // BindCardRequest and BindCardResult and differ only in the factory.
        BindCardRequest request = BindCardRequest.createQuery(
                context, SessionManager.getInstance().getAppId(), pageNoCards);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 提交订单使用百度钱包支付
     * 
     * @param context
     * @param channel
     *            支付渠道
     * @param extraParams
     *            透传字段
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param payOrder
     *            订单信息
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录时返回 false
     */
    public static boolean submitWalletPayment(Context context, PayChannel<?> channel,
            ExtraParams extraParams, PayConfig clientInfo, UserInfo userInfo, 
            PayOrder payOrder, ICallback<WalletPayResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // This builds a WalletPayRequest with pass-through params and checks only for a missing
        // session, whereas submitQuickPayment builds a ChannelPayRequest via createWallet and also
        // refuses an expired session.
        WalletPayRequest request = WalletPayRequest
                .create(context, channel, payOrder);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        request.setExtraParams(extraParams);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 提交订单使用快捷渠道支付
     * 
     * @param context
     * @param channel
     *            支付渠道
     * @param payOrder
     *            订单信息
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录或会话失效时返回 false
     */
    public static boolean submitQuickPayment(Context context, PayChannel<?> channel,
            PayOrder payOrder, PayConfig clientInfo, UserInfo userInfo, ICallback<ChannelPayResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isExpired()) {
            return false;
        }
        payOrder.setOrderId(payOrder.getOrderId());
        // With createWallet as the factory, quick payments travel as a ChannelPayRequest and
        // report a ChannelPayResult, without pass-through params.
        ChannelPayRequest request = ChannelPayRequest.createWallet(
                context, channel, payOrder);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 删除已绑定的银行卡信息
     * 
     * @param context
     * @param bindId
     *            绑定ID
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录时返回 false
     */
    public static boolean unbindCard(Context context, String bindId,  ICallback<BindCardResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // Removing a card needs only a non-null session; the bind id goes to createUnbind together
        // with the app id.
        BindCardRequest request = BindCardRequest.createUnbind(
                context, SessionManager.getInstance().getAppId(), bindId);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 提交签约方式支付
     * @param context
     * @param channel
     *            支付渠道
     * @param extraParams
     *            透传字段
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param payOrder
     *            订单信息
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录或会话失效时返回 false
     */
    public static boolean submitSignPayment(Context context, PayChannel<?> channel,
            ExtraParams extraParams, PayConfig clientInfo, UserInfo userInfo,
            PayOrder payOrder, ICallback<SignPayResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isExpired()) {
            return false;
        }
        // The sign, phone and QQ wallet submissions share one sequence: both session checks, a
        // channel-specific factory, then user, config and pass-through fields before execute.
        SignPayRequest request = SignPayRequest.create(context, channel, payOrder);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        request.setExtraParams(extraParams);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 提交使用手机钱包方式支付
     * @param context
     * @param channel
     *            支付渠道
     * @param extraParams
     *            透传字段
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param payOrder
     *            订单信息
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录或会话失效时返回 false
     */
    public static boolean submitPhonePayment(Context context, PayChannel<?> channel,
            ExtraParams extraParams, PayConfig clientInfo, UserInfo userInfo,
            PayOrder payOrder, ICallback<PhonePayResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isExpired()) {
            return false;
        }
        PhonePayRequest request = PhonePayRequest.create(context, channel,
                payOrder);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        request.setExtraParams(extraParams);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
    
    /**
     * 提交使用QQ钱包方式支付
     * @param context
     * @param channel
     *            支付渠道
     * @param extraParams
     *            透传字段
     * @param clientInfo
     *            客户端信息
     * @param userInfo
     *            用户信息
     * @param payOrder
     *            订单信息
     * @param callback
     *            结果回调
     * @return 已发起请求时返回 true，未登录或会话失效时返回 false
     */
    public static boolean submitQqWalletPayment(Context context, PayChannel<?> channel,
            ExtraParams extraParams, PayConfig clientInfo, UserInfo userInfo,
            PayOrder payOrder, ICallback<QqWalletResult> callback) {
        Session session = SessionManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isExpired()) {
            return false;
        }
        // The QQ wallet request and result types come from the channel's own package rather than
        // the shared protocol package, but the call sequence matches the other submit methods.
        QqWalletRequest request = QqWalletRequest.create(context, channel,
                payOrder);
        request.setUserInfo(userInfo);
        request.setPayConfig(clientInfo);
        request.setExtraParams(extraParams);
        RequestExecutor.getInstance().execute(request, CallbackAdapter.wrap(callback));
        return true;
    }
}
