/*
 * Records user actions as named events through the analytics agent. Methods without a category
 * send only the event id. The others send a one-entry attribute map whose key equals the parameter
 * name, so a single event id can be broken down by that value, such as work type, share type,
 * order type or recruit type.
 */
package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class EventTracker {

    /**
     * 注册客户注册数目
     */
    public static void trackUserRegister(Context context) {
        MobclickAgent.onEvent(context, "user_register");
    }

    /**
     * 实名客户注册数目
     */
    public static void trackUserReal(Context context) {
        MobclickAgent.onEvent(context, "user_real");
    }
    /**
     * 订单详情页手工填报数目
     */
    public static void trackOrderDetailInput(Context context) {
        MobclickAgent.onEvent(context, "order_detail_input");
    }

    /**
     * 首页工作类型按钮点击
     */
    public static void trackWorkType(Context context, String work_type) {
        // A fresh map is built per call for the single attribute, and the value is put in exactly
        // as passed, including null.
        HashMap<String, String> map = new HashMap<>();
        map.put("work_type", work_type);
        MobclickAgent.onEvent(context, "index_type_work", map);
    }
    /**
     * 邀请分享记录
     */
    public static void trackShare(Context context, String share_type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("share_type", share_type);
        MobclickAgent.onEvent(context, "invite_share", map);
    }

    /**
     * 订单类型点击
     */
    public static void trackOrderType(Context context, String order_type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_type", order_type);
        MobclickAgent.onEvent(context, "order_type_click", map);
    }

    /**
     * 首页招聘类型按钮点击
     */
    public static void trackRecruitType(Context context, String recruit_type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("recruit_type", recruit_type);
        MobclickAgent.onEvent(context, "index_type_recruit", map);
    }

    /**
     * 我的页面推广点击
     */
    public static void trackPopularize(Context context) {
        MobclickAgent.onEvent(context, "my_popularize");
    }
}
