/*
 * Wraps the WeChat Open SDK for sharing an invite page and starting WeChat login. One IWXAPI is
 * created lazily from the application context and kept in the static api field, and every send
 * goes through getApi(); when WeChat is not installed, login shows a toast and sends nothing.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorrivan.lws.MyApplication;
import com.dorrivan.lws.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatHelper {

    /**
     * Created on first use with the app id from SdkInitializer and signature checking on (the
     * third argument); later calls return the same instance.
     */
    public static IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(MyApplication.getContext(), SdkInitializer.WECHAT_APP_ID, true);
        }
        return api;
    }

    public static IWXAPI api;

    /**
     * 是否安装了微信
     */
    public static boolean isWxInstalled() {
        return getApi().isWXAppInstalled();
    }


    /**
     * Builds a web page message whose URL is REGISTER_URL followed by the stored invite code, with
     * a thumbnail from icon_gift; type 1 posts to Timeline, any other value sends to a chat
     * session.
     */
    public static void shareWebpage(Context context, int type) {

        String inviteCode = SpUtils.getString(context, "inviteCode");
        //初始化一个WXWebpageObject对象，填写url
        String url = AppConstants.REGISTER_URL + inviteCode;
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);

        msg.title = "劳务伞,工多多,用工多多";
        msg.description = "随时随地找工作找服务";

        // The decoded thumbnail is recycled inside bitmapToBytes once it has become PNG bytes.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_gift);
        //设置缩略图
        msg.thumbData = CommonUtils.bitmapToBytes(thumb, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = CommonUtils.buildTransaction("webpage");
        req.message = msg;
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        //调用api接口发送数据到微信
        getApi().sendReq(req);

    }

    public static void login(Context context) {

        if (isWxInstalled()) {
            //构造一个Req
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";//只能填snsapi_userinfo
            req.state = "wechat_sdk_demo_test";
            //调用api接口发送数据到微信
            getApi().sendReq(req);
        } else {
            ToastUtil.showMessage(context, "没有安装微信", 1000);
        }

    }
}
