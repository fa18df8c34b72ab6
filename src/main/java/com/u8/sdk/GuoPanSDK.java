/*
 * Adapts the U8 platform's init, login, logout, pay, player-info, exit and real-name calls onto an
 * IGPApi instance, and reports each outcome through U8SDK.onResult as a numeric code plus a
 * message. One shared instance holds an SDKState that moves from StateDefault through StateIniting
 * and StateInited to StateLogin and StateLogined. The init, login and logout paths move it back
 * and forth, and login and pay check it before acting. initSDK(SDKParams) must run first: it reads
 * the app id, key and pay ratio, registers lifecycle forwarding and creates gpApi, asynchronously
 * on API level 23 and above. logout, sendExtraData, exitSDK and the real-name methods call gpApi
 * without any state check.
 */
package com.u8.sdk;

import android.content.Intent;
import android.os.Build;

import com.veltevio.sdk.access.Callback;
import com.veltevio.sdk.access.GPApiFactory;
import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPOpenCertWindowResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.access.GPQueryCertInfo;
import com.veltevio.sdk.access.GPQueryCertResult;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.GPUploadPlayerInfoResult;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPApi;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPOpenCertWindowObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPQueryCertInfoObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPSDKInnerEventObserver;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.u8.sdk.log.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

public class GuoPanSDK {
	
	/**
	 * Constant order matters: login, logout and pay compare ordinal() values, so inserting or
	 * reordering constants changes which calls are allowed.
	 */
	enum SDKState{
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined;
	}
	
	/**
	 * Created on the first getInstance call, after which every caller shares this object and its
	 * state.
	 */
	private static GuoPanSDK instance = null;
	
	private String appID;
	private String appKey;
	
	private SDKState state = SDKState.StateDefault;
	
	/**
	 * Set when login arrives before init has succeeded; the init observer clears it and calls
	 * login once on success.
	 */
	private boolean loginAfterInit = false;
	/**
	 * Stays null until init creates it, and on API 23+ it is only assigned inside the factory
	 * callback, which is why each lifecycle forwarder checks for null first.
	 */
	private IGPApi gpApi;
	
	/**
	 * Replaced by GuoPan_PayRatio in parseSDKParams and sent with each order as mRate.
	 */
	private int payRatio = 10;
	
	private GuoPanSDK(){}
	
	public static GuoPanSDK getInstance(){
		if(instance == null){
			instance = new GuoPanSDK();
		}
		return instance;
	}
	
	/**
	 * Parsing must come first because initSDK passes appID and appKey straight to gpApi.initSdk.
	 */
	public void initSDK(SDKParams sdkParams){
		parseSDKParams(sdkParams);
		initSDK();
	}
	
	private void parseSDKParams(SDKParams sdkParams){
		appID = sdkParams.getString("GuoPan_AppID");
		appKey = sdkParams.getString("GuoPan_AppKey");
		payRatio = sdkParams.getInt("GuoPan_PayRatio");
	}
	
	private void initSDK(){
		// Set before any work so that a login call during an asynchronous init waits for it
		// instead of starting a second init.
		state = SDKState.StateIniting;
		try {
			// Registered before gpApi exists, so lifecycle events that arrive before the API is
			// created are dropped by the null checks.
			U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
				public void onActivityResult(int requestCode, int resultCode, Intent data){
					if(gpApi != null){
						gpApi.onActivityResult(U8SDK.getInstance().getContext(), requestCode, resultCode, data);
					}
				}
				@Override
				public void onCreate() {
					//do nothing
				}
				@Override
				public void onPause(){
					if(gpApi != null){
						gpApi.onPause(U8SDK.getInstance().getContext());
					}
				}
				@Override
				public void onResume(){
					if(gpApi != null){
						gpApi.onResume(U8SDK.getInstance().getContext());
					}
				}
				@Override
				public void onNewIntent(Intent intent){
					if(gpApi != null){
						gpApi.onNewIntent(U8SDK.getInstance().getContext());
					}
				}
				@Override
				public void onStop(){
					if(gpApi != null){
						gpApi.onStop(U8SDK.getInstance().getContext());
					}
				}
				@Override
				public void onDestroy(){
					if(gpApi != null){
						gpApi.onDestroy(U8SDK.getInstance().getContext());
					}
				}
				@Override
				public void onRestart(){
					if(gpApi != null){
						gpApi.onRestart(U8SDK.getInstance().getContext());
					}
				}  
			});
			
