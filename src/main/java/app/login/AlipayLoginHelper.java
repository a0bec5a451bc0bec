/*
 * Runs Alipay account authorization through the SDK's OpenAuthTask. Depending on loginType, it
 * passes the returned auth code to ThirdLoginPresenter to log in (0) or bind (1), or opens a
 * registration screen (2). The helper is also the ThirdLoginView for the presenters it creates, so
 * server results come back to showThirdLogin, showMessage and onApiError, all of which use the
 * Activity saved by the last loginWithAlipay call. An API error with code 20047 restarts
 * authorization in mode 2.
 */
package app.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.net.ApiResult;
import app.presenter.ThirdLoginPresenter;
import app.ui.contract.ThirdLoginView;
import app.util.AppConstants;
import app.util.SdkInitializer;
import app.util.SpUtils;
import app.util.ToastUtil;

import com.alipay.sdk.app.OpenAuthTask;

import com.dorrivan.lws.activity.login.RegisterByWeChatActivity;
import com.dorrivan.lws.model.LoginSmsBean;
import com.dorrivan.lws.model.LoginThirdBean;
import com.dorrivan.lws.model.ThirdCodeModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AlipayLoginHelper implements ThirdLoginView {

    public final static String DEBUG_APP_ID = "YOUR_ALIPAY_DEBUG_APP_ID";
    public final static String RELEASE_APP_ID = "YOUR_ALIPAY_RELEASE_APP_ID";
    /**
     * Static, and set anew from AppConstants.debugMode by each loginWithAlipay call.
     */
    public static String appId;

    public static AlipayLoginHelper instance;
    /**
     * Held strongly, unlike the WeakReference in the auth callback; showThirdLogin, showMessage,
     * onApiError and the registration branch all use this field.
     */
    public Activity activity;

    private void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Lists each key and value on its own line as "key = value"; a null bundle yields the text
     * "null".
     */
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String key : bundle.keySet()) {
                sb.append(key).append(" = ").append(bundle.get(key)).append("\n");
            }
            return sb.toString();
        }
    }

    public static AlipayLoginHelper getInstance() {
        synchronized (AlipayLoginHelper.class) {
            if (instance == null) {
                synchronized (AlipayLoginHelper.class) {
                    if (instance == null) {
                        instance = new AlipayLoginHelper();
                    }
                }
            }
            return instance;
        }
    }


    private void showMessageDialog(Context context, String message) {
        showDialogWithListener(context, message, null);
    }

    /**
     * The listener runs however the dialog is closed; a null listener, as passed by
     * showMessageDialog, sets none.
     */
    private void showDialogWithListener(Context context, String message, final DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(message);
        dialog.setPositiveButton("确定", null);
        dialog.setOnDismissListener(listener);
        dialog.show();
    }


    public void loginWithAlipay(Activity context, int loginType) {
        this.activity = context;
        if (AppConstants.debugMode) {
            appId = DEBUG_APP_ID;
        } else {
            appId = RELEASE_APP_ID;
        }
        Map<String, String> data = new HashMap<>();
        data.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + appId + "&scope=auth_user&state=init");

        // The callback holds the activity only weakly, so a closed activity can be collected and
        // its result is then ignored.
        final WeakReference<Activity> contextRef = new WeakReference<>(context);
        new OpenAuthTask(context).execute("__laowusan__", OpenAuthTask.BizType.AccountAuth, data, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int code, String message, Bundle bundle) {
                Activity ctx = contextRef.get();
                // A missing or empty auth_code skips every branch; a failed auth answers with no bundle.
                String authCode = bundle == null ? null : (String) bundle.get("auth_code");
                if (ctx != null && !TextUtils.isEmpty(authCode)) {
                    // Mode 0 logs in with role 1, source 1, type 20 and the push id; mode 1 binds
                    // with type 20; mode 2 passes the code to RegisterByWeChatActivity in the
                    // extra "auth_code". Any other value does nothing.
                    if (loginType == 0) {
                        String pushId = SdkInitializer.getPushId(ctx);
                        LoginSmsBean smsBean = new LoginSmsBean();
                        smsBean.setCode(authCode);
                        smsBean.setPushId(pushId);
                        smsBean.setRole(1);
                        smsBean.setSource(1);
                        smsBean.setType(20);
                        // A new presenter is created for each result, with this helper as its
                        // view.
                        new ThirdLoginPresenter(AlipayLoginHelper.this).loginThird(smsBean);
                    } else if (loginType == 1) {
                        ThirdCodeModel codeModel = new ThirdCodeModel();
                        codeModel.setCode(authCode);
                        codeModel.setType(20);
                        new ThirdLoginPresenter(AlipayLoginHelper.this).bindAlipay(codeModel);

                    } else if (loginType == 2) {
                        Bundle bd = new Bundle();
                        bd.putString("auth_code", authCode);
                        Intent intent = new Intent(AlipayLoginHelper.this.activity, RegisterByWeChatActivity.class);
                        intent.putExtras(bd);
                        AlipayLoginHelper.this.activity.startActivity(intent);
                    }

                }

            }
        }, true);
    }


    @Override
    public void showThirdLogin(LoginThirdBean result) {
        // The token is saved under "token", where AuthHeaderInterceptor reads it for later
        // requests.
        ToastUtil.showMessage(activity, "登录成功", 1000);
        SpUtils.putString(activity, "token", result.getToken());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Only this exact success text sends the ACTION_BIND_ALI_SUCCESS broadcast; every message
        // is shown as a toast.
        if ("绑定支付宝成功".equals(message)) {
            Intent broadCastData = new Intent("ACTION_BIND_ALI_SUCCESS");
            activity.sendBroadcast(broadCastData);
        }
        ToastUtil.showMessage(activity, message, 1200);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onThirdRegisterBound(ApiResult result) {

    }

    @Override
    public void onApiError(ApiResult apiError) {
        // Code 20047 restarts authorization in registration mode 2 on the saved activity; other
        // codes are ignored here.
        if (apiError.getCode() == 20047) {
            AlipayLoginHelper.getInstance().loginWithAlipay(activity, 2);
        }
    }
}
