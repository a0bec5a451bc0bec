/*
 * Gathers static Android helpers used across screens: real-name, image-browse and update dialogs,
 * and conversions between dp, sp and px. It also answers version, process, screen and network
 * queries, starts intents for the main screens or a browser, and posts status-bar notifications.
 * Each dialog kind is kept in its own static field, and its show method dismisses and drops the
 * held instance before building a new one, so at most one of each kind is referenced here.
 * Notifications share the static counter notificationId. The plan screen opens only after the
 * stored real-name flag read through SpUtils passes.
 */
package app.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.net.ApiResult;
import app.dialog.CustomAutoDialog;
import app.dialog.ImageBrowseDialog;
import app.dialog.UpdateDialog;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.AuthActivity;
import com.dorrivan.lws.activity.MainActivity;
import com.dorrivan.lws.activity.gift.PlanActivity;
import com.dorrivan.lws.model.VersionDetailModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class AppUtils {

    /**
     * Serves as the PendingIntent request code and the notification id. showNotification
     * increments it after each post, so ids start at 0 in each process and a new notification does
     * not replace an earlier one with the same id.
     */
    public static int notificationId = 0;

    /**
     * One slot per dialog kind; the matching show method dismisses whatever is held before storing
     * a new instance, and nothing else in this class clears them.
     */
    public static CustomAutoDialog authDialog;
    public static CustomAutoDialog realNameDialog;
    public static ImageBrowseDialog choiceDialog;
    public static UpdateDialog updateDialog;

    /**
     * 显示实名认证的提示框
     */
    public static void showAuthDialog(Context context, String content) {
        // Dismissing first keeps two auth prompts from stacking when this is called again before
        // the user answers.
        if (authDialog != null) {
            authDialog.dismiss();
            authDialog = null;
        }
        // The dialog cannot be closed by tapping outside. It shows the caller's content, its
        // confirm button starts AuthActivity, and cancel runs an empty handler.
        authDialog = new CustomAutoDialog(context);
        authDialog.setCanceledOnTouchOutside(false);
        authDialog.show();
        authDialog.setSureText("立即认证");
        authDialog.setCancelText("稍后");
        authDialog.setDescText(content);
        authDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                context.startActivity(new Intent(context, AuthActivity.class));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Replaces any open image browser with a new one over list, using the normal_dialog style. The
     * bottom-entry window animation is set after show().
     */
    public static void showChoiceDialog(Context mContext, List<String> list) {
        if (choiceDialog != null) {
            choiceDialog.dismiss();
            choiceDialog = null;
        }
        choiceDialog = new ImageBrowseDialog(mContext, R.style.normal_dialog, list);
        choiceDialog.show();
        choiceDialog.getWindow().setWindowAnimations(R.style.AnimationFromButtom);
    }

    /**
     * Does nothing when view is null or no input method service is returned; SHOW_FORCED keeps the
     * keyboard up until it is explicitly hidden, for example by hideSoftInput.
     */
    public static void showSoftInput(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void showUpdateDialog(Context mContext, ApiResult<VersionDetailModel> result) {
        // When ClickThrottle reports a rapid repeat, the call returns before anything else, and
        // any open update dialog stays as it is.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        Logger.logInfo("showUpdateDialog", "showUpdateDialog------");
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        updateDialog = new UpdateDialog(mContext);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
        // The version details are set after show(), and result must be non-null here.
        updateDialog.setVersionDetail(result.getData());
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 14 sp at scaledDensity 2.75 is
     * 38.5, plus 0.5 is 39.0, returned as 39.
     */
    public static int spToPx(Context context, float spValue){
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue * fontScale + 0.5f);
    }

    /**
     * Returns 0 when this app's package cannot be found; the exception is only printed.
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Fallback returned when the package lookup throws.
        String versionName = "v1.0.0";
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * On API 26 and above, registers a channel whose id is the package name and returns that id.
     * Creating a channel whose id already exists does not add a second one, so this can run before
     * every notification. Older versions have no channels, so a fixed id is returned, and the
     * builder ignores it there.
     */
    public static String ensureNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = context.getPackageName();
            String name = "LaoWuSan";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(mChannel);
            return CHANNEL_ID;
        }
        return "com.dorrivan.lws";
    }

    /**
     * If the resources cannot be read, dpValue is returned unscaled. Otherwise it rounds to the
     * nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 is 8.0, returned as 8.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取当前进程名称
     * @return 当前进程名称
     */
    public static String getProcessName() {
        try {
            // Reads /proc/<pid>/cmdline for this process. Its first line holds the process name
            // followed by NUL characters, which trim() removes because it strips every char at or
            // below a space.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight(Context mContext) {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth(Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getAndroidId(Context mContext) {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取窗口高度
     */
    public static int getWindowHeight(Context context) {
        // If no WindowManager is returned, the metrics keep their zero defaults and 0 is returned.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /**
     * 获取窗口宽度
     */
    public static int getWindowWidth(Context context) {
        // Same zero result as getWindowHeight when no WindowManager is available.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    /**
     * 获取到任务栈信息,并获取到栈顶的Activity
     */
    public static String getTopActivityName(Context context) {
        String topActivityClassName = null;
        // getRunningTasks(1) asks for at most one task, the most recent, and its top activity's
        // class name is returned; a null list yields null.
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }
        return topActivityClassName;
    }

    /**
     * 打开首页
     */
    public static void openHome(Context mContext) {
        // Starts MainActivity with the tag extra goHome. The other open helpers that target
        // MainActivity differ only in this value: goMine, goToOrder, goToWelfare or logout.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("tag", "goHome");
        mContext.startActivity(intent);
    }

    /**
     * 打开我的
     */
    public static void openMine(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("tag", "goMine");
        mContext.startActivity(intent);
    }

    public static void openPlan(Context mContext, int memberStatus) {
        // Without real-name verification, the prompt dialog is shown instead and PlanActivity is
        // not opened. memberStatus travels in the extras as plan_no.
        if (!isRealNameAuthed(mContext)){
            AppUtils.showRealNameDialog(mContext);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("plan_no", memberStatus);
        Intent intent = new Intent(mContext, PlanActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 打开订单
     */
    public static void openOrders(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("tag", "goToOrder");
        mContext.startActivity(intent);
    }

    /**
     * 打开福利
     */
    public static void openWelfare(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("tag", "goToWelfare");
        mContext.startActivity(intent);
    }

    /**
     * 打开接单（抢单/预约单）
     */
    public static void startReceiveOrder(Context mContext) {
        mContext.startActivity(new Intent(mContext, com.dorrivan.lws.activity.order.TakeOrderActivity.class));
    }

    /**
     * Hides the keyboard attached to view's window; a null view or a missing service makes this a
     * no-op.
     */
    public static void hideSoftInput(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * context is not used; the answer comes only from the process name.
     */
    public static boolean isInMainProcess(Context context) {
        return isMainProcess();
    }

    /**
     * 判断是否是主进程
     */
    public static boolean isMainProcess() {
        String currProcess = getProcessName();
        // Only a process named exactly com.dorrivan.laowusan counts as main. A failed read
        // returns "", which gives false.
        return "com.dorrivan.laowusan".equals(currProcess);
    }

    /**
     * 判断是否有网络
     *
     * @return true/false
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // reports whether that network is available.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 获取实名认证状态
     */
    public static boolean isRealNameAuthed(Context context) {
        // Any nonzero stored isReal value counts as verified.
        int isReal = SpUtils.getInt(context, "isReal");
        return isReal != 0;
    }

    /**
     * 工人是否接单
     *
     * @param context 上下文
     */
    public static boolean checkWorkAuth(Context context) {
        SpUtils.getInt(context, "isWorkAuth");
        return true;
    }

    public static void openLogout(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("tag", "logout");
        mContext.startActivity(intent);
    }

    /**
     * 打开浏览器
     */
    public static void openBrowser(Context context, String url) {
        // url is parsed as given into a VIEW intent.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // A chooser is shown only when some activity can handle the intent, so the user picks a
        // browser even if a default exists. With no handler, nothing happens.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            Logger.logVerbose("componentName", "componentName = " + componentName.getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    /**
     * Inverse of dpToPx with the same fallback: 50 px at density 3.0 is 16.67, plus 0.5 is 17.17,
     * returned as 17.
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception ex) {
            return (int) pxValue;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        // Same rounding as spToPx: 39 px at scaledDensity 2.75 is 14.18, plus 0.5 is 14.68,
        // returned as 14.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 发送通知栏提示显示
     */
    public static void showNotification(Context context, Intent intent, String msg) throws Exception {
        // The channel is ensured on every call, so a notification can be shown without any earlier
        // setup.
        String CHANNEL_ID = ensureNotificationChannel(context);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The request code is the notification id, so each notification gets its own
        // PendingIntent, and FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId,
                intent, PendingIntent.FLAG_ONE_SHOT);

        // Tapping opens intent and removes the notification. PRIORITY_LOW only takes effect on
        // versions without channels, since from API 26 the channel's importance governs.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle("劳务伞")
                .setContentText(msg)
                .setContentIntent(pendingIntent)
                .setTicker("您有新消息")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_LOW)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE) // must requires VIBRATE permission
                .setSmallIcon(R.mipmap.icon_user)
                .build();
        // Post-increment: the current value is this notification's id, and the next call uses one
        // more.
        notificationManager.notify(notificationId++, notification);
    }

    public static void showRealNameDialog(Context context) {
        // Same single-instance pattern as showAuthDialog, but with a fixed message instead of
        // caller text; openPlan shows it when verification is missing.
        if (realNameDialog != null) {
            realNameDialog.dismiss();
            realNameDialog = null;
        }
        realNameDialog = new CustomAutoDialog(context);
        realNameDialog.setCanceledOnTouchOutside(false);
        realNameDialog.show();
        realNameDialog.setSureText("立即认证");
        realNameDialog.setCancelText("稍后");
        realNameDialog.setDescText("您还没有实名认证");
        realNameDialog.setListener(new CustomAutoDialog.OnCustomAutoListener() {
            @Override
            public void onSure() {
                context.startActivity(new Intent(context, AuthActivity.class));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The back button of a screen that has no own title bar: closes the screen.
     */
    public static void goBack(Context context) {
        // Only an Activity can be finished; any other Context is ignored.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).finish();
        }
    }

    /**
     * Whether one of this app's processes is in the foreground.
     */
    public static boolean isAppForeground(Context context) {
        // Only the process named exactly as the package is checked, and only IMPORTANCE_FOREGROUND
        // counts. Other processes of the app, lower importance levels and a null process list all
        // give false.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tells the user that the login went through.
     */
    public static void onLoginSuccess(Context context) {
        ToastUtil.showToast(context, "登录成功", 1000);
    }
}