			// API 23+ receives the API through an asynchronous callback; older versions get it
			// synchronously, and both branches then run the same setup sequence.
			if(Build.VERSION.SDK_INT>=23){
				GPApiFactory.getGPApiForMarshmellow(U8SDK.getInstance().getContext(), new Callback(){

					@Override
					public void onCallBack(IGPApi api) {
						gpApi = api;
						gpApi.setLogOpen(false);
						
						gpApi.onCreate(U8SDK.getInstance().getContext());
						// A logout started inside the platform SDK returns state to StateInited,
						// so pay is refused until the next successful login.
						gpApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver(){
							@Override
							public void onSdkLogout() {
								state = SDKState.StateInited;
								U8SDK.getInstance().onLogout();
							}
							@Override
							public void onSdkSwitchAccount() {
								U8SDK.getInstance().onSwitchAccount();
							}
						});
						
						gpApi.initSdk(U8SDK.getInstance().getContext(),
						appID, 
						appKey, 
						new IGPSDKInitObsv(){
							@Override
							public void onInitFinish(GPSDKInitResult result) {
								// Error code 0 means success; any other code resets state to
								// StateDefault, so the next login call starts init again.
								if(result.mInitErrCode == 0){
									state = SDKState.StateInited;
									U8SDK.getInstance().onResult(1, "init success");
									
									// Runs the login that was deferred while init was still in
									// progress.
									if(loginAfterInit){
										loginAfterInit = false;
										login();
									}
								}else{
									state = SDKState.StateDefault;
									U8SDK.getInstance().onResult(2, "init failed.errcode:"+result.mInitErrCode);
								}
							}
							
						});
					}
				});
			}else{
				// Same setup as the callback branch, run synchronously.
				gpApi = GPApiFactory.getGPApi();
				gpApi.setLogOpen(false);
				
				gpApi.onCreate(U8SDK.getInstance().getContext());
				gpApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver(){
					@Override
					public void onSdkLogout() {
						state = SDKState.StateInited;
						U8SDK.getInstance().onLogout();
					}
					@Override
					public void onSdkSwitchAccount() {
						U8SDK.getInstance().onSwitchAccount();
					}
				});
				
				gpApi.initSdk(U8SDK.getInstance().getContext(),
				appID, 
				appKey, 
				new IGPSDKInitObsv(){
					@Override
					public void onInitFinish(GPSDKInitResult result) {
						if(result.mInitErrCode == 0){
							state = SDKState.StateInited;
							U8SDK.getInstance().onResult(1, "init success");
							
							if(loginAfterInit){
								loginAfterInit = false;
								login();
							}
						}else{
							state = SDKState.StateDefault;
							U8SDK.getInstance().onResult(2, "init failed.errcode:"+result.mInitErrCode);
						}
					}
					
				});
			}
		} catch (Exception e) {
			// Any exception during setup resets state to StateDefault and reports code 2 with the
			// exception message.
			state = SDKState.StateDefault;
			e.printStackTrace();
			U8SDK.getInstance().onResult(2, e.getMessage());
		}
	}
	
	/**
	 * Produces a JSON object string with the keys uin, token and username; if put throws, the
	 * exception is printed and the fields added so far are still returned.
	 */
	private String encodeLoginResult(String uin , String token ,String name){
		JSONObject json = new JSONObject();
		
		try {
			json.put("uin", uin);
			json.put("token", token);
			json.put("username", name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	public void login(){
		// Any state before StateInited defers the login until the init observer sees success; init
		// is started again unless it is still running (StateIniting).
		if(state.ordinal() < SDKState.StateInited.ordinal()){
			loginAfterInit = true;
			if(state != SDKState.StateIniting){
				initSDK();
			}
			return ;
		}
		
		// Checked only after the state check, so a deferred login is queued even while offline;
		// this branch reports code 0 and leaves state unchanged.
		if(!SDKTools.isNetworkAvailable(U8SDK.getInstance().getContext())){
			U8SDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		
		try {
			
			// Set before the platform call, so a login that is already running counts as past
			// StateInited for the state checks in login and logout.
			state = SDKState.StateLogin;
			
			gpApi.login(U8SDK.getInstance().getContext(), new IGPUserObsv(){
				@Override
				public void onFinish(GPUserResult result) {
					// On success, code 4 carries the uin, and then the encoded uin, token and
					// account name go to onLoginResult.
					if(result.mErrCode == 0){
						state = SDKState.StateLogined;
						U8SDK.getInstance().onResult(4, gpApi.getLoginUin());
						
						String username = GPApiFactory.getGPApi().getAccountName();
						String loginResult = encodeLoginResult(gpApi.getLoginUin(), gpApi.getLoginToken(), username);
						U8SDK.getInstance().onLoginResult(loginResult);
					}else{
						// Failure drops back to StateInited so that login can be retried without
						// re-running init.
						state = SDKState.StateInited;
						U8SDK.getInstance().onResult(5, "login failed.code:"+result.mErrCode);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			state = SDKState.StateInited;
			U8SDK.getInstance().onResult(5, e.getMessage());
		}
	}
	
	public void logout(){

		// A logged-in state drops back to StateInited, so pay is refused until the next login succeeds.
		if(state.ordinal() > SDKState.StateInited.ordinal()){
			state = SDKState.StateInited;
		}
		// Called whatever the current state is.
		gpApi.logout();
	}
	
	/**
	 * Copies role and server fields into a player-info record; the VIP level is fixed at "1" and
	 * the party name is left empty.
	 */
	public void sendExtraData(UserExtraData userExtraData){
		GPSDKPlayerInfo info = new GPSDKPlayerInfo();

		info.mGameLevel = userExtraData.getRoleLevel();
		info.mPlayerId = userExtraData.getRoleID();
		info.mPlayerNickName = userExtraData.getRoleName();
		info.mServerId = userExtraData.getServerID() + "";
		info.mServerName = userExtraData.getServerName();
		info.mBalance = userExtraData.getMoneyNum();	
		info.mGameVipLevel = "1";
		info.mPartyName = "";
		
		// Data types 2, 3 and 4 map to 102, 100 and 101; any other type leaves mType at its
		// default value.
		switch (userExtraData.getDataType()) {
		   case 2:
			   info.mType = 102;
			   break;
		   case 3:
               info.mType = 100;
               break;
		   case 4:
			   info.mType = 101;
               break;
		 }
		
		gpApi.uploadPlayerInfo(info, new IGPUploadPlayerInfoObsv() {
			@Override
			public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
				Log.d("U8SDK", "guopan upload info success...");
			}
		});
	}
	
	/**
	 * Only result code 1 finishes the activity and then ends the process with System.exit(0); any
	 * other code leaves the game running.
	 */
	public void exitSDK(){

		gpApi.exit(new IGPExitObsv() {
			@Override
			public void onExitFinish(GPExitResult result) {
		            if (result.mResultCode == 1) {
		            	U8SDK.getInstance().getContext().finish();
		                System.exit(0);
		            }
		        }
		    });
	}
	public void pay(final PayParams params){
		
		// Because StateLogined is the last constant, only a completed login passes this check.
		if(state.ordinal() < SDKState.StateLogined.ordinal()){
			U8SDK.getInstance().onResult(2, "The sdk is not logined.");
			return;
		}
		
		if(!SDKTools.isNetworkAvailable(U8SDK.getInstance().getContext())){
			U8SDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		
		try{
			GPSDKGamePayment order = new GPSDKGamePayment();
	        order.mItemName = params.getProductName();
	        order.mPaymentDes = params.getProductName();

	        // Rounds the price to two decimals before it is parsed back to float. For example, 0.5
	        // formats as ".50" and parses to 0.5f, and 12 formats as "12.00" and parses to 12.0f.
	        // The separator is always a dot, whatever the device's locale, so that parseFloat reads it.
	        DecimalFormat decimalFormat=new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
	        // Current and original price get the same formatted value; DecimalFormat rounds with
	        // HALF_EVEN by default.
	        order.mItemPrice = Float.parseFloat(decimalFormat.format(params.getPrice()));
	        order.mItemCount = 1;
	        order.mItemOrigPrice = Float.parseFloat(decimalFormat.format(params.getPrice()));
	        order.mItemId = params.getProductId();
	        order.mSerialNumber = params.getOrderID();
	        order.mCurrentActivity = U8SDK.getInstance().getContext();
	        order.mReserved = "";
	        order.mPlayerId = params.getRoleId();
	        order.mPlayerNickName = params.getRoleName();

	        order.mServerId = params.getServerId();
	        order.mServerName = params.getServerName();
	        order.mRate = payRatio;
	        
        
			// The result arrives asynchronously, and state is not changed by paying.
			gpApi.buy(order, new IGPPayObsv(){
				@Override
				public void onPayFinish(GPPayResult result) {
					// Maps the platform result to U8 codes: 0 gives 10, 4 gives 33, and anything
					// else gives 11 with the original code appended.
					switch (result.mErrCode) {   
				        case 0:     // 支付成功  
				        	U8SDK.getInstance().onResult(10, "pay success");
				            break;  
				        case 4:     // 用户取消支付  
				        	U8SDK.getInstance().onResult(33, "pay cancel");
				            break;  
				        default:     // 支付失败  
				        	U8SDK.getInstance().onResult(11, "pay failed.code:"+result.mErrCode);
				            break;  
					}
				}
			});
    	
		}catch(Exception e){
			// An exception while building or submitting the order reports code 11 with its
			// message.
			U8SDK.getInstance().onResult(11, e.getMessage());
		}
	}
	
	
	
	/**
	 * Reports the queried age as a string under code 29; the query result object itself is not
	 * inspected.
	 */
	public void queryRealName()
	{
		gpApi.queryCertInfo(new IGPQueryCertInfoObsv(){

			@Override
			public void onQueryCertInfoFinish(GPQueryCertResult gpQueryCertResult, GPQueryCertInfo gpQueryCertInfo) {
				U8SDK.getInstance().onResult(29, gpQueryCertInfo.mAge+"");
			}
		});
	}
	
	/**
	 * Once the certification window closes, it queries again and reports the age under code 27,
	 * which lets callers tell this path apart from queryRealName.
	 */
	public void openRealName()
	{
		gpApi.openCertWindow(new IGPOpenCertWindowObsv(){

			@Override
			public void onOpenCertWindowFinish(GPOpenCertWindowResult gpOpenCertWindowResult) {
				gpApi.queryCertInfo(new IGPQueryCertInfoObsv(){

					@Override
					public void onQueryCertInfoFinish(GPQueryCertResult gpQueryCertResult, GPQueryCertInfo gpQueryCertInfo) {
						U8SDK.getInstance().onResult(27, gpQueryCertInfo.mAge+"");
					}
				});
				
			}
		});
	}
	
	
}
