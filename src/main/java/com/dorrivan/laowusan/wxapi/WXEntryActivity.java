/*
 * WeChat SDK callback screen for sign-in and account binding. onCreate passes the launching intent
 * to the SDK, which calls back onReq or onResp. onResp takes the authorization code and, by the
 * mode stored in AppConstants.toastGravity, opens WeChat registration, binds WeChat, or logs in
 * through LoginPresenter. The presenter then reports through the LoginView methods, which show the
 * outcome, store state and finish. A broadcast receiver, registered in onCreate and unregistered
 * in onDestroy, re-registers the app id when WeChat broadcasts its refresh action.
 */
package com.dorrivan.laowusan.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.ui.contract.LoginView;
import app.net.ApiResult;
import app.presenter.LoginPresenter;
import app.util.AppConstants;
import app.util.SdkInitializer;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.WeChatHelper;

import com.dorrivan.lws.MyApplication;
import com.dorrivan.lws.activity.login.RegisterByWeChatActivity;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.LoginSmsBean;
import com.dorrivan.lws.model.LoginThirdBean;
import com.dorrivan.lws.model.ThirdCodeModel;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 功能描述：微信登录、绑定activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, LoginView {

    /**
     * Created only in registerAppReceiver, so it stays null if onCreate never reached that call;
     * unregisterAppReceiver checks for this.
     */
    public BroadcastReceiver appRegisterReceiver;
    public IWXAPI wxApi;
    public String authCode;
    public String pushId;

    /**
     * Static accessor the anonymous receiver uses to reach this activity's API instance.
     */
    public static IWXAPI getWxApi(WXEntryActivity instance) {
        return instance.wxApi;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 实例化wx
        wxApi = WeChatHelper.getApi();
        // This call dispatches the incoming intent to onReq or onResp with this activity as the
        // handler, so wxApi must be assigned first.
        wxApi.handleIntent(getIntent(), this);

        // 将该app注册到微信
        registerAppReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterAppReceiver();
    }

    /**
     * 注册微信接收广播
     */
    private void registerAppReceiver() {
        appRegisterReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                getWxApi(WXEntryActivity.this).registerApp(SdkInitializer.WECHAT_APP_ID);
            }
        };

        registerReceiver(appRegisterReceiver,
                new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 取消注册微信广播
     */
    private void unregisterAppReceiver() {
        // The guard skips unregistering when the receiver was never created.
        if (appRegisterReceiver != null) {
            unregisterReceiver(appRegisterReceiver);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Any request coming from WeChat just relaunches this app's own launcher entry.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(launchIntent);
    }

    @Override
    public void onResp(BaseResp resp) {

        int rType = resp.getType();

        // A code is only processed when the result is ERR_OK and the response is an auth reply.
        // Other ERR_OK types and any other error code (besides cancel) fall through silently.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:

                if (rType == ConstantsAPI.COMMAND_SENDAUTH) {
                    // 授权登录回调
                    SendAuth.Resp r = (SendAuth.Resp) resp;
                    // 授权成功，获取code
                    authCode = r.code;
                    handleAuthCode(authCode);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }

        // Every response ends this screen, whichever branch ran.
        finish();
    }

    /**
     * 处理返回的微信客户端授权登录时用户同意授权后的微信code,并向开发者服务器请求微信授权登录
     *
     * @param authCode 微信返回的授权码
     */
    private void handleAuthCode(String authCode) {
        // toastGravity serves here as a mode switch: 16 opens registration carrying the code as
        // wx_code, 17 binds WeChat to the current account, and any other value performs a
        // third-party login.
        if (AppConstants.toastGravity == 16) {
            Bundle bundle = new Bundle();
            bundle.putString("wx_code", authCode);
            Intent intent = new Intent(this, RegisterByWeChatActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();

        } else if (AppConstants.toastGravity == 17) {

            ThirdCodeModel thirdCodeModel = new ThirdCodeModel();
            thirdCodeModel.setCode(authCode);
            // Type 10 is sent unchanged. The login branch sets the same type.
            thirdCodeModel.setType(10);

            LoginPresenter loginPresenter = new LoginPresenter(this);
            loginPresenter.bindWechat(thirdCodeModel);

        } else {

            // The push id is kept in the field and also sent with the code, role 1 and source 1.
            pushId = SdkInitializer.getPushId(this);
            LoginSmsBean loginSmsBean = new LoginSmsBean();
            loginSmsBean.setPushId(pushId);
            loginSmsBean.setCode(authCode);
            loginSmsBean.setRole(1);
            loginSmsBean.setSource(1);
            loginSmsBean.setType(10);

            new LoginPresenter(this).loginThirdBySms(loginSmsBean);
        }
    }

    @Override
    public void onApiError(ApiResult result) {
        // Server code 20011 switches the mode to 16 and starts a fresh WeChat login. The next
        // onResp then takes the registration branch with a new code.
        if (result.getCode() == 20011) {
            // 切换为微信注册流程
            AppConstants.toastGravity = 16;
            WeChatHelper.login(MyApplication.getInstance());
        }
    }

    @Override
    public void showMessage(String baseModel) {
        ToastUtil.showMessage(this, baseModel, 1000);
        // Success is detected only by the message containing 成功. In that case wxBind is stored as
        // 1 and ACTION_BIND_SUCCESS is broadcast before the screen closes.
        if (baseModel.contains("成功")) {
            SpUtils.putInt(this, "wxBind", 1);
            sendBroadcast(new Intent("ACTION_BIND_SUCCESS"));

        }
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLogin(LoginBean loginBean) {

    }

    @Override
    public void showThirdLoginResult(LoginThirdBean loginModel) {
        ToastUtil.showMessage(this, "登录成功", 1000);

        // The token goes under the same "token" key that AuthActivity overwrites after
        // verification.
        SpUtils.putString(this, "token", loginModel.getToken());

        finish();
    }

    @Override
    public void showLoginAgain(LoginBean loginBean) {

    }
}
