package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrivan.lws.model.UserInfoBean;
import com.google.gson.Gson;

/**
 * Static access to the app's one SharedPreferences file. Missing strings read as "", missing
 * numbers as 0.
 */
public class SpUtils {

    public static final String FILE_NAME = "lws_prefs";

    /**
     * The user info keys that screens read one by one; saveUserInfo writes them, clearUserInfo
     * removes them with the token.
     */
    private static final String[] USER_KEYS = {"token", "userInfo", "userId", "nickName", "avatar",
            "inviteCode", "inviter", "agent", "tradePwd", "wxBind", "alipayBind", "isReal", "isWorkAuth"};

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the whole user, and the fields other screens read under their own keys.
     */
    public static void saveUserInfo(Context context, UserInfoBean user) {
        prefs(context).edit()
                .putString("userInfo", new Gson().toJson(user))
                .putString("userId", user.getUserId())
                .putString("nickName", user.getNickName())
                .putString("phone", user.getPhone())
                .putString("avatar", user.getAvatar())
                .putString("inviteCode", user.getInviteCode())
                .putString("inviter", user.getInviter())
                .putInt("agent", user.getAgent())
                .putInt("tradePwd", user.getTradePwd())
                .putInt("wxBind", user.getWxBind())
                .putInt("alipayBind", user.getAlipayBind())
                .putInt("isReal", user.getIsReal())
                .putInt("isWorkAuth", user.getIsWorkAuth())
                .apply();
    }

    /**
     * The user saved last, or an empty one when none is saved.
     */
    public static UserInfoBean getUserInfo(Context context) {
        UserInfoBean user = new Gson().fromJson(prefs(context).getString("userInfo", null), UserInfoBean.class);
        return user != null ? user : new UserInfoBean();
    }

    /**
     * Logs out: removes the token and the saved user. The phone number, settings and history stay.
     */
    public static void clearUserInfo(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
