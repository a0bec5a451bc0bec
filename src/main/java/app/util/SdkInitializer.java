package app.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the third-party SDKs once the user has accepted the privacy terms: Umeng statistics and
 * WeChat; JPush separately, where push is enabled.
 */
public class SdkInitializer {

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static void init(Context context) {
        UMConfigure.init(context, UMENG_APP_KEY, ChannelUtil.getChannelOr(context, "A100000"),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        WeChatHelper.getApi().registerApp(WECHAT_APP_ID);
    }

    public static void initJPush(Context context) {
        JPushInterface.init(context);
    }

    /**
     * The JPush registration id, sent with every login so that the server can push to this phone.
     */
    public static String getPushId(Context context) {
        return JPushInterface.getRegistrationID(context);
    }
}
