/*
 * Receives the WeChat SDK's callbacks and acts on the login authorization code they carry.
 * onCreate hands the launching intent to the shared API object, which calls onReq or onResp on
 * this activity. A successful auth response passes its code to handleWxCode, which uses the shared
 * static AppConstants.toastGravity to choose among binding, registration and login. Bind and login
 * requests go through LoginPresenter, which answers through the LoginView methods. A broadcast
 * receiver, alive from onCreate to onDestroy, registers the app with WeChat again when the refresh
 * action arrives.
 */
package com.dorrivan.lws.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.net.ApiResult;
import app.presenter.LoginPresenter;
import app.util.ToastUtil;
import app.util.WeChatHelper;
import app.util.AppConstants;
import app.util.SdkInitializer;
import app.util.SpUtils;
import app.ui.contract.LoginView;

import com.dorrivan.lws.MyApplication;
import com.dorrivan.lws.activity.login.RegisterByWeChatActivity;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.LoginSmsBean;
import com.dorrivan.lws.model.LoginThirdBean;
import com.dorrivan.lws.model.ThirdCodeModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler , LoginView {

	/**
	 * Set in onCreate before handleIntent runs; the refresh receiver also reuses it.
	 */
	public IWXAPI wxApi;
	public String pushId;
	public String authCode;
	public BroadcastReceiver wxRegisterReceiver;
  
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WeChatHelper.getApi();
		// The SDK reads the intent and calls back onReq or onResp on this activity.
		wxApi.handleIntent(getIntent(), WXEntryActivity.this);
		registerWxReceiver();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterWxReceiver();
	}
	
	// 向微信注册
	private void registerWxReceiver(){
		wxRegisterReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				wxApi.registerApp("YOUR_WX_APP_ID");
			}
		};
		// Registered on every onCreate and undone in onDestroy, so the receiver does not outlive
		// this activity.
		registerReceiver(wxRegisterReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
	}
	
	// 取消向微信注册
	private void unregisterWxReceiver(){
		// Guards the case where registerWxReceiver never ran.
		if (wxRegisterReceiver != null){
			unregisterReceiver(wxRegisterReceiver);
		}
	}
	
	@Override
  	public void onReq(BaseReq baseReq) {
		String s = "WXEntryActivity BaseReq:" + baseReq.toString();
        int type = baseReq.getType();
       	// Any request that WeChat sends opens the app's own launch intent, whatever the request
       	// type.
       	startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }

	@Override
	public void onResp(BaseResp baseResp) {
        int type = baseResp.getType();
		switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// Type 1 is the SDK's send-auth command, so only then is the response a
				// SendAuth.Resp and the cast succeeds.
				if (type == 1) {
					// 获取authCode
					authCode = ((SendAuth.Resp) baseResp).code;
					handleWxCode(authCode);
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
				break;
			default:
				break;

		}
        // Reached for every error code, even while a bind or login started by handleWxCode is
        // still waiting; those callbacks call finish again.
        finish();
    }

	// 处理微信code
	private void handleWxCode(String wxCode){
        // 绑定
		if(AppConstants.toastGravity==17){
            // AppConstants.toastGravity, set before the auth request, decides the use of the code: 17
            // binds, 16 registers, anything else logs in.
            ThirdCodeModel param = new ThirdCodeModel();
            param.setCode(wxCode);
            param.setType(10);
            new LoginPresenter(this).bindWechat(param);
        }
        // 微信邀请注册
        else if(AppConstants.toastGravity==16){
            Bundle bundle = new Bundle();
            bundle.putString("wx_code", wxCode);
            Intent intent = new Intent(this, RegisterByWeChatActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
        else{
            // pushId 用户手机平台推送id
            pushId = SdkInitializer.getPushId(this);
			LoginSmsBean param = new LoginSmsBean();
            param.setPushId(pushId);
            param.setCode(wxCode);
            param.setRole(1);
			param.setSource(1);
			param.setType(10);
            new LoginPresenter(this).loginThirdBySms(param);
        }
    }
	
	@Override
	public void showThirdLoginResult(LoginThirdBean loginThirdBean) {
		// The token is stored under the key "token"; no other field of the result is kept.
		ToastUtil.showToast(WXEntryActivity.this, "登录成功", 1000);
		SpUtils.putString(this, "token", loginThirdBean.getToken());
        finish();
	}
	
	@Override
	public void showMessage(String result) {
		ToastUtil.showToast(WXEntryActivity.this, result, 1000);
		// Success is judged only by the substring "成功" in the message. It then sets the wxBind
		// flag to 1 and broadcasts ACTION_BIND_SUCCESS to any receiver of that action.
		if (result.contains("成功")){
			SpUtils.putInt(this, "wxBind", 1);
			Intent wxBindIntent = new Intent("ACTION_BIND_SUCCESS");
			sendBroadcast(wxBindIntent);
		}
		finish();
	}
	
	@Override
	public void showLoginAgain(LoginBean loginBean) {}
	
	@Override
	public void showLoading() {
	}
	
	@Override
	public void hideLoading() {
	
	}
	
	@Override
	public void onApiError(ApiResult errorResponse) {
		// Code 20011 sets the shared mode to 16 and starts a new WeChat login, so the next code
		// handleWxCode receives opens RegisterByWeChatActivity. Every other error is ignored here.
		if (errorResponse.getCode() == 20011){
			AppConstants.toastGravity = 16;
			WeChatHelper.login(MyApplication.getInstance());
		}
	}
	
	@Override
	public void showLogin(LoginBean loginBean) {
	
	}

}
